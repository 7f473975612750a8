/*
 * Every overload of action handles one AST node type and stores a single string for it with
 * putOutputObject. Operands are read back through getOutputObject, so the cache filled by earlier
 * calls is the only channel between overloads. The private helpers build the s-expression text:
 * form does the joining, and binary, unary, outputs and sequence wrap it for the common shapes.
 * The resolver supplies names for local variables and iterators. The extractor is consulted only
 * for the type name of an enum literal.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors;

import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.utils.AstNameResolutor;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AbsOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AdditionOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AndLogicOP;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AndOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AssertStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AssignStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Atom;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryArithmeticOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryBitwiseOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryProposition;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Break;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.CaseStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.CastExpression;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ComplementOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ConstInteger;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ConstReal;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.CountOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.DeclarationStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.DivisionOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ElementOfList;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Equal;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.FalsePredicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForAllPredicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForAllStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.GreaterEqualThan;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.GreaterThan;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ITEStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ITStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ImpliesLogicOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.InputPort;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LeftShiftOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LessEqualThan;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LessThan;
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
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.PositiveOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Real;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.RigthShiftOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SetLiteral;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SubtractionOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SwitchCaseStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Symbol;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TransitionEffect;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TransitionGuard;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TruePredicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.UnaryArithmeticOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Variable;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.XorOp;
import eu.lanvolia.eclipse.standardtools.ast.utils.AstElementExtractor;
import eu.lanvolia.eclipse.standardtools.ast.visitors.ast.CachedAstVisitorAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Translates the AST of a transition guard or effect into K2, an s-expression language with one
 * prefix form per AST node: the guard "count < 10 && ready" gives
 * "(and (lt count (const 10 int)) (eq ready true))" and the effect "count = count + 1;" gives
 * "(seq (assign count (add count (const 1 int))))". Run post-order, so the translations of a
 * node's children exist when the node is translated; the root's output is the whole body.
 */
public class ASTToK2 extends CachedAstVisitorAction {

	/**
	 * Used only by the SetLiteral overload, which needs the type name inferred for a literal.
	 */
	private AstElementExtractor astElementExtractor;
	/**
	 * Unique names such as "t_0" come back only for atoms registered beforehand with
	 * createLocalVariableName. For any other atom the resolver returns the name of an earlier
	 * matching declaration, or else the plain atom name.
	 */
	private AstNameResolutor astNameResolutor;

	public ASTToK2(AstElementExtractor astElementExtractor, AstNameResolutor astNameResolutor) {
		this.astElementExtractor = astElementExtractor;
		this.astNameResolutor = astNameResolutor;
	}

	/**
	 * The guard gets no wrapper of its own: its text is exactly the translation of its one
	 * expression, so the guard "true" stays "true".
	 */
	public void action(TransitionGuard o) throws Exception {
		putOutputObject(o, getOutputObject(o.getGuard()));
	}

	/**
	 * The statements are wrapped in "seq" even when there is only one. An effect with no
	 * statements gives "(seq)", because form appends no operands.
	 */
	public void action(TransitionEffect o) throws Exception {
		putOutputObject(o, sequence(o.getStatements()));
	}

	// Constants and symbols

	public void action(ConstInteger o) throws Exception {
		// The value is appended through StringBuilder.append(Object), so the literal 10 becomes
		// "(const 10 int)".
		putOutputObject(o, form("const", o.getValue(), "int"));
	}

	public void action(ConstReal o) throws Exception {
		// The real 0.0 prints as "(const 0.0 real)", as the Pump expectation in the tests shows.
		putOutputObject(o, form("const", o.getValue(), "real"));
	}

	public void action(TruePredicate o) throws Exception {
		putOutputObject(o, "true");
	}

	public void action(FalsePredicate o) throws Exception {
		putOutputObject(o, "false");
	}

	/** An enum literal is a constant of its enumeration type, e.g. "(const HIGH Mode)". */
	public void action(SetLiteral o) throws Exception {
		putOutputObject(o, form("const", o.getAtom().getName(), astElementExtractor.getInferredSysMLSymbolTypeName(o)));
	}

	public void action(InputPort o) throws Exception {
		// Ports, parameters and variables all go through symbol, so an indexed atom of any of
		// these kinds becomes an "elem" form instead of a bare name.
		putOutputObject(o, symbol(o, o.getAtom().getName()));
	}

	public void action(OutputPort o) throws Exception {
		putOutputObject(o, symbol(o, o.getAtom().getName()));
	}

	public void action(Parameter o) throws Exception {
		putOutputObject(o, symbol(o, o.getAtom().getName()));
	}

	public void action(Variable o) throws Exception {
		putOutputObject(o, symbol(o, o.getAtom().getName()));
	}

	/** Local variables and iterators get the unique name of their declaration. */
	public void action(LocalVariable o) throws Exception {
		putOutputObject(o, symbol(o, astNameResolutor.getLocalVariableName(o.getAtom())));
	}

	// Types

