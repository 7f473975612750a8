/* Stand-in Clean C expression metamodel type (stubs/): see ExpressionFactory. */
package eu.lanvolia.tools.editor.c.expression.expression;

public interface UnaryExpression extends Expression {

	default String getOp() {
		return (String) get("op");
	}

	default void setOp(String value) {
		set("op", value);
	}

	default Expression getRight() {
		return (Expression) get("right");
	}

	default void setRight(Expression value) {
		set("right", value);
	}
}
