/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface ConstInteger extends Expression {

	default int getValue() {
		return (int) get("value");
	}

	default void setValue(int value) {
		set("value", value);
	}
}
