/*
 * Part of the stand-in metamodels in stubs/: the implementation that every concrete metamodel type
 * extends. Its EClass comes from the metamodel interface that the subclass implements, so
 * containment, eContainer(), eContents() and EcoreUtil.copy work as for any EMF object.
 */
package eu.lanvolia.standin.emf;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public abstract class ModelObjectImpl extends DynamicEObjectImpl implements ModelObject {

	protected ModelObjectImpl() {
		eSetClass(Metamodel.eClassOf(getClass().getInterfaces()[0]));
	}

	/** The type name and the attributes that are set, e.g. "Identifier (name: x)". */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder(eClass().getName());
		String separator = " (";
		for (EAttribute attribute : eClass().getEAllAttributes()) {
			if (eIsSet(attribute)) {
				result.append(separator).append(attribute.getName()).append(": ").append(eGet(attribute));
				separator = ", ";
			}
		}
		return separator.equals(", ") ? result.append(')').toString() : result.toString();
	}
}
