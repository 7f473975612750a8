/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.standin.emf.ModelObject;
import eu.lanvolia.tools.editor.c.expression.expression.Identifier;

public interface Declarator extends ModelObject {

	default Identifier getId() {
		return (Identifier) get("id");
	}

	default void setId(Identifier value) {
		set("id", value);
	}
}
