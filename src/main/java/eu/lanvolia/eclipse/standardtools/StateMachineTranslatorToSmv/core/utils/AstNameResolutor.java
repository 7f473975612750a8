package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.utils;

import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Atom;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.DeclarationStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForAllPredicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForAllStatement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Gives every local variable and forall iterator of a guard or effect a name of its own, so that
 * two declarations of the same name do not clash in the output, and resolves each use of a local
 * name to the declaration in scope.
 */
public class AstNameResolutor {

	// declared atom -> its unique name
	private Map<Atom, String> localVariableNames = new HashMap<Atom, String>();
	private int count = 0;

	/**
	 * Registers the atom of a declared local variable or of a forall iterator and returns its
	 * unique name, e.g. "t_0" for the first declaration of t.
	 */
	public String createLocalVariableName(Atom atom) {
		String name = atom.getName() + "_" + count++;
		localVariableNames.put(atom, name);
		return name;
	}

	/**
	 * The unique name of the declaration in scope where the atom is used: the enclosing forall
	 * with that iterator, or the latest declaration of that name before it in an enclosing
	 * statement list. A name declared nowhere stays as it is.
	 */
	public String getLocalVariableName(Atom atom) {
		if (localVariableNames.containsKey(atom)) {
			return localVariableNames.get(atom);
		}
		EObject child = atom;
		for (EObject parent = atom.eContainer(); parent != null; child = parent, parent = parent.eContainer()) {
			Atom declared = findDeclaration(parent, child, atom.getName());
			if (declared != null) {
				return localVariableNames.get(declared);
			}
		}
		return atom.getName();
	}

	private Atom findDeclaration(EObject parent, EObject child, String name) {
		if (parent instanceof ForAllPredicate && ((ForAllPredicate) parent).getIter().getName().equals(name)) {
			return ((ForAllPredicate) parent).getIter();
		}
		if (parent instanceof ForAllStatement && ((ForAllStatement) parent).getIter().getName().equals(name)) {
			return ((ForAllStatement) parent).getIter();
		}
		Atom declared = null;
		EStructuralFeature feature = child.eContainingFeature();
		if (feature.isMany()) {
			for (Object sibling : (List<?>) parent.eGet(feature)) {
				if (sibling == child) {
					break;
				}
				if (sibling instanceof DeclarationStatement
						&& ((DeclarationStatement) sibling).getVariable().getAtom().getName().equals(name)) {
					declared = ((DeclarationStatement) sibling).getVariable().getAtom();
				}
			}
		}
		return declared;
	}
}
