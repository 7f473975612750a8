/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import org.eclipse.emf.common.util.EList;

public interface TransitionEffect extends ASTElement {

	default EList<Statement> getStatements() {
		return list("statements");
	}
}
