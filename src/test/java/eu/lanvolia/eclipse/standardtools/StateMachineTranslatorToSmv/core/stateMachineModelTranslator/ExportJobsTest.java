/*
 * These tests write a small model text to a temporary file, run the export for one output
 * language, and compare the written files with full expected texts. Two tests call SysMLSerializer
 * directly to inspect the serialized state machine. The rest check that broken blocks, an
 * unsupported input language and a cancelled monitor all fail with the expected messages.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.serializers.SysMLSerializer;
import eu.lanvolia.standin.host.HostStandIn;
import eu.lanvolia.standin.host.ModelFile;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The three export jobs, started as the host stand-in starts them, and their error paths. */
public class ExportJobsTest {

	/**
	 * One block with an input, an output and an attribute, an init transition t0 and two
	 * transitions. Each guard and effect sits on the lines right after its transition, and the
	 * trailing empty string ends the text with a newline so that PUMP can be appended.
	 */
	private static final String TANK = String.join("\n", "block Tank", "in level : integer", "out alarm : boolean",
			"attr count : integer", "statemachine TankSM", "state Idle", "state Filling",
			"init t0 -> Idle", "guard true", "effect count = 0;",
			"transition t1 Idle -> Filling", "guard level < 10", "effect count = count + 1;",
			"transition t2 Filling -> Idle", "guard level >= 90 && count > 0", "effect alarm = true;", "");

	/**
	 * A second block with a single state and only an init transition, used where more than one
	 * block is needed.
	 */
	private static final String PUMP = String.join("\n", "block Pump", "in speed : real", "statemachine PumpSM",
			"state Off", "init p0 -> Off", "guard true", "effect speed = 0.0;", "");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The model name line is prepended, so every export runs on a model named Plant. All output
	 * goes to "out" under the temporary root, and the returned list holds the paths of the written
	 * files.
	 */
	private List<String> export(String blocks, String language) throws Exception {
		File model = folder.newFile();
		Files.writeString(model.toPath(), "model Plant\n" + blocks);
		return HostStandIn.run(model.getPath(), language, new File(folder.getRoot(), "out").getPath());
	}

	private String read(String path) throws Exception {
		return Files.readString(new File(path).toPath());
	}

	@Test
	public void k2JobWritesOneProgramPerBlock() throws Exception {
		// One block gives one K2 file, named after the block.
		List<String> written = export(TANK, "K2");
		assertEquals(1, written.size());
		assertTrue(written.get(0).endsWith("Tank.k2"));
		assertEquals(String.join("\n", ";; K2 program of the block Tank", "(program Tank",
				"  (input level int)", "  (output alarm bool)", "  (var count int)",
				"  (var state (enum Idle Filling))",
				"  (function guard_t0 () bool true)",
				"  (function effect_t0 () void (seq (assign count (const 0 int))))",
				"  (function guard_t1 () bool (lt level (const 10 int)))",
				"  (function effect_t1 () void (seq (assign count (add count (const 1 int)))))",
				"  (function guard_t2 () bool (and (ge level (const 90 int)) (gt count (const 0 int))))",
				"  (function effect_t2 () void (seq (assign alarm true)))",
				"  (init (choose", "    (when (call guard_t0) (seq (call effect_t0) (assign state Idle)))))",
				"  (step (switch state",
				"    (case Idle (choose", "      (when (call guard_t1) (seq (call effect_t1) (assign state Filling)))))",
				"    (case Filling (choose", "      (when (call guard_t2) (seq (call effect_t2) (assign state Idle))))))))",
				""), read(written.get(0)));
	}

	@Test
	public void pythonJobWritesAClassThatTakesTheTransitions() throws Exception {
		List<String> written = export(TANK, "PYTHON");
		String python = read(written.get(0));
		assertTrue(python, python.contains("    def guard_t2(self):\n"
				+ "        return ((self.get_level() >= 90) and (self.get_count() > 0))\n"));
		assertTrue(python, python.contains("    def effect_t1(self):\n"
				+ "        self.set_count((self.get_count() + 1))\n"));
		// This needs python3 on the path. It runs in the output directory so that "import Tank"
		// finds the generated module.
		Process python3 = new ProcessBuilder("python3", "-c", "import Tank\nt = Tank.Tank()\nprint(t.state, t.step())\n"
				+ "t.set_level(95)\nprint(t.state, t.step(), t.state, t.get_count(), t.get_alarm())")
				.directory(new File(written.get(0)).getParentFile()).redirectErrorStream(true).start();
		String output = new String(python3.getInputStream().readAllBytes());
		assertEquals(output, 0, python3.waitFor());
		// Trace: print reads state before step, giving "Idle", and step takes t1 because the
		// initial level satisfies level < 10, making count 1. After set_level(95), t2's guard 95
		// >= 90 and 1 > 0 holds, so the state goes from Filling to Idle and alarm becomes True.
		assertEquals("Idle True\nFilling True Idle 1 True\n", output);
	}

