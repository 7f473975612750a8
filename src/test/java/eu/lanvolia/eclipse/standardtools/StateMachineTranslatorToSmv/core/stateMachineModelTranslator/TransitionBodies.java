/*
 * A fixed block text is extended with the given guard and effect lines, which become the body of
 * the init transition t0. The block is serialized with CLEAN_C as the input language and the
 * requested output language. The guardBody and effectBody of the first init transition are
 * returned.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator;

import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.serializers.SysMLSerializer;
import eu.lanvolia.standin.host.ModelFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Translates one guard and one effect the way SysMLSerializer does for a transition of a block
 * with the ports and attributes below, and returns the two texts; the first error found is thrown.
 */
public class TransitionBodies {

	/**
	 * The block declares a boolean, an event, a static input, a real, an enum and an array
	 * attribute, so the bodies can use each kind of symbol. It ends with "init t0 -> A" so that
	 * the appended lines attach to t0.
	 */
	private static final String BLOCK = String.join("\n", "model M", "block B",
			"in level : integer", "in ready : boolean", "in event overflow", "in static limit : integer",
			"out alarm : boolean", "attr count : integer", "attr x : real", "attr mode : Mode {LOW, HIGH}",
			"attr buf : integer [4]", "statemachine SM", "state A", "init t0 -> A");

	@SuppressWarnings("unchecked")
	public static String[] translate(FreeMarkerUtil.SupportedLanguage language, String guard, String effect)
			throws Exception {
		// The lines are copied into an ArrayList because the list from Arrays.asList has a fixed
		// size and add would throw.
		List<String> lines = new ArrayList<String>(Arrays.asList(BLOCK.split("\n")));
		lines.add("guard " + guard);
		lines.add("effect " + effect);
		ModelFile model = new ModelFile(lines);
		SysMLSerializer serializer = new SysMLSerializer(model, model);
		Object block = model.getComponents(model.getModel()).get(0);
		Map<String, Object> serialized = serializer.serializeBlock(block, SysMLSerializer.SupportedLanguage.CLEAN_C,
				language, null);
		// The serializer collects errors instead of throwing them, so the first one is rethrown
		// here for the caller.
		if (!serializer.getErrors().isEmpty()) {
			throw serializer.getErrors().get(0);
		}
		Map<String, Object> stateMachine = (Map<String, Object>) serialized.get("stateMachine");
		// t0 is the only transition in this block, so index 0 always selects it.
		Map<String, Object> transition = ((List<Map<String, Object>>) stateMachine.get("initTransitions")).get(0);
		return new String[] {(String) transition.get("guardBody"), (String) transition.get("effectBody")};
	}
}
