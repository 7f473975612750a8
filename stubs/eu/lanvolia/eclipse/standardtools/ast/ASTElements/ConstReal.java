/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface ConstReal extends Expression {

	default double getValue() {
		return (double) get("value");
	}

	default void setValue(double value) {
		set("value", value);
	}
}
