/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.tools.editor.c.expression.expression.Expression;
import eu.lanvolia.tools.editor.c.expression.expression.Identifier;
import eu.lanvolia.tools.editor.c.expression.expression.TypeSpecifier;

public interface IterationStatement extends Statement {

	default Identifier getIteratorId() {
		return (Identifier) get("iteratorId");
	}

	default void setIteratorId(Identifier value) {
		set("iteratorId", value);
	}

	default TypeSpecifier getIteratorType() {
		return (TypeSpecifier) get("iteratorType");
	}

	default void setIteratorType(TypeSpecifier value) {
		set("iteratorType", value);
	}

	default Expression getListId() {
		return (Expression) get("listId");
	}

	default void setListId(Expression value) {
		set("listId", value);
	}

	default Statement getStatement() {
		return (Statement) get("statement");
	}

	default void setStatement(Statement value) {
		set("statement", value);
	}
}
