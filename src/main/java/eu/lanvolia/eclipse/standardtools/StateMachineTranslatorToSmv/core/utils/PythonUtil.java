package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.utils;

import java.util.List;

/**
 * Builds the pieces of Python source text that ASTToPython assembles into transition guards and
 * effects: operators, calls, getter and setter calls on self, and statements. Binary operations
 * are wrapped in parentheses so that the precedence of the AST survives in Python. Statement
 * bodies arrive already indented by the caller; only the width of one level is decided here.
 */
public class PythonUtil {

	/** The indentation of one level. */
	private static final String INDENTATION = "    ";

	public String getIndentationAsStr(int level) {
		StringBuilder res = new StringBuilder();
		for (int i = 0; i < level; i++) {
			res.append(INDENTATION);
		}
		return res.toString();
	}

	/** Joins two parts with a dot, leaving out an empty side: ("", "x") gives "x". */
	public String createDotExpr(String left, String right) {
		if (isEmpty(left)) {
			return right == null ? "" : right;
		}
		if (isEmpty(right)) {
			return left;
		}
		return left + "." + right;
	}

	/** "get_count()" for (count, null). */
	public String createPythonGetterCall(String name, List<String> args) {
		return createOperationCallWithArgs("get_" + name, toArray(args));
	}

	/** "self.get_buf()" for (buf, null). */
	public String createPythonSelfGetterCall(String name, List<String> args) {
		return createDotExpr("self", createPythonGetterCall(name, args));
	}

	/** "set_count(v)" for (count, [v]). */
	public String createPythonSetterCall(String name, List<String> args) {
		return createOperationCallWithArgs("set_" + name, toArray(args));
	}

	/** "min(a, b)", "abs(x)". */
	public String createOperationCallWithArgs(String name, String... args) {
		return name + "(" + (args == null ? "" : String.join(", ", args)) + ")";
	}

	public String createAssignmentExpr(String left, String operator, String right) {
		return left + " " + operator + " " + right;
	}

	public String createBinaryProposition(String left, String operator, String right) {
		return createBinaryOp(left, operator, right);
	}

	public String createBinaryArithmeticOp(String left, String operator, String right) {
		return createBinaryOp(left, operator, right);
	}

	public String createBinaryBitwiseOp(String left, String operator, String right) {
		return createBinaryOp(left, operator, right);
	}

	/** "-x" for (x, "-"): Python's unary operators bind tighter than every binary one used here. */
	public String createUnaryArithmeticOp(String expr, String operator) {
		return operator + expr;
	}

	/** "~x" for (x, "~"). */
	public String createUnaryBitwiseOp(String expr, String operator) {
		return operator + expr;
	}

	public String createNotProposition(String expr) {
		return "not " + expr;
	}

	/** Adds an operand to an "and" chain; the chain starts from "", so ("", x) gives x. */
	public String createLogicAndProposition(String left, String right) {
		return createChain(left, "and", right);
	}

	/** Adds an operand to an "or" chain; the chain starts from "", so ("", x) gives x. */
	public String createInclOrProposition(String left, String right) {
		return createChain(left, "or", right);
	}

	public String createExprInParens(String expr) {
		return "(" + expr + ")";
	}

	/** "(not a or b)". */
	public String createImpliesStatement(String left, String right) {
		return createExprInParens(createInclOrProposition(createNotProposition(left), right));
	}

	/** The then branch arrives indented one level; an empty one becomes "pass". */
	public String createIfThenStatement(String condition, String thenStmts) {
		return "if " + condition + ":\n" + bodyOrPass(thenStmts);
	}

	/** Both branches arrive indented one level; an empty one becomes "pass". */
	public String createIfThenElseStatement(String condition, String thenStmts, String elseStmts) {
		return createIfThenStatement(condition, thenStmts) + "\nelse:\n" + bodyOrPass(elseStmts);
	}

	/** "for i in list:" followed by the body, which arrives indented one level. */
	public String createAllStatement(String body, String iterator, String list) {
		return "for " + iterator + " in " + list + ":\n" + bodyOrPass(body);
	}

	public String createAssert(String condition) {
		return "assert " + condition;
	}

	/** "int(e)"; an empty type (void) gives just e. */
	public String createCast(String type, String expr) {
		if (isEmpty(type)) {
			return expr;
		}
		return createOperationCallWithArgs(type, expr);
	}

	/** "buf[i]". */
	public String createElementOfArray(String name, String index) {
		return name + "[" + index + "]";
	}

	public String createReturnStmt(String expr) {
		return "return " + expr;
	}

	public String createStatementListWithNl(List<String> stmts) {
		return String.join("\n", stmts);
	}

	private String createBinaryOp(String left, String operator, String right) {
		return createExprInParens(left + " " + operator + " " + right);
	}

	private String createChain(String left, String operator, String right) {
		if (isEmpty(left)) {
			return right;
		}
		return left + " " + operator + " " + right;
	}

	private String bodyOrPass(String body) {
		return body == null || body.trim().isEmpty() ? getIndentationAsStr(1) + "pass" : body;
	}

	private static String[] toArray(List<String> args) {
		return args == null ? new String[0] : args.toArray(new String[0]);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