	public void action(eu.lanvolia.eclipse.standardtools.ast.ASTElements.Integer o) throws Exception {
		// The type nodes yield bare keywords, which decl, cast and forall embed as their type
		// operand.
		putOutputObject(o, "int");
	}

	public void action(Real o) throws Exception {
		putOutputObject(o, "real");
	}

	public void action(eu.lanvolia.eclipse.standardtools.ast.ASTElements.Boolean o) throws Exception {
		putOutputObject(o, "bool");
	}

	public void action(eu.lanvolia.eclipse.standardtools.ast.ASTElements.Void o) throws Exception {
		putOutputObject(o, "void");
	}

	// Logic and comparison

	public void action(AndLogicOP o) throws Exception {
		// The operand list is flattened into one form, so three conjuncts give "(and a b c)"
		// rather than nested pairs; an empty list gives "(and)".
		putOutputObject(o, form("and", outputs(o.getOperands()).toArray()));
	}

	public void action(OrLogicOP o) throws Exception {
		putOutputObject(o, form("or", outputs(o.getOperands()).toArray()));
	}

	public void action(NotLogicOP o) throws Exception {
		putOutputObject(o, form("not", getOutputObject(o.getExpr())));
	}

	public void action(ImpliesLogicOp o) throws Exception {
		// Left comes before right, so "a => b" gives "(implies a b)".
		putOutputObject(o, form("implies", getOutputObject(o.getLeft()), getOutputObject(o.getRight())));
	}

	public void action(Equal o) throws Exception {
		// The six comparisons share the BinaryProposition overload of binary and differ only in
		// the operator word.
		binary(o, "eq");
	}

	public void action(NotEqual o) throws Exception {
		binary(o, "ne");
	}

	public void action(LessThan o) throws Exception {
		binary(o, "lt");
	}

	public void action(LessEqualThan o) throws Exception {
		binary(o, "le");
	}

	public void action(GreaterThan o) throws Exception {
		binary(o, "gt");
	}

	public void action(GreaterEqualThan o) throws Exception {
		binary(o, "ge");
	}

	/** "all (integer i : list) e" gives "(forall i_0 int list (implies true e))". */
	public void action(ForAllPredicate o) throws Exception {
		// The list is referenced by its name rather than by a translated node, and the iterator
		// name comes from the resolver, so the iterator's uses inside the predicate resolve to the
		// same name.
		putOutputObject(o, form("forall", astNameResolutor.getLocalVariableName(o.getIter()),
				getOutputObject(o.getTypeSpecifier()), o.getList().getName(), getOutputObject(o.getPred())));
	}

	// Arithmetic and bitwise operators

	public void action(AdditionOp o) throws Exception {
		binary(o, "add");
	}

	public void action(SubtractionOp o) throws Exception {
		binary(o, "sub");
	}

	public void action(MultiplicationOp o) throws Exception {
		binary(o, "mul");
	}

	public void action(DivisionOp o) throws Exception {
		binary(o, "div");
	}

	public void action(ModuleOp o) throws Exception {
		binary(o, "mod");
	}

	public void action(MinOp o) throws Exception {
		binary(o, "min");
	}

	public void action(MaxOp o) throws Exception {
		binary(o, "max");
	}

	public void action(PositiveOp o) throws Exception {
		unary(o, "pos");
	}

	public void action(NegativeOp o) throws Exception {
		unary(o, "neg");
	}

	public void action(AbsOp o) throws Exception {
		unary(o, "abs");
	}

	public void action(CountOp o) throws Exception {
		// Like "and", count takes any number of operands, in the order of the operand list.
		putOutputObject(o, form("count", outputs(o.getOperands()).toArray()));
	}

	public void action(AndOp o) throws Exception {
		binary(o, "bitand");
	}

	public void action(OrOp o) throws Exception {
		binary(o, "bitor");
	}

	public void action(XorOp o) throws Exception {
		binary(o, "bitxor");
	}

	public void action(LeftShiftOp o) throws Exception {
		binary(o, "shl");
	}

	public void action(RigthShiftOp o) throws Exception {
		binary(o, "shr");
	}

	public void action(ComplementOp o) throws Exception {
		putOutputObject(o, form("bitnot", getOutputObject(o.getExpr())));
	}

	public void action(CastExpression o) throws Exception {
		// The target type comes first, then the operand, for example "(cast int x)".
		putOutputObject(o, form("cast", getOutputObject(o.getTypeSpecifier()), getOutputObject(o.getExpression())));
	}

	// Statements

	public void action(AssignStatement o) throws Exception {
		// The left side is a symbol translation, so assigning to buf[0] gives "(assign (elem buf
		// (const 0 int)) ...)".
		putOutputObject(o, form("assign", getOutputObject(o.getLhs()), getOutputObject(o.getRhs())));
	}

	/** "integer t = 1;" gives "(decl t_0 int (const 1 int))"; without initializer "(decl t_0 int)". */
	public void action(DeclarationStatement o) throws Exception {
		List<Object> parts = new ArrayList<Object>();
		parts.add(astNameResolutor.getLocalVariableName(o.getVariable().getAtom()));
		parts.add(getOutputObject(o.getTypeSpecifier()));
		// A declaration without an initializer has a null rhs, and the form then ends after the
		// type.
		if (o.getRhs() != null) {
			parts.add(getOutputObject(o.getRhs()));
		}
		putOutputObject(o, form("decl", parts.toArray()));
	}

