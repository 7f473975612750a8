/*
 * Stand-in for the host plug-in's SysMLElementExtractor: tells what a name in a guard or effect
 * stands for in the block that owns the state machine, asking the two model interfaces.
 */
package eu.lanvolia.eclipse.standardtools.utils.core.utils;

import eu.lanvolia.eclipse.standardtools.utils.core.model.AbstractStateMachineModel;
import eu.lanvolia.eclipse.standardtools.utils.core.model.AbstractSystemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysMLElementExtractor {

	private final AbstractSystemModel systemModel;
	private final AbstractStateMachineModel stateMachineModel;
	private final Object component;
	private final Object stateMachine;
	// enum literal name -> its enumeration type, filled by extractAllLiterals
	private final Map<String, Object> literalTypes = new HashMap<String, Object>();

	/**
	 * @param operation the operation whose body is translated; null for the guards and effects of a
	 *            state machine, the only case of this translator
	 */
	public SysMLElementExtractor(AbstractSystemModel systemModel, AbstractStateMachineModel stateMachineModel,
			Object component, Object stateMachine, Object operation) {
		this.systemModel = systemModel;
		this.stateMachineModel = stateMachineModel;
		this.component = component;
		this.stateMachine = stateMachine;
	}

	/** Collects the literals of every enumeration type that a port or attribute of the block has. */
	public void extractAllLiterals() {
		List<Object> elements = new ArrayList<Object>();
		elements.addAll(stateMachineModel.getOwnerInputPortsExceptEvents(stateMachine));
		elements.addAll(stateMachineModel.getOwnerOutputPortsExceptEvents(stateMachine));
		elements.addAll(stateMachineModel.getOwnerNonStaticAttributesExceptPorts(stateMachine));
		elements.addAll(systemModel.getStaticPorts(component));
		elements.addAll(systemModel.getStaticAttributes(component));
		for (Object element : elements) {
			Object type = systemModel.getAttributeType(element);
			if (type != null && systemModel.isEnumType(type)) {
				for (String literal : systemModel.getEnumValues(type)) {
					literalTypes.put(literal, type);
				}
			}
		}
	}

	public boolean isInputPort(String name) {
		return hasNamed(stateMachineModel.getOwnerInputPortsExceptEvents(stateMachine), name);
	}

	public boolean isOutputPort(String name) {
		return hasNamed(stateMachineModel.getOwnerOutputPortsExceptEvents(stateMachine), name);
	}

	public boolean isStaticPort(String name) {
		return hasNamed(systemModel.getStaticPorts(component), name);
	}

	public boolean isStaticAttribute(String name) {
		return hasNamed(systemModel.getStaticAttributes(component), name);
	}

	public boolean isNonStaticAttribute(String name) {
		return hasNamed(stateMachineModel.getOwnerNonStaticAttributesExceptPorts(stateMachine), name);
	}

	public boolean isEvent(String name) {
		return hasNamed(systemModel.getEventPorts(component), name);
	}

	public boolean isEnumLiteral(String name) {
		return literalTypes.containsKey(name);
	}

	/** Whether the literal belongs to the given enumeration type. */
	public boolean isEnumLiteral(String literal, Object enumType) {
		return enumType != null && systemModel.isEnumType(enumType)
				&& systemModel.getEnumValues(enumType).contains(literal);
	}

	/** The enumeration type that declares the literal, or null. */
	public Object getEnumTypeOfLiteral(String literal) {
		return literalTypes.get(literal);
	}

	public String getEnumTypeName(Object enumType) {
		return systemModel.getName(enumType);
	}

	private boolean hasNamed(List<Object> elements, String name) {
		for (Object element : elements) {
			if (name.equals(systemModel.getName(element))) {
				return true;
			}
		}
		return false;
	}
}
