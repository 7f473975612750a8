/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import org.eclipse.emf.common.util.EList;

public interface SwitchCaseStatement extends Statement {

	default Expression getExpression() {
		return (Expression) get("expression");
	}

	default void setExpression(Expression value) {
		set("expression", value);
	}

	default EList<CaseStatement> getCases() {
		return list("cases");
	}

	default EList<Statement> getDefaultStatement() {
		return list("defaultStatement");
	}
}
