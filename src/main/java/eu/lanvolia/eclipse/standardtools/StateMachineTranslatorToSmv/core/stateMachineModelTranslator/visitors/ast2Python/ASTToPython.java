/*
 * Translates the AST of a state-machine guard or effect into Python source text, one node at a
 * time, as a cached visitor. Each action reads the strings already stored for a node's children
 * through getOutputObject, combines them with PythonUtil builders and stores the result for the
 * node. The overridden getOutputObject puts the indentation that the shared objectIndentation map
 * gives for a node before every line of that node's string, so every node that is read must be in
 * the map. Guards become a return statement and effects a newline-separated statement list or
 * pass, both headed by any temporary declarations cached for them, while node kinds with no Python
 * form throw an exception.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.ast2Python;

import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.utils.PythonUtil;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ASTElement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AbsOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AdditionOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AndLogicOP;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AndOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AssertStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AssignStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Assignable;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Atom;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Attribute;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryArithmeticOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryBitwiseOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryProposition;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.CaseStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.CastExpression;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ComplementOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ConstHexadecimal;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ConstInteger;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ConstOctal;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ConstReal;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Context;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.CountOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.DeclarationStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.DivisionOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ElementOfList;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Equal;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Event;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.EventCall;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.EventRecept;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.FalsePredicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForAllPredicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForAllStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.FullyQualifiedSymbol;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.GreaterEqualThan;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.GreaterThan;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ITEStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ITStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ImpliesLogicOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.InputPort;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LeftShiftOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LessEqualThan;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LessThan;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LocalAtom;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LocalVariable;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.MaxOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.MinOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ModuleOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.MultiplicationOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.NegativeOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.NotEqual;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.NotLogicOP;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.OrLogicOP;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.OrOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.OutputPort;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Parameter;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ParameterList;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ParameterListIterator;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.PositiveOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Predicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Real;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.RigthShiftOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SelfAtom;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SetLiteral;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.StateLiteral;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SubComponent;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SubtractionOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SwitchCaseStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TransitionEffect;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TransitionGuard;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TruePredicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.UnaryArithmeticOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.UnaryBitwiseOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Variable;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.XorOp;
import eu.lanvolia.eclipse.standardtools.ast.utils.AstElementExtractor;
import eu.lanvolia.eclipse.standardtools.ast.utils.AstUtils;
import eu.lanvolia.eclipse.standardtools.ast.visitors.ast.CachedAstVisitorAction;
import eu.lanvolia.eclipse.standardtools.utils.core.utils.SysMLElementExtractor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/**
 * This class is used to translate the UML statemachine guards and effects from ast to python.
 */

public class ASTToPython extends CachedAstVisitorAction {

	/**
	 * Shared with the caller and maps each AST node to its indentation level; every node whose
	 * output is read must have an entry here, or getOutputObject throws.
	 */
	private EMap<EObject, Integer> objectIndentation;
	/**
	 * Builds all the Python text fragments; this class only decides which builder to call and with
	 * which translated pieces.
	 */
	private PythonUtil pyUtil = new PythonUtil();
	/**
	 * Pending temporary-variable declarations per node, each stored as a newline-terminated block;
	 * read and blanked by getAndCleanDeclVariable.
	 */
	private HashMap<EObject, String> tempVarsDeclCache = new HashMap<>();
	/**
	 * Built on the same SysML extractor; here it is used only to infer the enum type of set
	 * literals.
	 */
	private AstElementExtractor astExtractor;
	/**
	 * Answers enum questions: whether a literal belongs to a type, and what that type is called.
	 */
	private SysMLElementExtractor sysMLExtractor;

	/**
	 * This constructor needs the sysMLExtractor in order to get information for enumerations.
	 */
	public ASTToPython(SysMLElementExtractor sysMLExtractor, EMap<EObject, Integer> objectIndentation) {
		this.objectIndentation = objectIndentation;
		this.astExtractor = new AstElementExtractor(sysMLExtractor);
		this.sysMLExtractor = sysMLExtractor;
	}

