/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface Symbol extends Expression {

	default Atom getAtom() {
		return (Atom) get("atom");
	}

	default void setAtom(Atom value) {
		set("atom", value);
	}

	default Context getCtx() {
		return (Context) get("ctx");
	}

	default void setCtx(Context value) {
		set("ctx", value);
	}
}
