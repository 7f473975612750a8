/* Stand-in for the maker's AST visitor plug-in (stubs/): what AstVisitor does at each node. */
package eu.lanvolia.eclipse.standardtools.ast.visitors.ast;

import org.eclipse.emf.ecore.EObject;

public interface IAstGenericVisitorAction {

	void genericAction(EObject o) throws Exception;
}
