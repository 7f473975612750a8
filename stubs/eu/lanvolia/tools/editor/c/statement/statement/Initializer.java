/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.standin.emf.ModelObject;
import eu.lanvolia.tools.editor.c.expression.expression.Expression;

public interface Initializer extends ModelObject {

	default Expression getExpression() {
		return (Expression) get("expression");
	}

	default void setExpression(Expression value) {
		set("expression", value);
	}
}
