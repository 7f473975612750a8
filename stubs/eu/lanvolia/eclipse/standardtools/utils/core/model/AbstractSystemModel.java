/*
 * Stand-in for the modelling host's system model interface: the host hands an implementation of it
 * to the translator. Only the members that the translator and SysMLElementExtractor call.
 */
package eu.lanvolia.eclipse.standardtools.utils.core.model;

import java.util.List;

public interface AbstractSystemModel {

	/** The name of a model element (model, block, port, attribute, type, state, transition). */
	String getName(Object element);

	/** The blocks (components) of a model. */
	List<Object> getComponents(Object model);

	/** The block that owns the element, e.g. the block of a state machine. */
	Object getNearestOwnerComponent(Object element);

	Object getAttributeType(Object attribute);

	/** Lower and upper multiplicity of a port or attribute; both null when it is not an array. */
	String[] getPortMultiplicityBoundaries(Object element);

	boolean isRangeType(Object type);

	boolean isEnumType(Object type);

	/** The literals of an enumeration type, in order. */
	List<String> getEnumValues(Object enumType);

	/** Static (parameter) ports of a block. */
	List<Object> getStaticPorts(Object component);

	/** Static attributes of a block. */
	List<Object> getStaticAttributes(Object component);

	/** Input and output ports of a block that carry events. */
	List<Object> getEventPorts(Object component);
}