	/**
	 * This metod returns the indentation string to put at the begin of each sentence
	 * of the given object.
	 */
	private String getIndentationAsStr(EObject o) throws Exception {
		// A missing entry is an error rather than a default of zero, so a node the caller did not
		// register stops the whole translation.
		if (!objectIndentation.containsKey(o)) {
			throw new Exception(
					"Error in ASTToPython -- Unable to find the object: " + o.toString());
		}
		// The level is a count that PythonUtil turns into the indentation prefix.
		int numIndentation = objectIndentation.get(o);
		return pyUtil.getIndentationAsStr(numIndentation);
	}

	/**
	 * Self is translated as "self".
	 */
	public void action(SelfAtom o) throws Exception {
		// The cast selects the private Atom overload; a call to action(o) without it would resolve
		// to this same method and recurse without end.
		action((Atom) o);
	}

	/**
	 * Attribute is like a variable.
	 */
	public void action(Attribute o) throws Exception {
		action((Atom) o);
	}

	public void action(Context o) throws Exception {

		String ctxPyStr = "";
		// Folds the atoms from left to right into one dotted chain, starting from an empty string.
		for (Atom atom : o.getAtoms()) {
			String atomPyStr = (String) getOutputObject(atom);
			// Attribute and parameter-list atoms are read through a getter call; every other atom
			// is used exactly as it was translated.
			if ((atom instanceof Attribute) || (atom instanceof ParameterList)) {
				atomPyStr = pyUtil.createPythonGetterCall(atomPyStr, null);
			}
			ctxPyStr = pyUtil.createDotExpr(ctxPyStr, atomPyStr);
		}
		putOutputObject(o, ctxPyStr);

	}

	/**
	 * Numeric constants of every kind are emitted as String.valueOf of the stored value.
	 */
	public void action(ConstInteger o) throws Exception {
		putOutputObject(o, String.valueOf(o.getValue()));
	}

	public void action(SetLiteral o) throws Exception {

		// The literal text comes through getOutputObject and so already carries any indentation
		// registered for the atom.
		String literal = (String) getOutputObject(o.getAtom());
		Object enumElem = astExtractor.getInferredSysMLSymbolType(o);
		// The literal is accepted only if the SysML extractor finds it in the inferred enum type;
		// otherwise translation stops with an exception.
		if (sysMLExtractor.isEnumLiteral(literal, enumElem) == true) {
			String enumType = sysMLExtractor.getEnumTypeName(enumElem);
			String res = pyUtil.createDotExpr(enumType, literal);
			// Enum types are reached through self, so a literal RED of enum Color becomes a dot
			// expression of self, Color and RED.
			res = pyUtil.createDotExpr("self", res); 
			putOutputObject(o, res);
			return;
		} else {
			throw new Exception("The enum type of '" + literal + "' is null");
		}
	}

	public void action(Parameter o) throws Exception {
		action((FullyQualifiedSymbol) o);
	}

	public void action(Variable o) throws Exception {
		action((FullyQualifiedSymbol) o);
	}
	
	public void action(TruePredicate o) throws Exception {
		// Boolean literals map to Python's capitalized True and False.
		putOutputObject(o,"True");
	}

	public void action(FalsePredicate o) throws Exception {
		putOutputObject(o,"False");
	}
	public void action(NotLogicOP o) throws Exception {
		String expr = (String)getOutputObject(o.getExpr());
		// The negation is built around the already translated operand, so the operand's own
		// parentheses decide the grouping.
		String notExpr = pyUtil.createNotProposition(expr);
		putOutputObject(o, notExpr);
	}

	public void action(ImpliesLogicOp o) throws Exception {

		String leftExpr = (String) getOutputObject(o.getLeft());
		String rightExpr = (String) getOutputObject(o.getRight());
		// When the premise is the literal True, the implication reduces to its conclusion, so only
		// the right side is emitted and no implication is built.
		String res = rightExpr;
		if (!(o.getLeft() instanceof TruePredicate)){
			res = pyUtil.createImpliesStatement(leftExpr, rightExpr);
		}
		putOutputObject(o, res);
	}

