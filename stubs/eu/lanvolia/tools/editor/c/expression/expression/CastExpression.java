/* Stand-in Clean C expression metamodel type (stubs/): see ExpressionFactory. */
package eu.lanvolia.tools.editor.c.expression.expression;

public interface CastExpression extends Expression {

	default Expression getRight() {
		return (Expression) get("right");
	}

	default void setRight(Expression value) {
		set("right", value);
	}

	default TypeSpecifier getTypeSpecifier() {
		return (TypeSpecifier) get("typeSpecifier");
	}

	default void setTypeSpecifier(TypeSpecifier value) {
		set("typeSpecifier", value);
	}
}
