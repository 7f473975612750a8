/*
 * Stand-in for the maker's AST utilities (stubs/): whether a symbol of the block is read through
 * its getter and written through its setter in generated code.
 */
package eu.lanvolia.eclipse.standardtools.ast.utils;

import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Assignable;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Atom;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Attribute;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LocalAtom;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SelfAtom;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Symbol;

public final class AstUtils {

	private AstUtils() {
	}

	/**
	 * A plain attribute of a context, not an array element nor a local variable: of self only
	 * when selfOnly is set, of any context but the local one otherwise.
	 */
	public static boolean isGetter(Symbol symbol, boolean selfOnly) {
		if (!(symbol.getAtom() instanceof Attribute) || symbol.getCtx() == null || symbol.getCtx().getAtoms().isEmpty()) {
			return false;
		}
		Atom first = symbol.getCtx().getAtoms().get(0);
		return selfOnly ? first instanceof SelfAtom : !(first instanceof LocalAtom);
	}

	/** The left side of an assignment that is written through the setter of self's attribute. */
	public static boolean isSetter(Assignable lhs) {
		return isGetter(lhs, true);
	}
}
