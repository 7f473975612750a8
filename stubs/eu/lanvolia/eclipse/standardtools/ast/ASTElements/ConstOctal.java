/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface ConstOctal extends Expression {

	default String getValue() {
		return (String) get("value");
	}
}
