/* Stand-in Clean C expression metamodel type (stubs/): see ExpressionFactory. */
package eu.lanvolia.tools.editor.c.expression.expression;

public interface PostfixExpression extends Expression {

	default ArgumentExpressionList getArgumentList() {
		return (ArgumentExpressionList) get("argumentList");
	}

	default void setArgumentList(ArgumentExpressionList value) {
		set("argumentList", value);
	}

	default Expression getIndex() {
		return (Expression) get("index");
	}

	default void setIndex(Expression value) {
		set("index", value);
	}

	default Expression getLeft() {
		return (Expression) get("left");
	}

	default void setLeft(Expression value) {
		set("left", value);
	}

	default String getRight() {
		return (String) get("right");
	}

	default void setRight(String value) {
		set("right", value);
	}
}
