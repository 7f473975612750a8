// Host stand-in: replaces the modelling host, which hands the translator its model through two interfaces.
/*
 * A model read from a plain text file, answering both model interfaces (only their members).
 *
 * The model file format, one element per line:
 *
 *   # a comment; everything from '#' to the end of a line is ignored, so are blank lines
 *   # and the spaces around a line; keywords and names are case-sensitive
 *   model NAME                       first line, once
 *   block NAME                       a block; the lines below belong to it until the next block
 *     in NAME : TYPE                 an input port
 *     out NAME : TYPE                an output port
 *     in static NAME : TYPE          a static (parameter) port, "out static" too
 *     in event NAME                  an event port (no type), "out event" too
 *     attr NAME : TYPE               an attribute
 *     attr static NAME : TYPE        a static attribute
 *     statemachine NAME              the block's state machine (at most one; a block may have none)
 *     state NAME                     a state, declared before the transitions that use it
 *     init NAME -> STATE             a transition from the initial pseudo-state ("Initial")
 *     transition NAME STATE -> STATE a transition
 *     guard TEXT                     the Clean C guard of the transition above (at most one line)
 *     effect TEXT                    a Clean C effect line of the transition above; more effect
 *                                    lines are appended, each on a new line
 *
 * TYPE is "integer", "real", "boolean", a range "a..b" (e.g. 0..100, -5..5; its name is "a..b"),
 * an enumeration "Name {A, B}" (declared once in the model; later TYPEs may just say "Name"),
 * any of them optionally followed by an array size "[n]" (multiplicity boundaries "n" and "n").
 * Names are any text without spaces (port and attribute names also without ':'), but a state
 * name is the rest of its line and may hold spaces.
 * A transition without guard or effect line has a null guard or effect.
 */
package eu.lanvolia.standin.host;