	public void action(ITStatement o) throws Exception {
		// The then branch is always a "seq", so an empty branch gives "(if c (seq))".
		putOutputObject(o, form("if", getOutputObject(o.getCondition()), sequence(o.getThen())));
	}

	public void action(ITEStatement o) throws Exception {
		// Both branches become "seq" forms, which keeps the positions fixed: condition, then,
		// else.
		putOutputObject(o, form("if", getOutputObject(o.getCondition()), sequence(o.getThen()), sequence(o.getElseStmt())));
	}

	public void action(AssertStatement o) throws Exception {
		putOutputObject(o, form("assert", getOutputObject(o.getCondition())));
	}

	/** "(switch e (case v (seq ...)) ... (default (seq ...)))". */
	public void action(SwitchCaseStatement o) throws Exception {
		List<Object> parts = new ArrayList<Object>();
		parts.add(getOutputObject(o.getExpression()));
		// The cases keep the order of getCases and come before the default.
		parts.addAll(outputs(o.getCases()));
		// A default part is always written, even when the default statement list is empty, in
		// which case it is "(default (seq))".
		parts.add(form("default", sequence(o.getDefaultStatement())));
		putOutputObject(o, form("switch", parts.toArray()));
	}

	public void action(CaseStatement o) throws Exception {
		putOutputObject(o, form("case", getOutputObject(o.getValue()), sequence(o.getStatements())));
	}

	public void action(Break o) throws Exception {
		// Break carries no operands, so its text is the fixed form.
		putOutputObject(o, "(break)");
	}

	/** "(for (assign i ...) condition (assign i ...) (seq ...))". */
	public void action(ForStatement o) throws Exception {
		// The init and increment parts are the translations of whole assignments, and only the
		// loop body is wrapped in "seq".
		putOutputObject(o, form("for", getOutputObject(o.getInitAssignment()), getOutputObject(o.getCondition()),
				getOutputObject(o.getIncrementAssignment()), sequence(o.getStatementList())));
	}

	/** "for (integer i : list) s" gives "(forall i_0 int list s)". */
	public void action(ForAllStatement o) throws Exception {
		// Unlike the other loop forms, the body here is one statement's translation placed as it
		// is, with no "seq" around it.
		putOutputObject(o, form("forall", astNameResolutor.getLocalVariableName(o.getIter()),
				getOutputObject(o.getTypeSpecifier()), o.getList().getName(), getOutputObject(o.getStatement())));
	}

	// Helpers

	/** The symbol's name, or "(elem name index)" for an element of a list. */
	private String symbol(Symbol o, String name) throws Exception {
		// The index sits on the atom, not on the symbol, so the check is made on the atom even
		// though the name was already computed by the caller.
		Atom atom = o.getAtom();
		if (atom instanceof ElementOfList) {
			return form("elem", name, getOutputObject(((ElementOfList) atom).getIndex()));
		}
		return name;
	}

	/**
	 * Three overloads with identical bodies exist because propositions, arithmetic and bitwise
	 * operations have separate AST base types.
	 */
	private void binary(BinaryProposition o, String operator) throws Exception {
		putOutputObject(o, form(operator, getOutputObject(o.getLeft()), getOutputObject(o.getRight())));
	}

	private void binary(BinaryArithmeticOp o, String operator) throws Exception {
		putOutputObject(o, form(operator, getOutputObject(o.getLeft()), getOutputObject(o.getRight())));
	}

	private void binary(BinaryBitwiseOp o, String operator) throws Exception {
		putOutputObject(o, form(operator, getOutputObject(o.getLeft()), getOutputObject(o.getRight())));
	}

	/**
	 * Covers pos, neg and abs; complement and logical not build their forms directly.
	 */
	private void unary(UnaryArithmeticOp o, String operator) throws Exception {
		putOutputObject(o, form(operator, getOutputObject(o.getExpr())));
	}

	/**
	 * The result keeps the source order of the nodes. Each node must already have an output
	 * stored, since this method only reads the cache.
	 */
	private List<Object> outputs(List<? extends EObject> nodes) throws Exception {
		List<Object> outputs = new ArrayList<Object>();
		for (EObject node : nodes) {
			outputs.add(getOutputObject(node));
		}
		return outputs;
	}

	private String sequence(List<? extends EObject> statements) throws Exception {
		return form("seq", outputs(statements).toArray());
	}

	/**
	 * With operator "lt" and operands "level" and "(const 10 int)", the result is "(lt level
	 * (const 10 int))". Operands are separated by single spaces, and no operands gives "(lt)".
	 */
	private static String form(String operator, Object... operands) {
		StringBuilder result = new StringBuilder("(").append(operator);
		for (Object operand : operands) {
			// Operands are appended through append(Object), so a null operand would appear as the
			// text "null".
			result.append(' ').append(operand);
		}
		return result.append(')').toString();
	}
}