	public void action(AndLogicOP o) throws Exception {
		String res = "";
		// Starting from an empty string, each operand is joined onto the running result in list
		// order; the final wrap keeps the whole conjunction grouped when it is nested inside
		// another operator.
		for (Predicate operand : o.getOperands()) {
			String operandStr = (String) getOutputObject(operand);
			res = pyUtil.createLogicAndProposition(res, operandStr);
		}
		// make sure the expression is in parenthesis
		res = pyUtil.createExprInParens(res);
		putOutputObject(o, res);
	}

	public void action(OrLogicOP o) throws Exception {
		String res = "";
		// Same folding as the conjunction above, with inclusive or as the joining operator.
		for (Predicate operand : o.getOperands()) {
			String operandStr = (String) getOutputObject(operand);
			res = pyUtil.createInclOrProposition(res, operandStr);
		}
		// make sure the expression is in parenthesis
		res = pyUtil.createExprInParens(res);
		putOutputObject(o, res);
	}

	public void action(Equal o) throws Exception {
		// All comparisons share one helper that places the Python operator between the two
		// translated sides.
		action(o, "==");
	}

	public void action(LessThan o) throws Exception {
		action(o, "<");
	}

	public void action(LessEqualThan o) throws Exception {
		action(o, "<=");
	}

	public void action(GreaterThan o) throws Exception {
		action(o, ">");
	}

	public void action(GreaterEqualThan o) throws Exception {
		action(o, ">=");
	}

	public void action(AssignStatement o) throws Exception {
		Assignable ass = o.getLhs();
		String atomPyStr = (String) getOutputObject(ass.getAtom());
		String ctxPyStr = (String) getOutputObject(ass.getCtx());
		// The right side is translated once and used in both branches below.
		String right = (String) getOutputObject(o.getRhs());
		String res;
		// A member that is written through a setter becomes a setter call on the context, with the
		// right side as its only argument; any other target gets a plain assignment to the dotted
		// name.
		if (AstUtils.isSetter(ass)) {
			List<String> argExprs = new ArrayList<>();
			argExprs.add(right);
			String setter = pyUtil.createPythonSetterCall(atomPyStr, argExprs);
			res = pyUtil.createDotExpr(ctxPyStr, setter);
		} else {
			String fqsPyStr = pyUtil.createDotExpr(ctxPyStr, atomPyStr);
			res = pyUtil.createAssignmentExpr(fqsPyStr, "=", right);
		}
		putOutputObject(o, res);
	}

	/**
	 * This method translates the guard conditions of the transitions. 
	 * It also creates the declaration of the variables used in the expression.
	 */
	public void action(TransitionGuard o) throws Exception {
		String exprStr = (String) getOutputObject(o.getGuard());
		// Declarations are looked up under the guard expression, not under the TransitionGuard
		// node, and are cleared so a second translation of the same guard does not repeat them.
		String res = getAndCleanDeclVariable(o.getGuard());
		res += pyUtil.createReturnStmt(exprStr);
		putOutputObject(o, res);
	}

	/**
	 * This method translates the effects of the transitions. 
	 * It adds the declaration of the variables used in the expression and 
	 * add 'pass' instruction if the method is empty.
	 */
	public void action(TransitionEffect o) throws Exception {
		boolean addComment = false;
		// Effect statements are joined without source-text comments.
		String res = processListOfStmt(o.getStatements(), o, addComment);
		// A Python function body cannot be empty, so an effect with no statements becomes pass.
		if (res.equals("")) {
			res = "pass";
		}
		// Declarations are prepended after the pass check, so an empty effect with pending
		// declarations yields those declarations followed by pass.
		String declVar = getAndCleanDeclVariable(o);
		res = declVar + res;
		putOutputObject(o, res);
	}

	public void action(ConstReal o) throws Exception {
		putOutputObject(o, String.valueOf(o.getValue()));
	}

