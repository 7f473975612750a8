/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import eu.lanvolia.standin.emf.ModelObject;

public interface ASTElement extends ModelObject {

	default String getText() {
		return (String) get("text");
	}
}
