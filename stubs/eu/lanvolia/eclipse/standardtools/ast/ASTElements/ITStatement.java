/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import org.eclipse.emf.common.util.EList;

public interface ITStatement extends Statement {

	default Predicate getCondition() {
		return (Predicate) get("condition");
	}

	default void setCondition(Predicate value) {
		set("condition", value);
	}

	default EList<Statement> getThen() {
		return list("then");
	}
}
