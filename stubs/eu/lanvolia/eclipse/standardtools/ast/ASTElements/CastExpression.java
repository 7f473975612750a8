/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface CastExpression extends Expression {

	default Expression getExpression() {
		return (Expression) get("expression");
	}

	default void setExpression(Expression value) {
		set("expression", value);
	}

	default TypeSpecifier getTypeSpecifier() {
		return (TypeSpecifier) get("typeSpecifier");
	}

	default void setTypeSpecifier(TypeSpecifier value) {
		set("typeSpecifier", value);
	}
}
