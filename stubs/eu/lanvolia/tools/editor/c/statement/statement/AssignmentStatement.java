/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.tools.editor.c.expression.expression.AssignmentExpression;

public interface AssignmentStatement extends Statement {

	default AssignmentExpression getExpression() {
		return (AssignmentExpression) get("expression");
	}

	default void setExpression(AssignmentExpression value) {
		set("expression", value);
	}
}