	public void action(ConstHexadecimal o) throws Exception {
		putOutputObject(o, String.valueOf(o.getValue()));
	}

	public void action(ConstOctal o) throws Exception {
		putOutputObject(o, String.valueOf(o.getValue()));
	}

	public void action(NotEqual o) throws Exception {
		action(o, "!=");
	}

	public void action(PositiveOp o) throws Exception {
		// Unary plus and minus are written as prefix operators rather than as function calls.
		action(o, "+", false);
	}

	public void action(NegativeOp o) throws Exception {
		action(o, "-", false);
	}

	public void action(AbsOp o) throws Exception {
		// abs, min and max are emitted as calls to the Python built-ins of those names, with
		// isFunction set to true.
		action(o, "abs", true);
	}

	public void action(CountOp o) throws Exception {
		// Unsupported node kinds store no output and abort the translation with an exception that
		// names the kind.
		throwUnsupportedException("CountOp");
	}

	public void action(MinOp o) throws Exception {
		action(o, "min", true);
	}

	public void action(MaxOp o) throws Exception {
		action(o, "max", true);
	}

	public void action(AdditionOp o) throws Exception {
		action(o, "+");
	}

	public void action(SubtractionOp o) throws Exception {
		action(o, "-");
	}

	public void action(MultiplicationOp o) throws Exception {
		action(o, "*");
	}

	public void action(DivisionOp o) throws Exception {
		action(o, "/");
	}

	public void action(ModuleOp o) throws Exception {
		action(o, "%");
	}

	public void action(ComplementOp o) throws Exception {
		action(o, "~");
	}

	public void action(LeftShiftOp o) throws Exception {
		action(o, "<<");
	}

	public void action(RigthShiftOp o) throws Exception {
		action(o, ">>");
	}

	public void action(AndOp o) throws Exception {
		action(o, "&");
	}

	public void action(OrOp o) throws Exception {
		action(o, "|");
	}

	public void action(XorOp o) throws Exception {
		throwUnsupportedException("XorOp");
	}

	public void action(InputPort o) throws Exception {
		action((FullyQualifiedSymbol) o);
	}

	public void action(OutputPort o) throws Exception {
		action((FullyQualifiedSymbol) o);
	}

	public void action(SubComponent o) throws Exception {
		throwUnsupportedException("SubComponent");
	}

	public void action(Event o) throws Exception {
		throwUnsupportedException("Event");
	}

	public void action(EventCall o) throws Exception {
		throwUnsupportedException("EventCall");
	}

	public void action(EventRecept o) throws Exception {
		throwUnsupportedException("EventRecept");
	}

	public void action(ITStatement o) throws Exception {
		boolean addComments = false;
		String thenStr = processListOfStmt(o.getThen(), o, addComments);
		// A literally true condition drops the if wrapper and the condition string is never read;
		// the then-statements are emitted as they stand.
		if (o.getCondition() instanceof TruePredicate) {
			putOutputObject(o, thenStr);
		} else {
			String condStr = (String) getOutputObject(o.getCondition());
			String res = pyUtil.createIfThenStatement(condStr, thenStr );
			putOutputObject(o, res);
		}
	}

	public void action(ITEStatement o) throws Exception {
		String condStr = (String) getOutputObject(o.getCondition());
		boolean addComments = false;
		String thenStr = processListOfStmt(o.getThen(), o, addComments);
		
		String elseStr = processListOfStmt(o.getElseStmt(), o, addComments);
		String res = pyUtil.createIfThenElseStatement(condStr, thenStr, elseStr);
		// As in action(ITStatement), a literally true condition keeps only the then-branch, which the
		// pre-action leaves unindented.
		putOutputObject(o, o.getCondition() instanceof TruePredicate ? thenStr : res);
	}

	public void action(AssertStatement o) throws Exception {
		String condStr = (String) getOutputObject(o.getCondition());
		// The assert is built from the translated condition alone, with no message.
		String res = pyUtil.createAssert(condStr);
		putOutputObject(o, res);
	}

