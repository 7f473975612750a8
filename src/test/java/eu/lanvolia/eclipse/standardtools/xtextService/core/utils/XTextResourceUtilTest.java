/*
 * Checks the Clean C parser behind XTextResourceUtil. deserializeCleanCExpression turns guard text
 * into an expression tree, and deserializeCleanCStatement turns effect text into a statement tree.
 * Tests walk the returned nodes with the as helper and check operator precedence, left
 * association, casts, parentheses, the all quantifier, each statement form, and the exact wording
 * of syntax errors.
 */
package eu.lanvolia.eclipse.standardtools.xtextService.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.lanvolia.tools.editor.c.expression.expression.*;
import eu.lanvolia.tools.editor.c.statement.statement.*;

import org.eclipse.emf.common.util.EList;
import org.junit.Test;

public class XTextResourceUtilTest {

	/**
	 * One shared instance from getInstance, used for both kinds of input.
	 */
	private final XTextResourceUtil parser = XTextResourceUtil.getInstance();

	/** Asserts that the node has the given type and returns it as that type. */
	private static <T> T as(Class<T> type, Object node) {
		// isInstance is false for null, so a missing child fails here with "but was null" instead
		// of a later NullPointerException.
		assertTrue("expected " + type.getSimpleName() + " but was " + node, type.isInstance(node));
		return type.cast(node);
	}

	private static void assertName(String name, Object node) {
		// Names are read only off Identifier nodes, so a leaf that parsed as another node type
		// fails inside as.
		assertEquals(name, as(Identifier.class, node).getName());
	}

	@Test
	public void binaryOperatorsFollowPrecedenceAndAssociateLeft() throws Exception {
		// Expected shape: a || (b && (c == (d + (e * f)))). Each lower-precedence operator is the
		// root, with the higher-precedence subtree on its right.
		Expression guard = parser.deserializeCleanCExpression("a || b && c == d + e * f");
		LogicalOrExpression or = as(LogicalOrExpression.class, guard);
		assertEquals("||", or.getOp());
		assertName("a", or.getLeft());
		LogicalAndExpression and = as(LogicalAndExpression.class, or.getRight());
		assertName("b", and.getLeft());
		EqualityExpression equality = as(EqualityExpression.class, and.getRight());
		assertEquals("==", equality.getOp());
		assertName("c", equality.getLeft());
		AdditiveExpression sum = as(AdditiveExpression.class, equality.getRight());
		assertName("d", sum.getLeft());
		MultiplicativeExpression product = as(MultiplicativeExpression.class, sum.getRight());
		assertName("e", product.getLeft());
		assertName("f", product.getRight());

		// Left association: a - b - c must parse as (a - b) - c, so the outer right is c and the
		// outer left is the inner subtraction.
		AdditiveExpression outer = as(AdditiveExpression.class, parser.deserializeCleanCExpression("a - b - c"));
		assertEquals("-", outer.getOp());
		assertName("c", outer.getRight());
		AdditiveExpression inner = as(AdditiveExpression.class, outer.getLeft());
		assertName("a", inner.getLeft());
		assertName("b", inner.getRight());
	}

	@Test
	public void castParenthesesAndAll() throws Exception {
		CastExpression cast = as(CastExpression.class, parser.deserializeCleanCExpression("(real) x"));
		assertEquals("real", cast.getTypeSpecifier().getName());
		assertName("x", cast.getRight());

		Expression parenthesised = parser.deserializeCleanCExpression("(x) * 2");
		MultiplicativeExpression product = as(MultiplicativeExpression.class, parenthesised);
		// Parentheses stay in the tree as a ParsExpression around x instead of being dropped.
		assertName("x", as(ParsExpression.class, product.getLeft()).getExp());
		// Literals keep their source text, so 2 is compared as the string "2".
		assertEquals("2", as(DecimalLiteral.class, product.getRight()).getValue());

		Expression allGuard = parser.deserializeCleanCExpression("all (integer i : list) i > 0 && ok");
		AllExpression all = as(AllExpression.class, allGuard);
		assertEquals("integer", all.getIteratorType().getName());
		assertName("i", all.getIteratorId());
		assertName("list", all.getListId());
		// the body reaches as far right as it can
		LogicalAndExpression body = as(LogicalAndExpression.class, all.getExpression());
		as(RelationalExpression.class, body.getLeft());
		assertName("ok", body.getRight());
	}

