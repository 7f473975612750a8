/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import org.eclipse.emf.common.util.EList;

public interface ForStatement extends Statement {

	default AssignStatement getInitAssignment() {
		return (AssignStatement) get("initAssignment");
	}

	default void setInitAssignment(AssignStatement value) {
		set("initAssignment", value);
	}

	default Predicate getCondition() {
		return (Predicate) get("condition");
	}

	default void setCondition(Predicate value) {
		set("condition", value);
	}

	default AssignStatement getIncrementAssignment() {
		return (AssignStatement) get("incrementAssignment");
	}

	default void setIncrementAssignment(AssignStatement value) {
		set("incrementAssignment", value);
	}

	default EList<Statement> getStatementList() {
		return list("statementList");
	}
}