	public void action(ForAllPredicate o) throws Exception {
		throwUnsupportedException("ForAllPredicate");
	}

	public void action(CastExpression o) throws Exception {
		String exprStr = (String) getOutputObject(o.getExpression());
		// The type specifier resolves through the type actions at the end of the class to bool,
		// float, int or an empty string.
		String typeStr = (String) getOutputObject(o.getTypeSpecifier());
		String res = pyUtil.createCast(typeStr, exprStr);
		putOutputObject(o, res);
	}

	public void action(ElementOfList o) throws Exception {
		String index = (String) getOutputObject(o.getIndex());
		// The list name is taken as stored on the node, untranslated and with no context; only the
		// index goes through translation.
		String res = pyUtil.createElementOfArray(o.getName(), index);
		putOutputObject(o, res);
	}

	public void action(LocalVariable o) throws Exception {
		action((FullyQualifiedSymbol) o);
	}

	public void action(DeclarationStatement o) throws Exception {
		// A declaration becomes a plain Python assignment, since Python needs no type for the
		// variable.
		String left = (String) getOutputObject(o.getVariable());
		String right = (String) getOutputObject(o.getRhs());
		String res = pyUtil.createAssignmentExpr(left, "=", right);
		putOutputObject(o, res);
	}

	public void action(LocalAtom o) throws Exception {
		// o is empty, nothing to do
		putOutputObject(o, "");
	}

	public void action(ForStatement o) throws Exception {
		throwUnsupportedException("ForStatement");
	}

	public void action(ForAllStatement o) throws Exception {

		String res = "";
		// Iterator, list and body are all read as already translated strings before PythonUtil
		// combines them.
		String itId = (String) getOutputObject(o.getIter());
		String listId = (String) getOutputObject(o.getList());
		String exprStmt = (String) getOutputObject(o.getStatement());
		res = pyUtil.createAllStatement(exprStmt, itId, listId);
		// Declarations cached under this node are placed in front of the generated statement and
		// then cleared.
		String declVar = getAndCleanDeclVariable(o);
		res = declVar + res;
		putOutputObject(o, res);

	}

	public void action(SwitchCaseStatement o) throws Exception {
		throwUnsupportedException("SwitchCaseStatement");
	}

	public void action(CaseStatement o) throws Exception {
		throwUnsupportedException("CaseStatement");
	}
	
	public void action(ParameterListIterator o) throws Exception {
		action((Atom)o );
	}

	public void action(ParameterList o) throws Exception {
		// The name is read through a getter on self, ignoring any context; when a parameter list
		// is one of a Context's atoms, action(Context) wraps this text in a getter call again.
		String atomPyStr = pyUtil.createPythonSelfGetterCall(o.getName(), null);
		putOutputObject(o,atomPyStr);
	}
	
	/**
	 * Self atoms become self; any other atom is emitted under its model name, unchanged.
	 */
	private void action(Atom o) throws Exception {
		if (o instanceof SelfAtom) {
			putOutputObject(o, "self");
		} else {
			putOutputObject(o, o.getName());
		}
	}

	private void action(FullyQualifiedSymbol o) throws Exception {
		String atomPyStr = (String) getOutputObject(o.getAtom());
		String ctxPyStr = (String) getOutputObject(o.getCtx());
		// When AstUtils.isGetter accepts the symbol, the atom is wrapped in a getter call before
		// it is joined to its context, as in action(Context).
		if (AstUtils.isGetter(o, true)) {
			atomPyStr = pyUtil.createPythonGetterCall(atomPyStr, null);
		}
		String fqsPyStr = pyUtil.createDotExpr(ctxPyStr, atomPyStr);
		putOutputObject(o, fqsPyStr);
	}

	private void action(BinaryProposition o, String operator) throws Exception {
		String leftExpr = (String) getOutputObject(o.getLeft());
		String rightExpr = (String) getOutputObject(o.getRight());
		// The operator string is passed through as given, so each comparison uses the Python
		// spelling chosen by its caller.
		String res = pyUtil.createBinaryProposition(leftExpr, operator, rightExpr);
		putOutputObject(o, res);
	}

