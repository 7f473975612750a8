/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.tools.editor.c.expression.expression.Expression;

public interface SwitchStatement extends Statement {

	default Expression getExpression() {
		return (Expression) get("expression");
	}

	default void setExpression(Expression value) {
		set("expression", value);
	}

	default Statement getStatement() {
		return (Statement) get("statement");
	}

	default void setStatement(Statement value) {
		set("statement", value);
	}
}
