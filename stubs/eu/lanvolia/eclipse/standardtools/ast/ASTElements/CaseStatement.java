/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import org.eclipse.emf.common.util.EList;

public interface CaseStatement extends Statement {

	default Expression getValue() {
		return (Expression) get("value");
	}

	default void setValue(Expression value) {
		set("value", value);
	}

	default EList<Statement> getStatements() {
		return list("statements");
	}
}
