/*
 * Part of the stand-in metamodels in stubs/: the base of the three metamodel factories. create(EClass)
 * calls the factory's own create<Type>() method, so that copies made by EcoreUtil.copy keep their
 * Java type.
 */
package eu.lanvolia.standin.emf;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public abstract class ModelFactory extends EFactoryImpl {

	protected ModelFactory() {
		Metamodel.ePackage(getClass().getPackageName()).setEFactoryInstance(this);
	}

	@Override
	public EObject create(EClass eClass) {
		try {
			return (EObject) getClass().getMethod("create" + eClass.getName()).invoke(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier", e);
		}
	}
}
