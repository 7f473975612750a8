/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface TransitionGuard extends ASTElement {

	default Predicate getGuard() {
		return (Predicate) get("guard");
	}

	default void setGuard(Predicate value) {
		set("guard", value);
	}
}
