/* Stand-in Clean C expression metamodel type (stubs/): see ExpressionFactory. */
package eu.lanvolia.tools.editor.c.expression.expression;

public interface ParsExpression extends Expression {

	default Expression getExp() {
		return (Expression) get("exp");
	}

	default void setExp(Expression value) {
		set("exp", value);
	}
}