	@Test
	public void statementForms() throws Exception {
		// The effect text parses as one compound statement: a declaration list followed by a
		// statement list.
		CompoundStatement root = as(CompoundStatement.class, parser.deserializeCleanCStatement(
				"integer x = 1, y;\n"
				+ "a[i] = x;\n"
				+ "if (x > 0) { y = 2; } else ;\n"
				+ "switch (x) { case 1: y = 1; break; default: y = 0; }\n"
				+ "for (i = 0; i < 3; i = i + 1) assert(i < 3);\n"
				+ "for (integer k : list) y = k;\n"));
		// integer x = 1, y; is a single Declaration with two InitDeclarators; the second has no
		// initializer, so getInitializer gives null.
		Declaration declaration = root.getDecList().getDeclaration().get(0);
		assertEquals("integer", declaration.getSpecifier().getSpecifier().get(0).getName());
		EList<InitDeclarator> declarators = declaration.getDeclaratorList().getList();
		assertName("x", declarators.get(0).getDeclarator().getId());
		Expression initial = declarators.get(0).getInitializer().getExpression();
		assertEquals("1", as(DecimalLiteral.class, initial).getValue());
		assertName("y", declarators.get(1).getDeclarator().getId());
		assertNull(declarators.get(1).getInitializer());

		EList<Statement> statements = root.getStmtList().getStatement();
		// Five statements follow the declaration: assignment, if, switch, for and for-each.
		assertEquals(5, statements.size());
		AssignmentExpression assignment = as(AssignmentStatement.class, statements.get(0)).getExpression();
		assertEquals("=", assignment.getOp());
		// a[i] parses as a PostfixExpression whose left is the array name.
		assertName("a", as(PostfixExpression.class, assignment.getLeft()).getLeft());

		IfStatement ifStatement = as(IfStatement.class, statements.get(1));
		// The braced then-branch has no declarations, so its declaration list is null rather than
		// empty. The bare ; else-branch is an ExpressionStatement with a null expression.
		assertNull(as(CompoundStatement.class, ifStatement.getStatement()).getDecList());
		assertNull(as(ExpressionStatement.class, ifStatement.getElseStatement()).getExpression());

		Statement switchBody = as(SwitchStatement.class, statements.get(2)).getStatement();
		EList<Statement> body = as(CompoundStatement.class, switchBody).getStmtList().getStatement();
		// There is one LabeledStatement per label. case 1, which has two statements, holds them in
		// a CompoundStatement. default, which has one statement, holds it directly.
		assertEquals(2, body.size());
		LabeledStatement firstCase = as(LabeledStatement.class, body.get(0));
		assertEquals("1", as(DecimalLiteral.class, firstCase.getExpression()).getValue());
		EList<Statement> caseBody = as(CompoundStatement.class, firstCase.getStatement()).getStmtList().getStatement();
		as(AssignmentStatement.class, caseBody.get(0));
		as(BreakStatement.class, caseBody.get(1));
		LabeledStatement defaultLabel = as(LabeledStatement.class, body.get(1));
		// A default label is a LabeledStatement with a null expression.
		assertNull(defaultLabel.getExpression());
		as(AssignmentStatement.class, defaultLabel.getStatement());

		ForStatement forStatement = as(ForStatement.class, statements.get(3));
		// The counting for keeps only the name of its init variable; the condition and increment
		// are plain expressions.
		assertName("i", forStatement.getInitId());
		as(RelationalExpression.class, forStatement.getCondition());
		as(AdditiveExpression.class, forStatement.getIncrement());
		as(AssertStatement.class, forStatement.getStatement());

		// for (integer k : list) parses as an IterationStatement, a node type separate from
		// ForStatement.
		IterationStatement iteration = as(IterationStatement.class, statements.get(4));
		assertName("k", iteration.getIteratorId());
		assertName("list", iteration.getListId());
	}

	@Test
	public void syntaxErrorsGiveTheirPosition() {
		// Positions are 1-based: in (a && b; the ';' is column 8.
		assertSyntaxError("Clean C syntax error at line 1, column 8: expected ')' but found ';'", "(a && b;", true);
		assertSyntaxError("Clean C syntax error at line 2, column 3: expected a statement (declarations come first)"
				+ " but found 'integer'", "x = 1;\n  integer y;", false);
	}

	private void assertSyntaxError(String message, String text, boolean isGuard) {
		try {
			// Guards are expressions and effects are statements, so isGuard selects the parser
			// entry point.
			Object result = isGuard ? parser.deserializeCleanCExpression(text)
					: parser.deserializeCleanCStatement(text);
			// The AssertionError from fail is not an Exception, so it escapes the catch and fails
			// the test.
			fail("expected a syntax error, got " + result);
		} catch (Exception e) {
			// The whole message must match exactly, position included.
			assertEquals(message, e.getMessage());
		}
	}
}
