/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface NotLogicOP extends Predicate {

	default Expression getExpr() {
		return (Expression) get("expr");
	}

	default void setExpr(Expression value) {
		set("expr", value);
	}
}
