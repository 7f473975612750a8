/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import org.eclipse.emf.common.util.EList;

public interface OrLogicOP extends Predicate {

	default EList<Predicate> getOperands() {
		return list("operands");
	}
}
