/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface AssignStatement extends Statement {

	default Assignable getLhs() {
		return (Assignable) get("lhs");
	}

	default void setLhs(Assignable value) {
		set("lhs", value);
	}

	default Expression getRhs() {
		return (Expression) get("rhs");
	}

	default void setRhs(Expression value) {
		set("rhs", value);
	}
}