	/**
	 * Shared by binary operators and two-argument built-ins: with isFunction false the result is
	 * an infix expression, and with true it is a call with left and right as its arguments, as for
	 * min and max.
	 */
	private void action(BinaryArithmeticOp o, String operator, boolean isFunction) throws Exception {
		String leftExpr = (String) getOutputObject(o.getLeft());
		String rightExpr = (String) getOutputObject(o.getRight());
		String res = "";
		if (!isFunction) {
			res = pyUtil.createBinaryArithmeticOp(leftExpr, operator, rightExpr);
		} else {
			res = pyUtil.createOperationCallWithArgs(operator, leftExpr, rightExpr);
		}
		putOutputObject(o, res);
	}

	private void action(BinaryArithmeticOp o, String operator) throws Exception {
		action(o, operator, false);
	}

	private void action(UnaryBitwiseOp o, String operator) throws Exception {
		String expr = (String) getOutputObject(o.getExpr());
		String res = pyUtil.createUnaryBitwiseOp(expr, operator);
		putOutputObject(o, res);
	}

	/**
	 * Same choice for one operand: a prefix operator when isFunction is false, a one-argument call
	 * such as abs when it is true.
	 */
	private void action(UnaryArithmeticOp o, String operator, boolean isFunction) throws Exception {
		String expr = (String) getOutputObject(o.getExpr());
		String res = "";
		if (!isFunction) {
			res = pyUtil.createUnaryArithmeticOp(expr, operator);
		} else {
			res = pyUtil.createOperationCallWithArgs(operator, expr);
		}
		putOutputObject(o, res);
	}

	private void action(BinaryBitwiseOp o, String operator) throws Exception {
		String leftExpr = (String) getOutputObject(o.getLeft());
		String rightExpr = (String) getOutputObject(o.getRight());
		String res = pyUtil.createBinaryBitwiseOp(leftExpr, operator, rightExpr);
		putOutputObject(o, res);
	}

	/**
	 * Build a statements list string. 
	 * Every token in [stmtList] has to be an ASTElement.
	 */
	private String processListOfStmt(EList<?> stmtList, EObject o, boolean addComments)	throws Exception {

		// Each entry is cast to ASTElement, so any other entry fails with a ClassCastException;
		// each string comes through getOutputObject and so carries that statement's indentation
		// before the strings are joined with newlines.
		List<String> stmtStrList = new ArrayList<>();
		for (Object stmt : stmtList) {
			String stmtStr = getOutputObject((ASTElement) stmt, addComments);
			stmtStrList.add(stmtStr);
		}
		return pyUtil.createStatementListWithNl(stmtStrList);
	}

	/**
	 * returns the ast element string in the Python code.
	 */
    private String getOutputObject(ASTElement astElement, boolean addComment) throws Exception {
		String strObj = (String) getOutputObject(astElement);
		// With addComment set, the source text of the element is placed above its translation as a
		// comment block.
		return addComment ? addCommentToText(strObj, astElement) : strObj;
	}

    /**
	 * Add the comment with the original code at the begin of the translated code.
	 */
	private String addCommentToText(String text, ASTElement astElement) throws Exception {
		// getText never returns null, so the text reaching the regex is at least an empty string.
		String sourceText = getText(astElement);
		if (sourceText != null) {
			// (?m) makes ^ match at the start of every line, so a two-line source text becomes two
			// lines that each begin with the comment marker; an element without text gives a
			// single line holding only the marker.
			sourceText = sourceText.replaceAll("(?m)^", "#  "); // add a comment
																	// tag at the
																	// beginning
																	// of each
																	// line
		} else {
			sourceText = "# testo non presente "; 

		}
		// The source comment sits on its own lines, directly above the translated code.
		text = sourceText + "\n" + text;
		return text;
	}

	/** 
	 * The getter for the source text of an ast element.
	 */
    private String getText(ASTElement astElement) {
		// A missing source text becomes an empty string rather than null.
		if (astElement.getText() == null) {
			return "";
		}
		return removeEmptyLines(astElement.getText(), true);
	}

