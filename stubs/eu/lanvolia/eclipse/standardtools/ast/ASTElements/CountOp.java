/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import org.eclipse.emf.common.util.EList;

public interface CountOp extends Expression {

	default EList<Expression> getOperands() {
		return list("operands");
	}
}
