/*
 * Stand-in for the maker's Xtext service plug-in (stubs/): a hand-written Clean C parser. A small
 * tokenizer and a recursive descent parser build the Clean C metamodel trees that the real Xtext
 * parser would build: a guard is one expression, an effect is declarations then statements,
 * returned as one CompoundStatement. A syntax error throws an Exception that gives the line and
 * column (1-based), what was expected and what was found.
 */
package eu.lanvolia.eclipse.standardtools.xtextService.core.utils;

import eu.lanvolia.tools.editor.c.expression.expression.*;
import eu.lanvolia.tools.editor.c.statement.statement.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XTextResourceUtil {

	private static final XTextResourceUtil INSTANCE = new XTextResourceUtil();

	public static XTextResourceUtil getInstance() {
		return INSTANCE;
	}

	/** Parses a guard: the whole text is one expression. */
	public Expression deserializeCleanCExpression(String text) throws Exception {
		Parser parser = new Parser(text);
		Expression result = parser.expression();
		parser.expect("");
		return result;
	}

	/** Parses an effect: declarations, then statements, as one CompoundStatement. */
	public Statement deserializeCleanCStatement(String text) throws Exception {
		Parser parser = new Parser(text);
		CompoundStatement result = parser.blockBody("");
		parser.expect("");
		return result;
	}

	private static final Set<String> KEYWORDS = Set.of("true", "false", "all", "if", "else", "switch",
			"case", "default", "break", "for", "assert", "void", "boolean", "real", "integer");
	private static final Set<String> TYPE_NAMES = Set.of("void", "boolean", "real", "integer");
	/** Blanks, a name or keyword, a real, an integer, or a symbol (two-character symbols first). */
	private static final Pattern TOKEN = Pattern.compile("(\\s+)|([A-Za-z_][A-Za-z0-9_]*)"
			+ "|([0-9]+\\.[0-9]+)|([0-9]+)|(\\|\\||&&|==|!=|<=|>=|<<|>>|[-|^&<>+*/%~!()\\[\\]{},;:.=])");
	/** The binary operators, one row per level, from the lowest precedence to the highest. */
	private static final String[][] BINARY_LEVELS = { { "||" }, { "&&" }, { "|" }, { "^" }, { "&" },
			{ "==", "!=" }, { "<", ">", "<=", ">=" }, { "<<", ">>" }, { "+", "-" }, { "*", "/", "%" } };

	private enum Kind { NAME, KEYWORD, INTEGER, REAL, SYMBOL, END }

	private record Token(Kind kind, String text, int line, int column) {
		String describe() {
			return kind == Kind.END ? "end of input" : "'" + text + "'";
		}
	}

	private static final class Parser {
		private final ExpressionFactory expressions = ExpressionFactory.eINSTANCE;
		private final StatementFactory statements = StatementFactory.eINSTANCE;
		private final List<Token> tokens;
		private int position = 0;

		Parser(String text) throws Exception {
			tokens = tokenize(text);
		}

		// ---- tokenizer ----

		private static List<Token> tokenize(String text) throws Exception {
			List<Token> result = new ArrayList<Token>();
			Matcher matcher = TOKEN.matcher(text);
			int line = 1, lineStart = 0;
			for (int i = 0; i < text.length(); i = matcher.end()) {
				int column = i - lineStart + 1;
				if (!matcher.region(i, text.length()).lookingAt()) {
					throw syntaxError(line, column, "a token", "'" + text.charAt(i) + "'");
				}
				String word = matcher.group();
				if (matcher.group(1) != null) {
					for (int j = word.indexOf('\n'); j >= 0; j = word.indexOf('\n', j + 1)) {
						line++;
						lineStart = i + j + 1;
					}
					continue;
				}
				Kind kind = Kind.SYMBOL;
				if (matcher.group(2) != null) {
					kind = KEYWORDS.contains(word) ? Kind.KEYWORD : Kind.NAME;
				} else if (matcher.group(3) != null) {
					kind = Kind.REAL;
				} else if (matcher.group(4) != null) {
					kind = Kind.INTEGER;
				}
				result.add(new Token(kind, word, line, column));
			}
			result.add(new Token(Kind.END, "", line, text.length() - lineStart + 1));
			return result;
		}

		// ---- token helpers ----

		private Token peek(int ahead) {
			return tokens.get(Math.min(position + ahead, tokens.size() - 1));
		}

		/** Whether the next token is a keyword or a symbol with this text ("" is the end). */
		private boolean at(String text) {
			return is(peek(0), text);
		}

		private static boolean is(Token token, String text) {
			return token.kind != Kind.NAME && token.text.equals(text);
		}

		private static boolean isTypeName(Token token) {
			return token.kind == Kind.KEYWORD && TYPE_NAMES.contains(token.text);
		}

		private Token next() {
			Token token = peek(0);
			position++;
			return token;
		}

		void expect(String text) throws Exception {
			if (!at(text)) {
				throw error(text.isEmpty() ? "end of input" : "'" + text + "'");
			}
			next();
		}

		private Identifier identifier() throws Exception {
			if (peek(0).kind != Kind.NAME) {
				throw error("an identifier");
			}
			Identifier id = expressions.createIdentifier();
			id.setName(next().text);
			return id;
		}

		private TypeSpecifier typeSpecifier() throws Exception {
			if (!isTypeName(peek(0))) {
				throw error("a type name");
			}
			TypeSpecifier type = expressions.createTypeSpecifier();
			type.setName(next().text);
			return type;
		}

		private Exception error(String expected) {
			Token found = peek(0);
			return syntaxError(found.line, found.column, expected, found.describe());
		}

		private static Exception syntaxError(int line, int column, String expected, String found) {
			return new Exception("Clean C syntax error at line " + line + ", column " + column + ": expected "
					+ expected + " but found " + found);
		}

		// ---- expressions ----

		Expression expression() throws Exception {
			return binary(0);
		}

		/** One level of left-associative binary operators; past the last level, a cast. */
		private Expression binary(int level) throws Exception {
			if (level == BINARY_LEVELS.length) {
				return cast();
			}
			Expression left = binary(level + 1);
			while (peek(0).kind == Kind.SYMBOL && List.of(BINARY_LEVELS[level]).contains(peek(0).text)) {
				BinaryExpression result = createBinary(level);
				result.setLeft(left);
				result.setOp(next().text);
				result.setRight(binary(level + 1));
				left = result;
			}
			return left;
		}

		private BinaryExpression createBinary(int level) {
			switch (level) {
			case 0: return expressions.createLogicalOrExpression();
			case 1: return expressions.createLogicalAndExpression();
			case 2: return expressions.createInclusiveOrExpression();
			case 3: return expressions.createExclusiveOrExpression();
			case 4: return expressions.createAndExpression();
			case 5: return expressions.createEqualityExpression();
			case 6: return expressions.createRelationalExpression();
			case 7: return expressions.createShiftExpression();
			case 8: return expressions.createAdditiveExpression();
			default: return expressions.createMultiplicativeExpression();
			}
		}

		/** "(T) e" when a type name sits alone in the parentheses, otherwise a unary expression. */
		private Expression cast() throws Exception {
			if (at("(") && isTypeName(peek(1)) && is(peek(2), ")")) {
				expect("(");
				CastExpression result = expressions.createCastExpression();
				result.setTypeSpecifier(typeSpecifier());
				expect(")");
				result.setRight(cast());
				return result;
			}
			return unary();
		}

		private Expression unary() throws Exception {
			if (at("+") || at("-") || at("~") || at("!")) {
				UnaryExpression result = expressions.createUnaryExpression();
				result.setOp(next().text);
				result.setRight(cast());
				return result;
			}
			return postfix();
		}

		/** Index "a[i]", call "f(x, y)" (of a plain name only) and member "a.b", repeatable. */
		private Expression postfix() throws Exception {
			Expression result = primary();
			while (at("[") || at(".") || at("(") && result instanceof Identifier) {
				PostfixExpression postfix = expressions.createPostfixExpression();
				postfix.setLeft(result);
				String operator = next().text;
				if (operator.equals("[")) {
					postfix.setIndex(expression());
					expect("]");
				} else if (operator.equals("(")) {
					if (!at(")")) {
						ArgumentExpressionList arguments = expressions.createArgumentExpressionList();
						arguments.getExpression().add(expression());
						while (at(",")) {
							next();
							arguments.getExpression().add(expression());
						}
						postfix.setArgumentList(arguments);
					}
					expect(")");
				} else {
					postfix.setRight(identifier().getName());
				}
				result = postfix;
			}
			return result;
		}

		private Expression primary() throws Exception {
			Token token = peek(0);
			if (token.kind == Kind.NAME) {
				return identifier();
			} else if (token.kind == Kind.INTEGER) {
				DecimalLiteral literal = expressions.createDecimalLiteral();
				literal.setValue(next().text);
				return literal;
			} else if (token.kind == Kind.REAL) {
				FloatingPointLiteral literal = expressions.createFloatingPointLiteral();
				literal.setValue(next().text);
				return literal;
			} else if (at("true") || at("false")) {
				BooleanLiteral literal = expressions.createBooleanLiteral();
				literal.setValue(next().text);
				return literal;
			} else if (at("(")) {
				next();
				ParsExpression result = expressions.createParsExpression();
				result.setExp(expression());
				expect(")");
				return result;
			} else if (at("all")) {
				// all (T i : list) e, where the body e reaches as far right as it can
				next();
				expect("(");
				AllExpression result = expressions.createAllExpression();
				result.setIteratorType(typeSpecifier());
				result.setIteratorId(identifier());
				expect(":");
				result.setListId(postfix());
				expect(")");
				result.setExpression(expression());
				return result;
			}
			throw error("an expression");
		}

		// ---- statements ----

		/** Declarations, then statements, up to the closing text ("}", or "" for the end). */
		CompoundStatement blockBody(String closer) throws Exception {
			CompoundStatement result = statements.createCompoundStatement();
			if (isTypeName(peek(0))) {
				DeclarationList declarations = statements.createDeclarationList();
				while (isTypeName(peek(0))) {
					declarations.getDeclaration().add(declaration());
				}
				result.setDecList(declarations);
			}
			StatementList list = statements.createStatementList();
			while (!at(closer) && !at("")) {
				list.getStatement().add(statement());
			}
			result.setStmtList(list);
			return result;
		}

		/** "integer x = 1, y;" */
		private Declaration declaration() throws Exception {
			DeclarationSpecifier specifier = expressions.createDeclarationSpecifier();
			specifier.setName(next().text);
			DeclarationSpecifiers specifiers = statements.createDeclarationSpecifiers();
			specifiers.getSpecifier().add(specifier);
			InitDeclaratorList declarators = statements.createInitDeclaratorList();
			declarators.getList().add(initDeclarator());
			while (at(",")) {
				next();
				declarators.getList().add(initDeclarator());
			}
			expect(";");
			Declaration result = statements.createDeclaration();
			result.setSpecifier(specifiers);
			result.setDeclaratorList(declarators);
			return result;
		}

		/** "x" or "x = e" */
		private InitDeclarator initDeclarator() throws Exception {
			InitDeclarator result = statements.createInitDeclarator();
			Declarator declarator = statements.createDeclarator();
			declarator.setId(identifier());
			result.setDeclarator(declarator);
			if (at("=")) {
				next();
				Initializer initializer = statements.createInitializer();
				initializer.setExpression(expression());
				result.setInitializer(initializer);
			}
			return result;
		}

		private Statement statement() throws Exception {
			if (at("{")) {
				next();
				CompoundStatement result = blockBody("}");
				expect("}");
				return result;
			} else if (at("if")) {
				next();
				IfStatement result = statements.createIfStatement();
				result.setExpression(condition());
				result.setStatement(statement());
				if (at("else")) {
					next();
					result.setElseStatement(statement());
				}
				return result;
			} else if (at("switch")) {
				return switchStatement();
			} else if (at("break")) {
				next();
				expect(";");
				return statements.createBreakStatement();
			} else if (at("for")) {
				return forStatement();
			} else if (at("assert")) {
				next();
				AssertStatement result = statements.createAssertStatement();
				result.setExpression(condition());
				expect(";");
				return result;
			} else if (isTypeName(peek(0))) {
				throw error("a statement (declarations come first)");
			} else if (at(";")) {
				next();
				return statements.createExpressionStatement();
			}
			// as in C, only a name or a postfix form such as a[i] can be assigned to
			Expression left = expression();
			if (at("=") && (left instanceof Identifier || left instanceof PostfixExpression)) {
				AssignmentExpression assignment = expressions.createAssignmentExpression();
				assignment.setLeft(left);
				assignment.setOp(next().text);
				assignment.setRight(expression());
				expect(";");
				AssignmentStatement result = statements.createAssignmentStatement();
				result.setExpression(assignment);
				return result;
			}
			expect(";");
			ExpressionStatement result = statements.createExpressionStatement();
			result.setExpression(left);
			return result;
		}

		/** "( e )" after if and assert. */
		private Expression condition() throws Exception {
			expect("(");
			Expression result = expression();
			expect(")");
			return result;
		}

		/**
		 * The body holds "case e: s ..." (a case takes the statements up to the next label, as one
		 * compound statement, so that its break stays in it), "default: s" and plain statements.
		 */
		private Statement switchStatement() throws Exception {
			next();
			SwitchStatement result = statements.createSwitchStatement();
			result.setExpression(condition());
			expect("{");
			StatementList list = statements.createStatementList();
			while (!at("}") && !at("")) {
				if (at("case") || at("default")) {
					LabeledStatement labeled = statements.createLabeledStatement();
					boolean isCase = next().text.equals("case");
					if (isCase) {
						labeled.setExpression(expression());
					}
					expect(":");
					labeled.setStatement(isCase ? caseBody() : statement());
					list.getStatement().add(labeled);
				} else {
					list.getStatement().add(statement());
				}
			}
			expect("}");
			CompoundStatement body = statements.createCompoundStatement();
			body.setStmtList(list);
			result.setStatement(body);
			return result;
		}

		private CompoundStatement caseBody() throws Exception {
			CompoundStatement result = statements.createCompoundStatement();
			result.setStmtList(statements.createStatementList());
			while (!at("case") && !at("default") && !at("}") && !at("")) {
				result.getStmtList().getStatement().add(statement());
			}
			return result;
		}

		/** "for (i = 0; i < n; i = i + 1) s" or "for (integer i : list) s". */
		private Statement forStatement() throws Exception {
			next();
			expect("(");
			if (isTypeName(peek(0))) {
				IterationStatement result = statements.createIterationStatement();
				result.setIteratorType(typeSpecifier());
				result.setIteratorId(identifier());
				expect(":");
				result.setListId(postfix());
				expect(")");
				result.setStatement(statement());
				return result;
			}
			ForStatement result = statements.createForStatement();
			result.setInitId(identifier());
			expect("=");
			result.setInit(expression());
			expect(";");
			result.setCondition(expression());
			expect(";");
			result.setIncrementId(identifier());
			expect("=");
			result.setIncrement(expression());
			expect(")");
			result.setStatement(statement());
			return result;
		}
	}
}
