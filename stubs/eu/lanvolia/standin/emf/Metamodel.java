/*
 * Part of the stand-in metamodels in stubs/: builds the EClass of a metamodel interface the first
 * time it is needed. A getter that returns a metamodel type is a containment reference, one that
 * returns EList<T> a many-valued one, any other getter an attribute; features are sorted by name.
 * One EPackage per Java package.
 */
package eu.lanvolia.standin.emf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

public final class Metamodel {

	private static final Map<Class<?>, EClass> eClasses = new HashMap<Class<?>, EClass>();
	private static final Map<String, EPackage> ePackages = new HashMap<String, EPackage>();
	private static final Map<Class<?>, EDataType> dataTypes = Map.of(
			String.class, EcorePackage.Literals.ESTRING,
			int.class, EcorePackage.Literals.EINT,
			double.class, EcorePackage.Literals.EDOUBLE);

	private Metamodel() {
	}

	public static synchronized EPackage ePackage(String javaPackage) {
		return ePackages.computeIfAbsent(javaPackage, name -> {
			EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
			ePackage.setName(name.substring(name.lastIndexOf('.') + 1));
			ePackage.setNsPrefix(ePackage.getName());
			ePackage.setNsURI(name);
			return ePackage;
		});
	}

	public static synchronized EClass eClassOf(Class<?> type) {
		EClass eClass = eClasses.get(type);
		if (eClass != null) {
			return eClass;
		}
		eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(type.getSimpleName());
		eClass.setInstanceClass(type);
		eClasses.put(type, eClass);
		ePackage(type.getPackageName()).getEClassifiers().add(eClass);
		for (Class<?> superType : type.getInterfaces()) {
			if (superType != ModelObject.class && ModelObject.class.isAssignableFrom(superType)) {
				eClass.getESuperTypes().add(eClassOf(superType));
			}
		}
		Method[] methods = type.getDeclaredMethods();
		Arrays.sort(methods, Comparator.comparing(Method::getName));
		for (Method method : methods) {
			if (method.getName().startsWith("get") && method.getParameterCount() == 0
					&& !Modifier.isStatic(method.getModifiers())) {
				eClass.getEStructuralFeatures().add(feature(method));
			}
		}
		return eClass;
	}

	/**
	 * Calls the handler's public action(X) for the node's own metamodel type X, if it has one;
	 * an exception thrown inside the action reaches the caller as it is.
	 */
	public static void callAction(Object handler, EObject node) throws Exception {
		Method method;
		try {
			method = handler.getClass().getMethod("action", node.eClass().getInstanceClass());
		} catch (NoSuchMethodException e) {
			return;
		}
		try {
			method.invoke(handler, node);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	private static EStructuralFeature feature(Method getter) {
		Class<?> type = getter.getReturnType();
		boolean many = EList.class.isAssignableFrom(type);
		if (many) {
			type = (Class<?>) ((ParameterizedType) getter.getGenericReturnType()).getActualTypeArguments()[0];
		}
		EStructuralFeature feature;
		if (ModelObject.class.isAssignableFrom(type)) {
			EReference reference = EcoreFactory.eINSTANCE.createEReference();
			reference.setContainment(true);
			reference.setEType(eClassOf(type));
			feature = reference;
		} else {
			EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
			attribute.setEType(dataTypes.get(type));
			feature = attribute;
		}
		String name = getter.getName().substring(3);
		feature.setName(Character.toLowerCase(name.charAt(0)) + name.substring(1));
		feature.setUpperBound(many ? EStructuralFeature.UNBOUNDED_MULTIPLICITY : 1);
		return feature;
	}
}
