/*
 * Part of the stand-in metamodels in stubs/ (the AST and the two Clean C metamodels): the base of
 * every metamodel interface. A metamodel type is a short interface whose getters name its features;
 * Metamodel turns it into an EClass and ModelObjectImpl stores the values as a dynamic EMF object.
 */
package eu.lanvolia.standin.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ModelObject extends EObject {

	default Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	default void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	@SuppressWarnings("unchecked")
	default <T> EList<T> list(String feature) {
		return (EList<T>) get(feature);
	}
}
