/* Stand-in Clean C expression metamodel type (stubs/): see ExpressionFactory. */
package eu.lanvolia.tools.editor.c.expression.expression;

public interface AllExpression extends Expression {

	default Expression getExpression() {
		return (Expression) get("expression");
	}

	default void setExpression(Expression value) {
		set("expression", value);
	}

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
}
