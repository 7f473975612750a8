/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface UnaryArithmeticOp extends Expression {

	default Expression getExpr() {
		return (Expression) get("expr");
	}

	default void setExpr(Expression value) {
		set("expr", value);
	}
}
