/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.standin.emf.ModelObject;

public interface InitDeclarator extends ModelObject {

	default Declarator getDeclarator() {
		return (Declarator) get("declarator");
	}

	default void setDeclarator(Declarator value) {
		set("declarator", value);
	}

	default Initializer getInitializer() {
		return (Initializer) get("initializer");
	}

	default void setInitializer(Initializer value) {
		set("initializer", value);
	}
}
