/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.tools.editor.c.expression.expression.Expression;
import eu.lanvolia.tools.editor.c.expression.expression.Identifier;

public interface ForStatement extends Statement {

	default Expression getCondition() {
		return (Expression) get("condition");
	}

	default void setCondition(Expression value) {
		set("condition", value);
	}

	default Expression getIncrement() {
		return (Expression) get("increment");
	}

	default void setIncrement(Expression value) {
		set("increment", value);
	}

	default Identifier getIncrementId() {
		return (Identifier) get("incrementId");
	}

	default void setIncrementId(Identifier value) {
		set("incrementId", value);
	}

	default Expression getInit() {
		return (Expression) get("init");
	}

	default void setInit(Expression value) {
		set("init", value);
	}

	default Identifier getInitId() {
		return (Identifier) get("initId");
	}

	default void setInitId(Identifier value) {
		set("initId", value);
	}

	default Statement getStatement() {
		return (Statement) get("statement");
	}

	default void setStatement(Statement value) {
		set("statement", value);
	}
}