	/**
	 * Remove the empty lines in the text.
	 */
	public String removeEmptyLines(String text, boolean trim) {
		// Removes a line terminator that begins a line, which deletes each blank line: a, blank
		// line, b becomes a then b; lines holding only spaces stay, because their first character
		// is not a terminator.
		String outputText = text.replaceAll("(?m)^(\r\n|\r|\n)", "");
		if (trim) {
			// chomp drops one trailing line terminator, then trim strips leading and trailing
			// whitespace, including the indentation of the first line.
			outputText = StringUtils.chomp(outputText).trim();
		}
		return outputText;
	}

	/**
	 * This method is used to clear the chache if there are some temporary variables
	 * that need to be declared in the begin of the method.
	 */
	private String getAndCleanDeclVariable(EObject node) {
		// The key is kept with an empty value rather than removed, so a later setDeclVariables
		// call on the same node appends to an empty block.
		if (this.tempVarsDeclCache.containsKey(node)) {
			String res = this.tempVarsDeclCache.get(node);
			this.tempVarsDeclCache.put(node, "");
			return res;
		} else
			return "";
	}

	/**
	 * This method is used to add into the cache the new temporary variables that need to be
	 * declared in the begin of the method.
	 */
	private void setDeclVariables(EObject node, String[] declVars) throws Exception {
		// Each declaration ends with a newline so the block can go straight before the code: {a =
		// 0, b = 0} gives a = 0, newline, b = 0, newline; an empty array gives a lone newline.
		String declVarsStr = String.join("\n", declVars) + "\n";
		// Declarations for the same node accumulate in call order.
		if (this.tempVarsDeclCache.containsKey(node)) {
			String prevDecl = this.tempVarsDeclCache.get(node);
			this.tempVarsDeclCache.put(node, prevDecl + declVarsStr);
		} else
			this.tempVarsDeclCache.put(node, declVarsStr);
	}

	/**
	 * Not supported in python
	 */
	public void action(StateLiteral o) throws Exception {
		// State literals have no Python translation and stop the translation like the other
		// unsupported kinds.
		throwUnsupportedException("StateLiteral");
	}

	private void throwUnsupportedException(String unsupClass) throws Exception {
		throw new Exception(unsupClass + " not supported in Python.");
	}

	/**
	 * In python has to be translated in "bool"
	 */
	public void action(eu.lanvolia.eclipse.standardtools.ast.ASTElements.Boolean o) throws Exception {
		// Type specifiers map to Python built-in type names, which createCast then uses in casts.
		putOutputObject(o, "bool");
	}

	/**
	 * In python has to be translated in "float"
	 */
	public void action(Real o) throws Exception {
		putOutputObject(o, "float");
	}

	/**
	 * In python has to be translated in an empty string
	 */
	public void action(eu.lanvolia.eclipse.standardtools.ast.ASTElements.Void o) throws Exception {
		// Void maps to an empty type name.
		putOutputObject(o, "");
	}

	/**
	 * In python has to be translated in "int"
	 */
	public void action(eu.lanvolia.eclipse.standardtools.ast.ASTElements.Integer o) throws Exception {
		putOutputObject(o, "int");
	}

	@Override
	public Object getOutputObject(EObject inputObject) throws Exception {
		// The cached value is cast to String, so every action must store a String or this read
		// fails.
		String inputObjStr = (String) super.getOutputObject(inputObject);
		// Throws when the node has no indentation entry, so a node registered for translation but
		// not for indentation cannot be read.
		String indentation = getIndentationAsStr(inputObject);
		// Indentation goes before the first line and after every newline, so multi-line output
		// shifts as one block: with four spaces, x = 1 and y = 2 on two lines both gain four
		// spaces; because each read applies the node's own level, text nested in several
		// statements gains the levels of every node it passes through.
		return indentation + inputObjStr.replace("\n", "\n" + indentation);
	}

}
