/*
 * Stand-in for the maker's AST utilities (stubs/): answers questions about AST symbols from the
 * block's model, through SysMLElementExtractor.
 */
package eu.lanvolia.eclipse.standardtools.ast.utils;

import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SetLiteral;
import eu.lanvolia.eclipse.standardtools.utils.core.utils.SysMLElementExtractor;

public class AstElementExtractor {

	private final SysMLElementExtractor sysMLElementExtractor;

	public AstElementExtractor(SysMLElementExtractor sysMLElementExtractor) {
		this.sysMLElementExtractor = sysMLElementExtractor;
	}

	/** The enumeration type of the model that the literal belongs to, or null. */
	public Object getInferredSysMLSymbolType(SetLiteral literal) {
		return sysMLElementExtractor.getEnumTypeOfLiteral(literal.getAtom().getName());
	}

	/** The name of that enumeration type. */
	public String getInferredSysMLSymbolTypeName(SetLiteral literal) {
		return sysMLElementExtractor.getEnumTypeName(getInferredSysMLSymbolType(literal));
	}
}
