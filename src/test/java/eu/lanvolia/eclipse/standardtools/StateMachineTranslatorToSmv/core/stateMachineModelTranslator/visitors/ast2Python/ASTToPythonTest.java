/*
 * Checks the Python translation of guards and effects through the same TransitionBodies.translate
 * call, with helpers that fix the other side. The expected strings show attribute reads as
 * self.get_x() and writes as self.set_x(...), enum values under self, and guards as return
 * statements. Nested blocks are expected to be indented four spaces per level. The last test
 * expects an exception for constructs that have no Python translation.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.ast2Python;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.FreeMarkerUtil;
import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.TransitionBodies;

import org.junit.Test;

public class ASTToPythonTest {

	private static String guard(String guard) throws Exception {
		return TransitionBodies.translate(FreeMarkerUtil.SupportedLanguage.PYTHON, guard, "count = 0;")[0];
	}

	private static String effect(String effect) throws Exception {
		return TransitionBodies.translate(FreeMarkerUtil.SupportedLanguage.PYTHON, "true", effect)[1];
	}

	@Test
	public void ifElseBranchesAreIndentedAtEachLevel() throws Exception {
		assertEquals(String.join("\n", "if (self.get_level() > 0):", "    if (self.get_count() > 1):",
				"        self.set_count(1)", "    else:", "        self.set_count(2)", "    self.set_alarm(True)",
				"else:", "    self.set_alarm(False)"),
				effect("if (level > 0) { if (count > 1) count = 1; else count = 2; alarm = true; } else alarm = false;"));
		// A condition that is the literal true is expected to leave only the then branch, with no
		// if line.
		assertEquals("self.set_count(1)", effect("if (true) count = 1; else count = 2;"));
	}

	@Test
	public void localsListsArraysAndEnumsTranslate() throws Exception {
		// Unlike the K2 output, locals keep their plain names with no numbered suffix.
		assertEquals("t = (self.get_count() + 1)\nself.set_count(t)", effect("integer t = count + 1; count = t;"));
		assertEquals("for i in self.get_buf():\n    self.set_count((self.get_count() + i))",
				effect("for (integer i : buf) count = count + i;"));
		// Array elements are read and written on self.buf directly, not through getters and
		// setters.
		assertEquals("self.buf[self.get_level()] = self.buf[0]\nself.set_mode(self.Mode.HIGH)",
				effect("buf[level] = buf[0]; mode = HIGH;"));
		assertEquals("return ((self.get_mode() == self.Mode.LOW) or not (self.get_ready() == True))",
				guard("mode == LOW || !(ready == true)"));
	}

	@Test
	public void constructsPythonCannotExpressFail() throws Exception {
		// Switch, xor and counting for loops must each throw with the given message, while
		// for-each loops translate.
		String[][] cases = {{"switch (level) { case 1: count = 1; }", "CaseStatement not supported in Python."},
				{"count = count ^ 1;", "XorOp not supported in Python."},
				{"for (i = 0; i < 2; i = i + 1) count = i;", "ForStatement not supported in Python."}};
		for (String[] c : cases) {
			try {
				effect(c[0]);
				fail(c[0]);
			} catch (Exception e) {
				assertTrue(e.getMessage(), e.getMessage().contains(c[1]));
			}
		}
	}
}