import eu.lanvolia.eclipse.standardtools.utils.core.model.AbstractStateMachineModel;
import eu.lanvolia.eclipse.standardtools.utils.core.model.AbstractSystemModel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ModelFile implements AbstractSystemModel, AbstractStateMachineModel {

	/** A named model element; toString gives the name, since the translator prints elements. */
	static class Element {
		final String name;

		Element(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	static class Block extends Element {
		final List<Member> members = new ArrayList<>();
		StateMachine stateMachine;

		Block(String name) {
			super(name);
		}
	}

	/** A port ("in", "out") or attribute ("attr"). */
	static class Member extends Element {
		final String kind;
		final boolean isStatic, isEvent;
		final Type type;
		final String size;

		Member(String name, String kind, String modifier, Type type, String size) {
			super(name);
			this.kind = kind;
			this.isStatic = "static".equals(modifier);
			this.isEvent = "event".equals(modifier);
			this.type = type;
			this.size = size;
		}
	}

	static class Type extends Element {
		final boolean range;
		final List<String> literals; // null unless an enumeration

		Type(String name, boolean range, List<String> literals) {
			super(name);
			this.range = range;
			this.literals = literals;
		}
	}

	static class StateMachine extends Element {
		final Block block;
		final List<State> states = new ArrayList<>();
		final List<Transition> transitions = new ArrayList<>();

		StateMachine(String name, Block block) {
			super(name);
			this.block = block;
		}
	}

	static class State extends Element {
		final StateMachine stateMachine;

		State(String name, StateMachine stateMachine) {
			super(name);
			this.stateMachine = stateMachine;
		}
	}

	static class Transition extends Element {
		final State source; // null for an init transition
		final State target;
		String guard, effect;

		Transition(String name, State source, State target) {
			super(name);
			this.source = source;
			this.target = target;
		}
	}

	private static final Pattern MODEL = Pattern.compile("model\\s+(\\S+)");
	private static final Pattern BLOCK = Pattern.compile("block\\s+(\\S+)");
	private static final Pattern PORT = Pattern.compile("(in|out)\\s+(?:(static|event)\\s+)?([^\\s:]+)\\s*(?::\\s*(.+))?");
	private static final Pattern ATTR = Pattern.compile("attr\\s+(?:(static)\\s+)?([^\\s:]+)\\s*:\\s*(.+)");
	private static final Pattern STATEMACHINE = Pattern.compile("statemachine\\s+(\\S+)");
	private static final Pattern STATE = Pattern.compile("state\\s+(.+)");
	private static final Pattern INIT = Pattern.compile("init\\s+(\\S+?)\\s*->\\s*(.+)");
	private static final Pattern TRANSITION = Pattern.compile("transition\\s+(\\S+)\\s+(.+?)\\s*->\\s*(.+)");
	private static final Pattern TEXT = Pattern.compile("(?:guard|effect)\\s+(.+)");
	private static final Pattern SIZED = Pattern.compile("(.+?)\\s*(?:\\[\\s*(\\d+)\\s*\\])?");
	private static final Pattern RANGE = Pattern.compile("(-?\\d+)\\s*\\.\\.\\s*(-?\\d+)");
	private static final Pattern ENUM = Pattern.compile("(\\w+)\\s*\\{(.*)\\}");

	private Element model;
	private final List<Block> blocks = new ArrayList<>();
	private final Map<String, Type> types = new HashMap<>();

	/** Reads a model file. */
	public static ModelFile read(String file) throws Exception {
		try {
			return new ModelFile(Files.readAllLines(Path.of(file)));
		} catch (IOException e) {
			throw new Exception("Cannot read the model file: " + e, e);
		}
	}

	/** Parses the lines of a model file; an error names its line number and what was expected. */
	public ModelFile(List<String> lines) throws Exception {
		for (String basic : List.of("integer", "real", "boolean")) {
			types.put(basic, new Type(basic, false, null));
		}
		Block block = null;
		Transition transition = null;
		for (int n = 1; n <= lines.size(); n++) {
			String line = lines.get(n - 1).replaceAll("#.*", "").trim();
			if (line.isEmpty()) {
				continue;
			}
			String keyword = line.split("\\s+")[0];
			if (model == null && !keyword.equals("model")) {
				throw error(n, "'model NAME' first");
			}
			if (!keyword.equals("guard") && !keyword.equals("effect")) {
				transition = null;
			}
			StateMachine sm = block == null ? null : block.stateMachine;
			Matcher m;
			switch (keyword) {
			case "model" -> {
				model = new Element(match(MODEL, line, n, "'model NAME'").group(1));
			}
			case "block" -> {
				m = match(BLOCK, line, n, "'block NAME'");
				block = new Block(m.group(1));
				blocks.add(block);
			}
			case "in", "out" -> {
				m = match(PORT, line, n, "'" + keyword + " [static|event] NAME : TYPE' (an event port has no type)");
				addMember(block, m.group(3), keyword, m.group(2), m.group(4), n);
			}
			case "attr" -> {
				m = match(ATTR, line, n, "'attr [static] NAME : TYPE'");
				addMember(block, m.group(2), keyword, m.group(1), m.group(3), n);
			}
			case "statemachine" -> {
				m = match(STATEMACHINE, line, n, "'statemachine NAME'");
				if (block == null) {
					throw error(n, "a 'block' line before 'statemachine'");
				}
				block.stateMachine = new StateMachine(m.group(1), block);
			}
			case "state" -> {
				m = match(STATE, line, n, "'state NAME'");
				inStateMachine(sm, n);
				sm.states.add(new State(m.group(1), sm));
			}
			case "init" -> {
				m = match(INIT, line, n, "'init NAME -> STATE'");
				inStateMachine(sm, n);
				transition = new Transition(m.group(1), null, state(sm, m.group(2), n));
				sm.transitions.add(transition);
			}
			case "transition" -> {
				m = match(TRANSITION, line, n, "'transition NAME STATE -> STATE'");
				inStateMachine(sm, n);
				transition = new Transition(m.group(1), state(sm, m.group(2), n), state(sm, m.group(3), n));
				sm.transitions.add(transition);
			}
			case "guard", "effect" -> {
				m = match(TEXT, line, n, "'" + keyword + " TEXT'");
				if (transition == null) {
					throw error(n, "an 'init' or 'transition' line (or its guard or effect) before '" + keyword + "'");
				}
				if (keyword.equals("effect")) {
					transition.effect = transition.effect == null ? m.group(1) : transition.effect + "\n" + m.group(1);
				} else {
					transition.guard = m.group(1);
				}
			}
			default -> throw error(n, "a line starting with model, block, in, out, attr, statemachine, state, init, "
					+ "transition, guard or effect");
			}
		}
		if (model == null) {
			throw error(lines.size() + 1, "'model NAME', found the end of the file");
		}
	}

	/** The model element: the argument of getComponents. */
	public Object getModel() {
		return model;
	}

	private void addMember(Block block, String name, String kind, String modifier, String typeText, int n)
			throws Exception {
		if (block == null) {
			throw error(n, "a 'block' line before '" + kind + "'");
		}
		Type type = null;
		String size = null;
		if (typeText != null) {
			Matcher m = SIZED.matcher(typeText);
			m.matches();
			type = type(m.group(1), n);
			size = m.group(2);
		}
		block.members.add(new Member(name, kind, modifier, type, size));
	}

	private Type type(String text, int n) throws Exception {
		Matcher m = RANGE.matcher(text);
		if (m.matches()) {
			return new Type(m.group(1) + ".." + m.group(2), true, null);
		}
		m = ENUM.matcher(text);
		if (m.matches()) {
			List<String> literals = Arrays.asList(m.group(2).trim().split("\\s*,\\s*"));
			Type type = new Type(m.group(1), false, literals);
			types.put(type.name, type);
			return type;
		}
		if (types.containsKey(text)) {
			return types.get(text);
		}
		throw error(n, "a TYPE: integer, real, boolean, a range a..b, an enumeration Name {A, B} or the name "
				+ "of one declared before, found '" + text + "'");
	}

	private static void inStateMachine(StateMachine sm, int n) throws Exception {
		if (sm == null) {
			throw error(n, "a 'statemachine' line in this block first");
		}
	}

	private static State state(StateMachine sm, String name, int n) throws Exception {
		for (State state : sm.states) {
			if (state.name.equals(name)) {
				return state;
			}
		}
		throw error(n, "a state declared before in " + sm.name + ", found '" + name + "'");
	}

	private static Matcher match(Pattern pattern, String line, int n, String expected) throws Exception {
		Matcher m = pattern.matcher(line);
		if (!m.matches()) {
			throw error(n, expected + ", found '" + line + "'");
		}
		return m;
	}

	private static Exception error(int n, String expected) {
		return new Exception("Model file line " + n + ": expected " + expected);
	}

	private static <T> List<Object> select(List<T> items, Predicate<T> keep) {
		List<Object> selected = new ArrayList<>();
		for (T item : items) {
			if (keep.test(item)) {
				selected.add(item);
			}
		}
		return selected;
	}

	/** The members of the block that owns the state machine; none for a null state machine. */
	private static List<Member> ownerMembers(Object stateMachine) {
		return stateMachine == null ? List.of() : ((StateMachine) stateMachine).block.members;
	}

	// AbstractSystemModel

	public String getName(Object element) {
		return ((Element) element).name;
	}

	public List<Object> getComponents(Object model) {
		return new ArrayList<>(blocks);
	}

	/** The block of a state machine; null for other elements. */
	public Object getNearestOwnerComponent(Object element) {
		return element instanceof StateMachine sm ? sm.block : null;
	}

	public Object getAttributeType(Object attribute) {
		return ((Member) attribute).type;
	}

	public String[] getPortMultiplicityBoundaries(Object element) {
		String size = ((Member) element).size;
		return new String[] { size, size };
	}

	public boolean isRangeType(Object type) {
		return ((Type) type).range;
	}

	public boolean isEnumType(Object type) {
		return ((Type) type).literals != null;
	}

	public List<String> getEnumValues(Object enumType) {
		return ((Type) enumType).literals;
	}

	public List<Object> getStaticPorts(Object component) {
		return select(((Block) component).members, m -> !m.kind.equals("attr") && m.isStatic);
	}

	public List<Object> getStaticAttributes(Object component) {
		return select(((Block) component).members, m -> m.kind.equals("attr") && m.isStatic);
	}

	public List<Object> getEventPorts(Object component) {
		return select(((Block) component).members, m -> m.isEvent);
	}

	// AbstractStateMachineModel

	public Object getFirstNominalStateMachine(Object block) {
		return ((Block) block).stateMachine;
	}

	public String getStateMachineName(Object stateMachine) {
		return ((StateMachine) stateMachine).name;
	}

	public EList<?> getInitTransitions(Object stateMachine) {
		return new BasicEList<>(select(((StateMachine) stateMachine).transitions, t -> t.source == null));
	}

	public List<Object> getNonInitTransitions(Object stateMachine) {
		return select(((StateMachine) stateMachine).transitions, t -> t.source != null);
	}

	public List<Object> getNonInitStates(Object stateMachine) {
		return new ArrayList<>(((StateMachine) stateMachine).states);
	}

	public List<Object> getOutTransitions(Object state) {
		return select(((State) state).stateMachine.transitions, t -> t.source == state);
	}

	/** The guard text; the language is not looked at, the file holds Clean C. */
	public String getTransitionGuardCondition(Object transition, String language) {
		return ((Transition) transition).guard;
	}

	public String getTransitionEffectText(Object transition, String language) {
		return ((Transition) transition).effect;
	}

	public String getTransitionNextStateName(Object transition) {
		return ((Transition) transition).target.name;
	}

	/** The source state's name; "Initial" (the initial pseudo-state) for an init transition. */
	public String getTransitionStartStateName(Object transition) {
		State source = ((Transition) transition).source;
		return source == null ? "Initial" : source.name;
	}

	public List<Object> getOwnerInputPortsExceptEvents(Object stateMachine) {
		return select(ownerMembers(stateMachine), m -> m.kind.equals("in") && !m.isStatic && !m.isEvent);
	}

	public List<Object> getOwnerOutputPortsExceptEvents(Object stateMachine) {
		return select(ownerMembers(stateMachine), m -> m.kind.equals("out") && !m.isStatic && !m.isEvent);
	}

	public List<Object> getOwnerNonStaticAttributesExceptPorts(Object stateMachine) {
		return select(ownerMembers(stateMachine), m -> m.kind.equals("attr") && !m.isStatic);
	}
}
