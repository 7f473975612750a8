/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface AssertStatement extends Statement {

	default Predicate getCondition() {
		return (Predicate) get("condition");
	}

	default void setCondition(Predicate value) {
		set("condition", value);
	}
}
