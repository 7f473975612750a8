/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface DeclarationStatement extends Statement {

	default LocalVariable getVariable() {
		return (LocalVariable) get("variable");
	}

	default void setVariable(LocalVariable value) {
		set("variable", value);
	}

	default Expression getRhs() {
		return (Expression) get("rhs");
	}

	default void setRhs(Expression value) {
		set("rhs", value);
	}

	default TypeSpecifier getTypeSpecifier() {
		return (TypeSpecifier) get("typeSpecifier");
	}

	default void setTypeSpecifier(TypeSpecifier value) {
		set("typeSpecifier", value);
	}
}
