/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface BinaryArithmeticOp extends Expression {

	default Expression getLeft() {
		return (Expression) get("left");
	}

	default void setLeft(Expression value) {
		set("left", value);
	}

	default Expression getRight() {
		return (Expression) get("right");
	}

	default void setRight(Expression value) {
		set("right", value);
	}
}
