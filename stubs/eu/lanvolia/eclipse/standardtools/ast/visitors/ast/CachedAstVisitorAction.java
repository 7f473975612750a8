/*
 * Stand-in for the maker's AST visitor plug-in (stubs/): the base of the AST translators. At each
 * node it calls the subclass's public action(X) for the node's own type X, when there is one, and
 * keeps what the translator made of each node.
 */
package eu.lanvolia.eclipse.standardtools.ast.visitors.ast;

import eu.lanvolia.standin.emf.Metamodel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public abstract class CachedAstVisitorAction implements IAstGenericVisitorAction {

	private final Map<EObject, Object> outputObjects = new HashMap<EObject, Object>();

	@Override
	public void genericAction(EObject o) throws Exception {
		Metamodel.callAction(this, o);
	}

	/** What the translator stored for the node, or null for a node without output. */
	public Object getOutputObject(EObject inputObject) throws Exception {
		return outputObjects.get(inputObject);
	}

	public void putOutputObject(EObject inputObject, Object outputObject) {
		outputObjects.put(inputObject, outputObject);
	}
}
