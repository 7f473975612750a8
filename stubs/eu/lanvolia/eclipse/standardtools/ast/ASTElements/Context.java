/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import org.eclipse.emf.common.util.EList;

public interface Context extends ASTElement {

	default EList<Atom> getAtoms() {
		return list("atoms");
	}
}
