/*
 * Stand-in for the modelling host's state machine interface: the host hands an implementation of it
 * to the translator. Only the members that the translator and SysMLElementExtractor call.
 */
package eu.lanvolia.eclipse.standardtools.utils.core.model;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public interface AbstractStateMachineModel {

	/** The first nominal state machine of a block, or null when it has none. */
	Object getFirstNominalStateMachine(Object block);

	String getStateMachineName(Object stateMachine);

	/** Transitions leaving the initial pseudo-state. */
	EList<?> getInitTransitions(Object stateMachine) throws Exception;

	List<Object> getNonInitTransitions(Object stateMachine);

	List<Object> getNonInitStates(Object stateMachine);

	List<Object> getOutTransitions(Object state);

	String getTransitionGuardCondition(Object transition, String language);

	String getTransitionEffectText(Object transition, String language);

	String getTransitionNextStateName(Object transition);

	String getTransitionStartStateName(Object transition);

	/** Non-static input ports of the block that owns the state machine, events left out. */
	List<Object> getOwnerInputPortsExceptEvents(Object stateMachine);

	/** Non-static output ports of the block that owns the state machine, events left out. */
	List<Object> getOwnerOutputPortsExceptEvents(Object stateMachine);

	/** Non-static attributes of the block that owns the state machine, ports left out. */
	List<Object> getOwnerNonStaticAttributesExceptPorts(Object stateMachine);
}
