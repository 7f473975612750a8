/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import org.eclipse.emf.common.util.EList;

public interface AndLogicOP extends Predicate {

	default EList<Predicate> getOperands() {
		return list("operands");
	}
}
