/*
 * Stand-in for the maker's AST visitor plug-in (stubs/): walks an AST through eContents() and runs
 * the action at each node, before its children (PREORDER) or after them (POSTORDER).
 */
package eu.lanvolia.eclipse.standardtools.ast.visitors.ast;

import org.eclipse.emf.ecore.EObject;

public class AstVisitor {

	public enum Order {
		PREORDER, POSTORDER
	}

	private final IAstGenericVisitorAction action;
	private final Order order;

	public AstVisitor(IAstGenericVisitorAction action, Order order) {
		this.action = action;
		this.order = order;
	}

	public void run(EObject node) throws Exception {
		if (order == Order.PREORDER) {
			action.genericAction(node);
		}
		for (EObject child : node.eContents()) {
			run(child);
		}
		if (order == Order.POSTORDER) {
			action.genericAction(node);
		}
	}
}
