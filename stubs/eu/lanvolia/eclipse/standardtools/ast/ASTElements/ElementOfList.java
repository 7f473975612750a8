/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface ElementOfList extends Atom {

	default Expression getIndex() {
		return (Expression) get("index");
	}

	default void setIndex(Expression value) {
		set("index", value);
	}
}
