/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface Atom extends ASTElement {

	default String getName() {
		return (String) get("name");
	}

	default void setName(String value) {
		set("name", value);
	}
}
