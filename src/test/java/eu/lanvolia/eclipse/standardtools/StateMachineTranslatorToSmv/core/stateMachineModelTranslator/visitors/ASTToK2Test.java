/*
 * Checks how Clean C guard and effect text is translated into the K2 prefix form by
 * TransitionBodies.translate. That call returns an array whose element 0 is the guard and element
 * 1 is the effect. The guard and effect helpers fix the other argument to a simple valid text, so
 * each test varies one side only. Assertions compare whole output strings, so any change to
 * spacing, parenthesisation, operand order or type tags in the translator breaks them. The last
 * test expects translate to throw, with a message containing a given fragment, for constructs K2
 * does not accept.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.FreeMarkerUtil;
import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.TransitionBodies;

import org.junit.Test;

public class ASTToK2Test {

	/**
	 * Returns only the translated guard; the effect is pinned to a plain assignment that
	 * translates without error, so a failure comes from the guard text.
	 */
	private static String guard(String guard) throws Exception {
		return TransitionBodies.translate(FreeMarkerUtil.SupportedLanguage.K2, guard, "count = 0;")[0];
	}

	/**
	 * Counterpart of guard: the guard is pinned to the literal true, and element 1, the effect, is
	 * returned.
	 */
	private static String effect(String effect) throws Exception {
		return TransitionBodies.translate(FreeMarkerUtil.SupportedLanguage.K2, "true", effect)[1];
	}

	@Test
	public void guardAndEffectTranslateToK2() throws Exception {
		// Both sides are translated in one call; the bare boolean ready is expected as an explicit
		// comparison with true, and each integer literal as (const n int).
		String[] k2 = TransitionBodies.translate(FreeMarkerUtil.SupportedLanguage.K2, "count < 10 && ready",
				"count = count + 1;");
		assertEquals("(and (lt count (const 10 int)) (eq ready true))", k2[0]);
		// Even a single statement is expected inside a seq form.
		assertEquals("(seq (assign count (add count (const 1 int))))", k2[1]);
	}

	@Test
	public void operatorsKeepTheirPrecedenceAndOrder() throws Exception {
		// Here && binds tighter than ||, so the or has the negation on its left and the whole &&
		// on its right. level - 1 - 2 groups left as (sub (sub level 1) 2), count * 2 % 3 groups
		// left as (mod (mul count 2) 3), and 1.5 is tagged real.
		assertEquals("(or (not (gt x (const 1.5 real))) (and (ge (sub (sub level (const 1 int)) (const 2 int)) "
				+ "(mod (mul count (const 2 int)) (const 3 int))) (ne level (const 0 int))))",
				guard("!(x > 1.5) || level - 1 - 2 >= count * 2 % 3 && level != 0"));
		// In this guard == is loosest. Inside the parentheses | is loosest, then ^, then &, then
		// the shifts, as in C. The prefix operators ~-+ nest from the outside in.
		assertEquals("(eq (bitor (bitand level (const 3 int)) (bitxor (shl count (const 1 int)) (shr level "
				+ "(const 2 int)))) (bitnot (neg (pos count))))",
				guard("(level & 3 | count << 1 ^ level >> 2) == ~-+count"));
		// A cast to integer is expected as (cast int x), and abs, min and max map to forms of the
		// same name. The explicit parentheses keep the inner add as the right operand of the outer
		// one.
		assertEquals("(le (cast int x) (add (abs level) (add (min count (const 2 int)) (max level limit))))",
				guard("(integer) x <= abs(level) + (min(count, 2) + max(level, limit))"));
		// count keeps its two predicate arguments in source order.
		assertEquals("(eq (count ready (eq level (const 1 int))) (const 1 int))", guard("count(ready, level == 1) == 1"));
	}

	@Test
	public void symbolsAreNamedByKind() throws Exception {
		// The enum value HIGH is expected as a constant tagged with Mode, and an indexed read as
		// (elem array index).
		assertEquals("(and (eq mode (const HIGH Mode)) (gt (elem buf level) limit))", guard("mode == HIGH && buf[level] > limit"));
		// An indexed target becomes an elem form on the left of assign, and a comparison may be
		// the assigned value.
		assertEquals("(seq (assign (elem buf (const 0 int)) count) (assign alarm (eq count (const 1 int))))",
				effect("buf[0] = count; alarm = count == 1;"));
	}

	@Test
	public void localVariablesAndIteratorsGetTheNameOfTheirDeclaration() throws Exception {
		// Declared locals get a numbered suffix: t is declared first and gets _0, u gets _1. The
		// later use of t refers to t_0, and a declaration without an initialiser has no value
		// slot.
		assertEquals("(seq (decl t_0 int (add count (const 1 int))) (decl u_1 real) (assign count t_0))",
				effect("integer t = count + 1; real u; count = t;"));
		// Same-named locals in sibling branches get different suffixes, but not in text order: the
		// else branch's t is expected as t_0 and the then branch's t as t_1.
		assertEquals("(seq (if (gt level (const 0 int)) (seq (decl t_1 int (const 1 int)) (assign count t_1)) "
				+ "(seq (decl t_0 int (const 2 int)) (assign count t_0))))",
				effect("if (level > 0) { integer t = 1; count = t; } else { integer t = 2; count = t; }"));
		// Each all quantifier numbers its iterator separately, giving i_0 and then i_1 from left
		// to right, and its body is wrapped as an implication from true.
		assertEquals("(and (forall i_0 int buf (implies true (gt i_0 (const 0 int)))) "
				+ "(forall i_1 int buf (implies true (lt i_1 level))))",
				guard("(all (integer i : buf) i > 0) && (all (integer i : buf) i < level)"));
	}

	@Test
	public void statementsTranslateToTheirForms() throws Exception {
		// One effect covers each statement kind. The if has no else, and the switch case keeps its
		// break. The counting loop's i stays unsuffixed because it is not declared in this text.
		// The for-each over buf becomes a forall statement guarded by true.
		assertEquals("(seq (if (gt level (const 0 int)) (seq (assign count (const 1 int)))) "
				+ "(switch level (case (const 1 int) (seq (assign count (const 2 int)) (break))) "
				+ "(default (seq (assign count (const 3 int))))) "
				+ "(for (assign i (const 0 int)) (lt i level) (assign i (add i (const 1 int))) "
				+ "(seq (assign count (add count i)))) "
				+ "(forall v_0 int buf (if true (seq (assign count (add count v_0))))) "
				+ "(assert (ge count (const 0 int))))",
				effect("if (level > 0) count = 1; "
						+ "switch (level) { case 1: count = 2; break; default: count = 3; } "
						+ "for (i = 0; i < level; i = i + 1) count = count + i; "
						+ "for (integer v : buf) count = count + v; "
						+ "assert(count >= 0);"));
		// Braces are flattened: the bare block's assignment joins the outer seq directly, and the
		// block under default gives one seq, not a nested one.
		assertEquals("(seq (assign count (const 1 int)) (assign alarm true) "
				+ "(switch level (default (seq (assign count (const 3 int)) (assign alarm false)))))",
				effect("count = 1; { alarm = true; } switch (level) { default: { count = 3; alarm = false; } }"));
	}

	@Test
	public void unsupportedCleanCIsReported() throws Exception {
		// Each pair is a guard and a fragment that the thrown message must contain: next, an
		// unknown function, dot access, and the bare name overflow, which is expected to be
		// reported as an event.
		String[][] cases = {{"next(count) > 0", "\"next\" not supported."}, {"sin(x) > 0", "Unsupported Function Call"},
				{"buf.size > 0", "Dot Notation not supported."}, {"overflow", "Events not supported yet"}};
		for (String[] c : cases) {
			try {
				guard(c[0]);
				// fail throws AssertionError, which is an Error rather than an Exception, so the
				// catch below does not swallow it; a guard that translates without error fails the
				// test.
				fail(c[0]);
			} catch (Exception e) {
				assertTrue(e.getMessage(), e.getMessage().contains(c[1]));
			}
		}
	}
}