	@Test
	public void feiJobWritesOneFileForAllComponents() throws Exception {
		List<String> written = export(TANK + PUMP, "FEI");
		// FEI writes a single file named after the model, with one section per block in model
		// order.
		assertEquals(Arrays.asList(new File(folder.getRoot(), "out/Plant.fei").getPath()), written);
		assertEquals(String.join("\n", "-- Plant.fei", "FAULT EXTENSION Plant", "",
				"  EXTENSION OF MODULE Tank", "    STATES Idle, Filling",
				"    INIT t0 -> Idle", "      GUARD true", "      EFFECT (seq (assign count (const 0 int)))",
				"    TRANSITION t1 Idle -> Filling", "      GUARD (lt level (const 10 int))",
				"      EFFECT (seq (assign count (add count (const 1 int))))",
				"    TRANSITION t2 Filling -> Idle", "      GUARD (and (ge level (const 90 int)) (gt count (const 0 int)))",
				"      EFFECT (seq (assign alarm true))", "",
				"  EXTENSION OF MODULE Pump", "    STATES Off",
				"    INIT p0 -> Off", "      GUARD true", "      EFFECT (seq (assign speed (const 0.0 real)))", ""),
				read(written.get(0)));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theInitialStatesAreTheTargetsOfTheInitTransitions() throws Exception {
		ModelFile model = new ModelFile(Arrays.asList(("model Plant\n" + TANK).split("\n")));
		// Only the "stateMachine" entry of the serialized block is examined here, and no file is
		// written.
		Map<String, Object> stateMachine = (Map<String, Object>) new SysMLSerializer(model, model).serializeBlock(
				model.getComponents(model.getModel()).get(0), SysMLSerializer.SupportedLanguage.CLEAN_C,
				FreeMarkerUtil.SupportedLanguage.K2, null).get("stateMachine");
		List<Map<String, Object>> initStates = (List<Map<String, Object>>) stateMachine.get("initStates");
		assertEquals(1, initStates.size());
		assertEquals("Idle", initStates.get(0).get("name"));
	}

	@Test
	public void brokenBlocksAreReportedAndWriteNoFile() throws Exception {
		// Each pair is a block text and a fragment of the message it must raise: no state machine,
		// a missing guard, a missing effect, a state name with a space, a syntax error, and a use
		// of next.
		String[][] cases = {
				{"block Lone\nin a : integer\n", "The block Lone has no state machine associated"},
				{TANK.replace("guard level < 10\n", ""), "No body in 'CLEAN_C' language."},
				{TANK.replace("effect alarm = true;\n", ""), "No body in 'CLEAN_C' language."},
				{TANK.replace("Filling", "Filling Up"), "The string Filling Up is not valid"},
				{TANK.replace("level < 10", "level < (10"), "Clean C syntax error at line 1, column 12"},
				{TANK.replace("level < 10", "next(level) < 10"), "\"next\" not supported."}};
		for (String[] c : cases) {
			for (String language : new String[] {"K2", "FEI"}) {
				try {
					// PUMP comes first, so in K2 its file is written before the broken block
					// fails.
					export(PUMP + c[0], language);
					fail(c[1]);
				} catch (Exception e) {
					assertTrue(e.getMessage(), e.getMessage().startsWith("In Exporting class"));
					assertTrue(e.getMessage(), e.getMessage().contains(c[1]));
				}
				File out = new File(folder.getRoot(), "out");
				// K2 leaves the Pump file behind, while FEI, which writes one file for all blocks,
				// leaves the directory empty.
				assertEquals(language.equals("K2") ? Arrays.asList("Pump.k2") : Arrays.asList(), Arrays.asList(out.list()));
				// Deleting the file lets the next case start from an empty output directory.
				new File(out, "Pump.k2").delete();
			}
		}
	}

	@Test
	public void onlyCleanCInputIsTranslated() throws Exception {
		ModelFile model = new ModelFile(Arrays.asList(("model Plant\n" + TANK).split("\n")));
		// With AST as the input language, the export must be refused with this exact message.
		ModelToCodeTranslatorCore translator = new ModelToCodeTranslatorCore(SysMLSerializer.SupportedLanguage.AST,
				FreeMarkerUtil.SupportedLanguage.K2, model, model);
		try {
			translator.exportBlocksAsCode(model.getComponents(model.getModel()), folder.getRoot().getPath(), null,
					new NullProgressMonitor());
			fail();
		} catch (Exception e) {
			assertEquals("Language not supported", e.getMessage());
		}
	}

	@Test
	public void aCancelledMonitorStopsBeforeTheFirstBlock() throws Exception {
		ModelFile model = new ModelFile(Arrays.asList(("model Plant\n" + TANK).split("\n")));
		ModelToCodeTranslatorCore translator = new ModelToCodeTranslatorCore(SysMLSerializer.SupportedLanguage.CLEAN_C,
				FreeMarkerUtil.SupportedLanguage.K2, model, model);
		NullProgressMonitor monitor = new NullProgressMonitor();
		// The monitor is cancelled before the export starts.
		monitor.setCanceled(true);
		try {
			translator.exportBlocksAsCode(model.getComponents(model.getModel()), folder.getRoot().getPath(), null, monitor);
			fail();
		} catch (Exception e) {
			assertEquals("Generazione codice interrotta", e.getMessage());
		}
		// Nothing may be created under the root, not even the output directory.
		assertEquals(0, folder.getRoot().list().length);
	}
}
