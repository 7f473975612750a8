/*
 * Stand-in for the maker's Clean C visitor plug-in (stubs/): walks a Clean C tree, children before
 * their parent, and calls the action's action(X) for the node's own type X, when it has one.
 */
package eu.lanvolia.tools.editor.c.visitor;

import eu.lanvolia.standin.emf.Metamodel;

import org.eclipse.emf.ecore.EObject;

public class CleanCVisitor {

	private final CachedCleanCVisitorAction action;

	public CleanCVisitor(CachedCleanCVisitorAction action) {
		this.action = action;
	}

	public void run(EObject node) throws Exception {
		for (EObject child : node.eContents()) {
			run(child);
		}
		Metamodel.callAction(action, node);
	}
}
