/*
 * Translates nodes of a state-machine AST into an EMF model of SMV expressions and assignments,
 * with one action method per node kind. Each action reads the translations already stored for its
 * child nodes through getOutputObject, builds a new SMV or base-type element from the two factory
 * singletons, and records it for the node with putOutputObject, so a node's children must be
 * handled before the node itself. The overridden putOutputObject wraps every compound Expression
 * in a BoundedExpression before storing it, which keeps operator nesting intact when a parent
 * reuses it. Identifier-like nodes read a plain name String stored for their atom, and node kinds
 * with no SMV form throw an Exception instead of storing a result.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.ast2smv;

import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AbsOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AdditionOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AndLogicOP;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AndOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AssertStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AssignStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Atom;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Attribute;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BlockExpression;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BlockStatement;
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
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.FunctionCall;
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
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SubComponent;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SubtractionOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SwitchCaseStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TransitionEffect;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TransitionGuard;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TruePredicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Variable;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.XorOp;
import eu.lanvolia.eclipse.standardtools.ast.visitors.ast.CachedAstVisitorAction;
import eu.lanvolia.tools.editor.basetype.baseType.AddSubOperator;
import eu.lanvolia.tools.editor.basetype.baseType.BaseTypeFactory;
import eu.lanvolia.tools.editor.basetype.baseType.BooleanLiteral;
import eu.lanvolia.tools.editor.basetype.baseType.EqualityOperator;
import eu.lanvolia.tools.editor.basetype.baseType.Expression;
import eu.lanvolia.tools.editor.basetype.baseType.ExtendedMulDivOperator;
import eu.lanvolia.tools.editor.basetype.baseType.Identifier;
import eu.lanvolia.tools.editor.basetype.baseType.InfiniteLiteral;
import eu.lanvolia.tools.editor.basetype.baseType.IntegerLiteral;
import eu.lanvolia.tools.editor.basetype.baseType.LogicalAndOperator;
import eu.lanvolia.tools.editor.basetype.baseType.LogicalOrOperator;
import eu.lanvolia.tools.editor.basetype.baseType.MathLiteral;
import eu.lanvolia.tools.editor.basetype.baseType.RealLiteral;
import eu.lanvolia.tools.editor.basetype.baseType.RelationalOperator;
import eu.lanvolia.tools.editor.basetype.baseType.UnaryAlgebraicOperator;
import eu.lanvolia.tools.editor.basetype.baseType.UnaryLogicalOperator;
import eu.lanvolia.tools.editor.basetype.baseType.WordLiteral;
import eu.lanvolia.tools.editor.nusmv.smv.ACosExpression;
import eu.lanvolia.tools.editor.nusmv.smv.ASinExpression;
import eu.lanvolia.tools.editor.nusmv.smv.ATanExpression;
import eu.lanvolia.tools.editor.nusmv.smv.AbsExpression;
import eu.lanvolia.tools.editor.nusmv.smv.AddSubExpression;
import eu.lanvolia.tools.editor.nusmv.smv.AssignBody;
import eu.lanvolia.tools.editor.nusmv.smv.BoundedExpression;
import eu.lanvolia.tools.editor.nusmv.smv.ComplexIdentifier;
import eu.lanvolia.tools.editor.nusmv.smv.ConditionalExpression;
import eu.lanvolia.tools.editor.nusmv.smv.CosExpression;
import eu.lanvolia.tools.editor.nusmv.smv.CountExpression;
import eu.lanvolia.tools.editor.nusmv.smv.EqualityExpression;
import eu.lanvolia.tools.editor.nusmv.smv.ExpExpression;
import eu.lanvolia.tools.editor.nusmv.smv.ExtendExpression;
import eu.lanvolia.tools.editor.nusmv.smv.LnExpression;
import eu.lanvolia.tools.editor.nusmv.smv.LogicalAndExpression;
import eu.lanvolia.tools.editor.nusmv.smv.LogicalOrExpression;
import eu.lanvolia.tools.editor.nusmv.smv.MaxExpression;
import eu.lanvolia.tools.editor.nusmv.smv.MinExpression;
import eu.lanvolia.tools.editor.nusmv.smv.MulDivExpression;
import eu.lanvolia.tools.editor.nusmv.smv.NextExpression;
import eu.lanvolia.tools.editor.nusmv.smv.PowExpression;
import eu.lanvolia.tools.editor.nusmv.smv.RelationalExpression;
import eu.lanvolia.tools.editor.nusmv.smv.ResizeExpression;
import eu.lanvolia.tools.editor.nusmv.smv.SinExpression;
import eu.lanvolia.tools.editor.nusmv.smv.SmvFactory;
import eu.lanvolia.tools.editor.nusmv.smv.SqrtExpression;
import eu.lanvolia.tools.editor.nusmv.smv.TanExpression;
import eu.lanvolia.tools.editor.nusmv.smv.UnaryAlgebraicExpression;
import eu.lanvolia.tools.editor.nusmv.smv.UnaryLogicalExpression;
import eu.lanvolia.tools.editor.nusmv.smv.UserFunctionExpression;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This class defines the actions to execute over the AST nodes during the
 * traversal. Each node is translated into the corresponding element of the
 * EMF model of SMV expressions, built with the SMV and base type factories.
 */
public class ASTToSmvExpr extends CachedAstVisitorAction {

	/**
	 * Shared factory singleton for every SMV-specific element built here, such as
	 * ComplexIdentifier, the binary and unary expressions, the function expressions and the
	 * assignment bodies.
	 */
	protected final SmvFactory smvFactory = SmvFactory.eINSTANCE;
	/**
	 * Shared factory singleton for the base-type pieces: identifiers, literals and the operator
	 * objects whose name string becomes the printed symbol.
	 */
	protected final BaseTypeFactory baseTypeFactory = BaseTypeFactory.eINSTANCE;

	/**
	 * Stores nothing for a self atom, because its only use is as the single atom that the Context
	 * action checks.
	 */
	public void action(SelfAtom o) throws Exception {}
	
	/**
	 * Stores the bare name String rather than an SMV element, because the identifier-building
	 * actions below cast their atom's output to String and wrap it themselves.
	 */
	public void action(Attribute o) throws Exception {
		putOutputObject(o, o.getName());
	}

	/**
	 * Dot notation (Context) unsupported yet: only a single self atom is
	 * accepted.
	 */
	public void action(Context o) throws Exception {
		// Any count other than one is rejected, so both an empty atom list and a chain such as
		// self.a.b throw the same Exception.
		if (o.getAtoms().size() != 1) 
			throw new Exception("Dot notation not supported");
		Atom contextAtom = o.getAtoms().get(0);
		// Only a lone SelfAtom passes; the Context stores no output of its own, so parents cannot
		// read a translation for it.
		if (!(contextAtom instanceof SelfAtom))
			throw new Exception("Dot notation not supported");
	}

	// Constants
	// ===========================================================================================

	public void action(ConstInteger o) throws Exception {
		// The value becomes its decimal text through String.valueOf, for example 42 becomes "42";
		// an IntegerLiteral is in the atomic list of addParenthesis, so it is stored without
		// brackets.
		IntegerLiteral res = baseTypeFactory.createIntegerLiteral();
		res.setValue(String.valueOf(o.getValue()));
		putOutputObject(o, res);
	}

	// Atoms
	// ===========================================================================================

	public void action(SetLiteral o) throws Exception {
		// Same identifier pattern as StateLiteral, Parameter, Variable and the ports: the atom's
		// stored String becomes an Identifier inside a ComplexIdentifier, which addParenthesis
		// leaves unwrapped.
		ComplexIdentifier res = smvFactory.createComplexIdentifier();
		Identifier id = baseTypeFactory.createIdentifier();
		// The cast needs the atom's stored output to be a String, as the Attribute action stores;
		// any other stored type fails here with a ClassCastException.
		id.setValue((String)getOutputObject(o.getAtom()));
		res.setIdentifier(id);
		putOutputObject(o, res);
	}

	/**
	 * A state name becomes a plain SMV identifier, so comparing a state variable with it yields an
	 * ordinary equality on names.
	 */
	public void action(StateLiteral o) throws Exception {
		ComplexIdentifier res = smvFactory.createComplexIdentifier();
		Identifier id = baseTypeFactory.createIdentifier();
		id.setValue((String)getOutputObject(o.getAtom()));
		res.setIdentifier(id);
		putOutputObject(o, res);
	}

	/**
	 * Parameters are referenced by name only, with no scope prefix added.
	 */
	public void action(Parameter o) throws Exception {
		ComplexIdentifier res = smvFactory.createComplexIdentifier();
		Identifier ident = baseTypeFactory.createIdentifier();
		ident.setValue((String)getOutputObject(o.getAtom()));
		res.setIdentifier(ident);
		putOutputObject(o, res);
	}

	/**
	 * A variable reference becomes the identifier with its atom's name, and this ComplexIdentifier
	 * is what AssignStatement and ITEStatement cast the left-hand side to.
	 */
	public void action(Variable o) throws Exception {
		ComplexIdentifier res = smvFactory.createComplexIdentifier();
		Identifier ident = baseTypeFactory.createIdentifier();
		ident.setValue((String)getOutputObject(o.getAtom()));
		res.setIdentifier(ident);
		putOutputObject(o, res);
	}

	// Logical operators
	// ===========================================================================================

	public void action(TruePredicate o) throws Exception {
		// The SMV boolean keyword is spelled in upper case, so the literal carries "TRUE";
		// FalsePredicate below does the same with "FALSE".
		BooleanLiteral res = baseTypeFactory.createBooleanLiteral();
		res.setValue("TRUE");
		putOutputObject(o, res);
	}

	public void action(FalsePredicate o) throws Exception {
		BooleanLiteral res = baseTypeFactory.createBooleanLiteral();
		res.setValue("FALSE");
		putOutputObject(o, res);
	}

	public void action(NotLogicOP o) throws Exception {
		// Builds a unary logical expression with the "!" operator; the operand is the child's
		// stored translation, already bracketed if compound, so not (a & b) yields !(a & b).
		UnaryLogicalExpression res = smvFactory.createUnaryLogicalExpression();
		UnaryLogicalOperator op = baseTypeFactory.createUnaryLogicalOperator();
		op.setName("!");
		res.setOp(op);
		res.setOperand((Expression)getOutputObject(o.getExpr()));
		putOutputObject(o, res);
	}

	public void action(ImpliesLogicOp o) throws Exception {
		// a->b <-> !a|b
		LogicalOrExpression res = smvFactory.createLogicalOrExpression();

		// Left.
		Expression leftExpr = (Expression)getOutputObject(o.getLeft());
		// The negation is built by hand and never passed through putOutputObject, so it is not
		// bracketed by itself; only the whole disjunction is. Tracing (x & y) -> z: the left child
		// is stored as (x & y), this node becomes !(x & y), and the stored result is (!(x & y) |
		// z).
		UnaryLogicalExpression notLeftExpr = smvFactory.createUnaryLogicalExpression();
		UnaryLogicalOperator notOp = baseTypeFactory.createUnaryLogicalOperator();
		notOp.setName("!");
		notLeftExpr.setOp(notOp);
		notLeftExpr.setOperand(leftExpr);
		
		// Left must hold the negated premise and right the conclusion, since the disjunction is
		// only equivalent to the implication in that arrangement.
		res.setLeft(notLeftExpr);
		
		//Right
		res.setRight((Expression)getOutputObject(o.getRight()));
		
		// Or symbol
		LogicalOrOperator op = baseTypeFactory.createLogicalOrOperator();
		// The operator is the same "|" used by OrLogicOP, so an implication and a disjunction
		// print alike apart from the added negation.
		op.setName("|");
		res.setOp(op);
		putOutputObject(o, res);
	}
	
	public void action(AndLogicOP o) throws Exception {
		// Builds a binary conjunction from the predicate list, keeping the list order: the first
		// predicate becomes the left side and the second the right.
		LogicalAndExpression res = smvFactory.createLogicalAndExpression();
		EList<Predicate> predicates = o.getOperands();
		// Exactly two operands are accepted; a flat list of three throws with the count in the
		// message, for example "AndLogicOP with 3 predicates is not supported.", and an empty list
		// throws with 0.
		if (predicates.size() != 2) throw new Exception(
				"AndLogicOP with "+predicates.size()+" predicates is not supported.");
		res.setLeft((Expression)getOutputObject(predicates.get(0)));
		res.setRight((Expression)getOutputObject(predicates.get(1)));
		LogicalAndOperator op = baseTypeFactory.createLogicalAndOperator();
		op.setName("&");
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(OrLogicOP o) throws Exception {
		// Mirror of AndLogicOP with "|": exactly two operands, left from the first and right from
		// the second.
		LogicalOrExpression res = smvFactory.createLogicalOrExpression();
		EList<Predicate> predicates = o.getOperands();
		if (predicates.size() != 2) throw new Exception(
				"OrLogicOP with "+predicates.size()+" predicates is not supported.");
		res.setLeft((Expression)getOutputObject(predicates.get(0)));
		res.setRight((Expression)getOutputObject(predicates.get(1)));
		LogicalOrOperator op = baseTypeFactory.createLogicalOrOperator();
		op.setName("|");
		res.setOp(op);
		putOutputObject(o, res);
	}

	// Comparison
	// ===========================================================================================

	public void action(Equal o) throws Exception {
		// Equality is built as an EqualityExpression with "=", the single-character SMV form;
		// NotEqual below uses the same element type with "!=".
		EqualityExpression res = smvFactory.createEqualityExpression();
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		EqualityOperator op = baseTypeFactory.createEqualityOperator();
		op.setName("=");
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(LessThan o) throws Exception {
		// The four ordering comparisons differ only in the operator name set on a
		// RelationalExpression; operands keep their source order, so a < b stays a < b.
		RelationalExpression res = smvFactory.createRelationalExpression();
		RelationalOperator op = baseTypeFactory.createRelationalOperator();
		op.setName("<");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(LessEqualThan o) throws Exception {
		RelationalExpression res = smvFactory.createRelationalExpression();
		RelationalOperator op = baseTypeFactory.createRelationalOperator();
		op.setName("<=");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(GreaterThan o) throws Exception {
		RelationalExpression res = smvFactory.createRelationalExpression();
		RelationalOperator op = baseTypeFactory.createRelationalOperator();
		op.setName(">");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(GreaterEqualThan o) throws Exception {
		RelationalExpression res = smvFactory.createRelationalExpression();
		RelationalOperator op = baseTypeFactory.createRelationalOperator();
		op.setName(">=");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	// Statements (transition effect)
	// ===========================================================================================

	public void action(AssignStatement o) throws Exception {
		// The assignment body takes the right-hand side as an Expression and the left-hand side as
		// a ComplexIdentifier, so the target must be a node kind whose action stores a
		// ComplexIdentifier, such as Variable or OutputPort.
		AssignBody res = smvFactory.createVarBodyAssign();
		res.setExpression((Expression)getOutputObject(o.getRhs()));
		res.setVariable((ComplexIdentifier)getOutputObject(o.getLhs()));
		putOutputObject(o, res);
	}
	
	public void action(TransitionGuard o) throws Exception {
		// The guard expression is placed inside a BoundedExpression, so the guard is bracketed as
		// a whole; as an Expression it also goes through addParenthesis when stored.
		BoundedExpression res = smvFactory.createBoundedExpression();
		res.setExpression((Expression)getOutputObject(o.getGuard()));
		putOutputObject(o, res);
	}

	public void action(TransitionEffect o) throws Exception {
		// Collects the stored translation of each effect statement in source order; the list is
		// not an Expression, so putOutputObject stores it without wrapping.
		EList<Object> stmtList = new BasicEList<Object>();
		for (Statement stmt : o.getStatements().getStatements()) {
			// Reads outputs stored earlier, so every statement of the effect must already have
			// been visited; a statement kind that throws, such as ForStatement, stops the effect
			// before this point.
			Object smvStmt = this.getOutputObject(stmt);
			stmtList.add(smvStmt);
		}
		this.putOutputObject(o, stmtList);
	}

	// Constants
	// ===========================================================================================
	
	public void action(ConstReal o) throws Exception {
		// The value is turned into text with String.valueOf and stored as a RealLiteral, which
		// addParenthesis leaves unwrapped.
		RealLiteral res = baseTypeFactory.createRealLiteral();
		res.setValue(String.valueOf(o.getValue()));
		putOutputObject(o, res);
	}

	public void action(ConstHexadecimal o) throws Exception {
		// Hexadecimal constants are emitted as an identifier holding String.valueOf of the node's
		// value, not as an IntegerLiteral; being a ComplexIdentifier, the result is never
		// bracketed.
		ComplexIdentifier res = smvFactory.createComplexIdentifier();
		Identifier ident = baseTypeFactory.createIdentifier();
		ident.setValue(String.valueOf(o.getValue()));
		res.setIdentifier(ident);
		putOutputObject(o, res);
	}

	public void action(ConstOctal o) throws Exception {
		// Handled exactly like ConstHexadecimal: the String.valueOf text of the value goes into an
		// identifier.
		ComplexIdentifier res = smvFactory.createComplexIdentifier();
		Identifier ident = baseTypeFactory.createIdentifier();
		ident.setValue(String.valueOf(o.getValue()));
		res.setIdentifier(ident);
		putOutputObject(o, res);
	}

	public void action(NotEqual o) throws Exception {
		// Same construction as Equal, with the operator named "!=".
		EqualityExpression res = smvFactory.createEqualityExpression();
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		EqualityOperator op = baseTypeFactory.createEqualityOperator();
		op.setName("!=");
		res.setOp(op);
		putOutputObject(o, res);
	}	

	// Arithmetic
	// ===============================================================================================

	public void action(PositiveOp o) throws Exception {
		// Unary plus keeps the operand's stored form, already bracketed if compound, so +(a - b)
		// stays bracketed.
		UnaryAlgebraicExpression res =  smvFactory.createUnaryAlgebraicExpression();
		UnaryAlgebraicOperator op = baseTypeFactory.createUnaryAlgebraicOperator();
		op.setName("+");
		res.setOp(op);
		res.setOperand((Expression)getOutputObject(o.getExpr()));
		putOutputObject(o, res);
	}

	public void action(NegativeOp o) throws Exception {
		// Unary minus; for a compound operand such as a + b the result is -(a + b), and the whole
		// unary expression is then bracketed again when stored.
		UnaryAlgebraicExpression res =  smvFactory.createUnaryAlgebraicExpression();
		UnaryAlgebraicOperator op = baseTypeFactory.createUnaryAlgebraicOperator();
		op.setName("-");
		res.setOp(op);
		res.setOperand((Expression)getOutputObject(o.getExpr()));
		putOutputObject(o, res);
	}
	
	public void action(AbsOp o) throws Exception {
		// Builds an abs function application whose single argument is the child's translation; the
		// function name is set as a plain String here, unlike user functions, which take an
		// Identifier.
		AbsExpression res =  smvFactory.createAbsExpression();
		res.setFunction("abs");
		res.setArgument((Expression)getOutputObject(o.getExpr()));
		putOutputObject(o, res);
	}

	public void action(CountOp o) throws Exception {
		// Every operand is translated in order and added to the argument list of the count
		// expression.
		CountExpression res =  smvFactory.createCountExpression();
		// Only a null operand list throws; an empty list passes and yields a count with no
		// arguments.
		if (o.getOperands() == null) throw new Exception(
				"No Expression inside count: "+o);
		res.setFunction("count");
		for (eu.lanvolia.eclipse.standardtools.ast.ASTElements.Expression arg : o.getOperands()) {
			res.getArguments().add((Expression)getOutputObject(arg));			
		}
		putOutputObject(o, res);
	}

	public void action(MinOp o) throws Exception {
		// Binary min: the left child becomes argument1 and the right child argument2; MaxOp below
		// is built the same way with "max".
		MinExpression res =  smvFactory.createMinExpression();
		res.setFunction("min");
		res.setArgument1((Expression)getOutputObject(o.getLeft()));
		res.setArgument2((Expression)getOutputObject(o.getRight()));
		putOutputObject(o, res);
	}

	public void action(MaxOp o) throws Exception {
		MaxExpression res =  smvFactory.createMaxExpression();
		res.setFunction("max");
		res.setArgument1((Expression)getOutputObject(o.getLeft()));
		res.setArgument2((Expression)getOutputObject(o.getRight()));
		putOutputObject(o, res);
	}

	public void action(AdditionOp o) throws Exception {
		// Addition and subtraction share AddSubExpression and differ only in the operator name;
		// left and right keep source order, which matters for subtraction, where a - b must not
		// become b - a.
		AddSubExpression res =  smvFactory.createAddSubExpression();
		AddSubOperator op = baseTypeFactory.createAddSubOperator();
		op.setName("+");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(SubtractionOp o) throws Exception {
		AddSubExpression res =  smvFactory.createAddSubExpression();
		AddSubOperator op = baseTypeFactory.createAddSubOperator();
		op.setName("-");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(MultiplicationOp o) throws Exception {
		// Multiplication, division, mod and both shifts are all built as MulDivExpression, only
		// the operator name changing: "*", "/", "mod", "<<" or ">>".
		MulDivExpression res =  smvFactory.createMulDivExpression();
		ExtendedMulDivOperator op = baseTypeFactory.createExtendedMulDivOperator();
		op.setName("*");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(DivisionOp o) throws Exception {
		MulDivExpression res =  smvFactory.createMulDivExpression();
		ExtendedMulDivOperator op = baseTypeFactory.createExtendedMulDivOperator();
		op.setName("/");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(ModuleOp o) throws Exception {
		MulDivExpression res =  smvFactory.createMulDivExpression();
		ExtendedMulDivOperator op = baseTypeFactory.createExtendedMulDivOperator();
		// Modulo uses the SMV keyword "mod" as operator name instead of a symbol.
		op.setName("mod");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(ComplementOp o) throws Exception {
		// Bitwise complement has no translation, so the node's toString output is put into the
		// message and an Exception is thrown.
		throw new Exception("Node '"+o+"' not supported.");
	}

	public void action(LeftShiftOp o) throws Exception {
		MulDivExpression res =  smvFactory.createMulDivExpression();
		ExtendedMulDivOperator op = baseTypeFactory.createExtendedMulDivOperator();
		// Left shift goes into the same MulDivExpression as multiplication, with "<<" as the
		// operator name.
		op.setName("<<");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(RigthShiftOp o) throws Exception {
		MulDivExpression res =  smvFactory.createMulDivExpression();
		ExtendedMulDivOperator op = baseTypeFactory.createExtendedMulDivOperator();
		// Right shift, built like LeftShiftOp with ">>".
		op.setName(">>");
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		res.setOp(op);
		putOutputObject(o, res);
	}

	// TODO: check BASEINTERPRETER <-> SMV translation for AND/OR/XOR. 
	public void action(AndOp o) throws Exception {
		// The AST's AndOp is emitted as a LogicalAndExpression with "&", the same shape AndLogicOP
		// produces, but with separate left and right children instead of an operand list.
		LogicalAndExpression res = smvFactory.createLogicalAndExpression();
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		LogicalAndOperator op = baseTypeFactory.createLogicalAndOperator();
		op.setName("&");
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(OrOp o) throws Exception {
		// OrOp is emitted as a LogicalOrExpression with "|", like OrLogicOP.
		LogicalOrExpression res = smvFactory.createLogicalOrExpression();
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		LogicalOrOperator op = baseTypeFactory.createLogicalOrOperator();
		op.setName("|");
		res.setOp(op);
		putOutputObject(o, res);
	}

	public void action(XorOp o) throws Exception {
		// XorOp reuses the LogicalOrExpression element and sets its operator name to "xor", so the
		// printed operator comes from the name and not from the element type.
		LogicalOrExpression res = smvFactory.createLogicalOrExpression();
		res.setLeft((Expression)getOutputObject(o.getLeft()));
		res.setRight((Expression)getOutputObject(o.getRight()));
		LogicalOrOperator op = baseTypeFactory.createLogicalOrOperator();
		op.setName("xor");
		res.setOp(op);
		putOutputObject(o, res);
	}

	// INPUT/OUTPUT port
	// ===============================================================================================

	public void action(InputPort o) throws Exception {
		// An input port is referenced by its atom's name, built the same way as a variable.
		ComplexIdentifier res = smvFactory.createComplexIdentifier();
		Identifier ident = baseTypeFactory.createIdentifier();
		ident.setValue((String)getOutputObject(o.getAtom()));
		res.setIdentifier(ident);
		putOutputObject(o, res);
	}

	public void action(OutputPort o) throws Exception {
		// Output ports are also plain identifiers, which lets an AssignStatement target one, since
		// its left-hand side is cast to ComplexIdentifier.
		ComplexIdentifier res = smvFactory.createComplexIdentifier();
		Identifier ident = baseTypeFactory.createIdentifier();
		ident.setValue((String)getOutputObject(o.getAtom()));
		res.setIdentifier(ident);
		putOutputObject(o, res);
	}

	// Statements (state behaviors)
	// ===========================================================================================
	
	public void action(LocalVariable o) throws Exception {
		// Local variables have no translation; every node of the kinds below that only throw stops
		// translation with a message naming the kind.
		throw new Exception("LocalVariable not supported yet.");
	}

	public void action(DeclarationStatement o) throws Exception {
		// Declarations inside state behaviours are rejected the same way.
		throw new Exception("DeclarationStatement not supported yet.");
	}

	public void action(SubComponent o) throws Exception {
		// Dot notation
		throw new Exception("Node '"+o+"' (dot notation) not supported.");
	}

	public void action(Event o) throws Exception  {
		// The event name is turned into an identifier and stored for the node before the Exception
		// is thrown.
		ComplexIdentifier res = smvFactory.createComplexIdentifier();
		Identifier ident = baseTypeFactory.createIdentifier();
		ident.setValue((String)getOutputObject(o.getAtom()));
		res.setIdentifier(ident);
		putOutputObject(o, res);
		throw new Exception("Events not supported yet.");
	}
	
	public void action(EventCall o) throws Exception {
		// Copies whatever is stored for the called event and then throws the same events
		// Exception.
		putOutputObject(o, this.getOutputObject(o.getEvent()));
		throw new Exception("Events not supported yet.");
	}

	public void action(EventRecept o) throws Exception {
		// Event reception always throws.
		throw new Exception("Events not supported yet.");
	}

	public void action(ITStatement o) throws Exception  {
		// An if-then without an else always throws, because the conditional expression built for
		// ITEStatement needs both branches.
		throw new Exception("ITStatement not supported yet.");
	}

	public void action(ITEStatement o) throws Exception  {
		// An if-then-else is folded into one assignment whose right side is a conditional: if c
		// then x := 1 else x := 2 becomes the assignment x := conditional(c, 1, 2).
		BlockStatement thenBlock = o.getThen();
		BlockStatement elseBlock = o.getElse();
		// Each block must hold exactly one statement; an empty block is rejected here too.
		if (thenBlock.getStatements().size() != 1 || elseBlock.getStatements().size() != 1) {
			// Two or more statements in either block throw here, because only a single assignment
			// per branch can be merged.
			throw new Exception("Complex ITEStatements with more than one statement per block"
					+ "are not supported yet.");
		}
		Statement thenStatement = thenBlock.getStatements().get(0);
		Statement elseStatement = elseBlock.getStatements().get(0);
		// Both single statements must be assignments; any other statement kind in either branch
		// throws.
		if (!(thenStatement instanceof AssignStatement) || !(elseStatement instanceof AssignStatement)) {
			throw new Exception("ITEStatements whose only statement in each block is not an "
					+ "AssignStatement"
					+ "are not supported yet.");
		}
		AssignStatement thenAssignment = (AssignStatement) thenStatement;
		AssignStatement elseAssignment = (AssignStatement) elseStatement;
		// The targets are compared by atom name only, so x := 1 against y := 2 throws, and the
		// same name in both branches passes no matter how each left-hand side was built.
		if (!thenAssignment.getLhs().getAtom().getName().equals(elseAssignment.getLhs().getAtom().getName())) {
			throw new Exception("ITEStatements whose then and else statements do not assign the same variable"
					+ "are not supported yet.");
		}
		AssignBody body = smvFactory.createVarBodyAssign();
		// The target identifier is taken from the then-branch only; since both names matched, the
		// else-branch target adds nothing.
		body.setVariable((ComplexIdentifier)getOutputObject(thenAssignment.getLhs()));
		ConditionalExpression conditionalExpression = smvFactory.createConditionalExpression();
		// Condition, then-value and else-value are read from stored outputs, so the condition and
		// both right-hand sides must have been visited before this node.
		conditionalExpression.setCondition((Expression) getOutputObject(o.getCondition()));
		conditionalExpression.setThenStmt((Expression) getOutputObject(thenAssignment.getRhs()));
		conditionalExpression.setElseStmt((Expression) getOutputObject(elseAssignment.getRhs()));
		// The conditional becomes the right side of the assignment body, and the body is stored in
		// place of the two branch assignments.
		body.setExpression(conditionalExpression);
		putOutputObject(o, body);
	}

	public void action(AssertStatement o) throws Exception  {
		// Assertions in state behaviours always throw.
		throw new Exception("AssertStatement not supported yet.");
	}
	
	// Miscellaneous
	// ===========================================================================================
	
	public void action(ForAllPredicate o) throws Exception  {
		// Universal quantification over predicates always throws.
		throw new Exception("ForAllPredicate not supported yet.");
	}
	
	// Casts and list access
	// ===========================================================================================
	
	public void action(CastExpression o) throws Exception {
		// Casts always throw, so a cast expression anywhere in a guard or effect stops
		// translation.
		throw new Exception("CastExpression not supported yet.");
	}

	public void action(ElementOfList o) throws Exception {
		// Indexing into a list always throws.
		throw new Exception("ElementOfList not supported yet.");
	}
	
	// Misc
	// ===========================================================================================
	
	public void action(LocalAtom o) throws Exception {
		// Local atoms always throw, matching the LocalVariable action.
		throw new Exception("LocalAtom not supported yet.");
	}

	public void action(ForStatement o) throws Exception {
		// Loops always throw, since only single assignments and the merged if-then-else become
		// assignment bodies.
		throw new Exception("ForStatement not supported yet.");
	}

	public void action(ForAllStatement o) throws Exception {
		// The for-all statement always throws.
		throw new Exception("ForAllStatement not supported yet.");
	}

	public void action(SwitchCaseStatement o) throws Exception {
		// Switch statements and their cases, below, always throw.
		throw new Exception("SwitchCaseStatement not supported yet.");
	}
	
	public void action(CaseStatement o) throws Exception {
		throw new Exception("CaseStatement not supported yet.");
	}

	public void action(ParameterListIterator o) throws Exception {
		// Parameter-list iteration and parameter lists, below, always throw.
		throw new Exception("ParameterListIterator not supported yet.");
	}
	
	public void action(ParameterList o) throws Exception {
		throw new Exception("ParameterList not supported yet.");
	}

	// ===========================================================================================

	@Override
	public void putOutputObject(EObject inputObject, Object outputObject) throws Exception {
		// Every result stored by this class goes through here: an Expression is first passed to
		// addParenthesis, while anything else, such as the name strings or the statement list of
		// TransitionEffect, is stored unchanged.
		super.putOutputObject(inputObject,
				outputObject instanceof Expression ? addParenthesis((Expression)outputObject) : outputObject);
	}

	/*
	 * Add parenthesis to expression. Needed when building expression with sub
	 * expressions.
	 */
	private Expression addParenthesis(Expression res) throws Exception {
		// Identifiers and literals are atomic and returned as they are, so a lone name or number
		// is never bracketed.
		if (res instanceof Identifier || res instanceof ComplexIdentifier
				|| res instanceof IntegerLiteral || res instanceof RealLiteral
				 || res instanceof WordLiteral || res instanceof BooleanLiteral
				|| res instanceof InfiniteLiteral || res instanceof MathLiteral)
			return res;
		// Any other expression is placed inside a BoundedExpression, so a + b is stored as (a +
		// b); a parent then builds c * (a + b) instead of c * a + b, whatever precedence the
		// printer applies.
		BoundedExpression boundRes = smvFactory.createBoundedExpression();
		boundRes.setExpression(res);
		return boundRes;
	}

	// Types
	// ===========================================================================================

	public void action(eu.lanvolia.eclipse.standardtools.ast.ASTElements.Boolean o) throws Exception {
		// Type nodes store a type-name String rather than an SMV element: boolean becomes
		// "boolean".
		putOutputObject(o, "boolean");
	}

	public void action(Real o) throws Exception {
		// The real type maps to the name "RealType".
		putOutputObject(o, "RealType");
	}

	public void action(eu.lanvolia.eclipse.standardtools.ast.ASTElements.Void o) throws Exception {
		// Void maps to an empty type name.
		putOutputObject(o, "");
	}
	
	/**
	 * The integer type maps to "integer".
	 */
	public void action(eu.lanvolia.eclipse.standardtools.ast.ASTElements.Integer o) throws Exception {
		putOutputObject(o, "integer");
	}

	// Function
	// ===========================================================================================
	
	public void action(BlockStatement o) throws Exception {
		// Nothing to do.
	}

	/**
	 * Stores nothing for an expression block; ITEStatement reads a block's statements directly
	 * instead of a stored block result.
	 */
	public void action(BlockExpression o) throws Exception {
		// Nothing to do.
	}
	
	/**
	 * Converts the functions that have a dedicated representation in the SMV
	 * model (extend, resize, etc.) to the matching expressions; any other
	 * function becomes a user function call.
	 */	
	public void action(FunctionCall o) throws Exception {
		// The switch selects the SMV element by exact function name; names are matched
		// case-sensitively, and a null name would make the String switch throw a
		// NullPointerException.
		String functName = o.getName();
		EList<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Expression> argList = o.getOperands();
		switch (functName) {
		
		//Functions with dedicated syntax in NuSMV
		case "extend" :
			// throwMissingArgException always throws, so a null list or a wrong count never
			// reaches the get calls below; extend(a) and extend(a, b, c) both fail with the same
			// message.
			if (argList == null || argList.size() != 2)
				throwMissingArgException(functName);
			// For extend, the first operand becomes argument1 and the second argument2, keeping
			// call order.
			ExtendExpression extend = smvFactory.createExtendExpression();
			extend.setArgument1((Expression)getOutputObject(argList.get(0)));
			extend.setArgument2((Expression)getOutputObject(argList.get(1)));
			extend.setFunction(functName);
			putOutputObject(o, extend); 
			break;
		
		case "resize" : 
			if (argList == null || argList.size() != 2)
				throwMissingArgException(functName);
			// Resize is built like extend: exactly two arguments kept in call order, and the name
			// "resize" set as the function.
			ResizeExpression resize = smvFactory.createResizeExpression();
			resize.setArgument1((Expression)getOutputObject(argList.get(0)));
			resize.setArgument2((Expression)getOutputObject(argList.get(1)));
			resize.setFunction(functName);
			putOutputObject(o, resize);
			break;
		
		//UnaryFunctions
		case "ln" : 
			if (argList == null || argList.size() != 1)
				throwMissingArgException(functName);
			// Each unary function in this group requires exactly one argument and builds its
			// dedicated element, setting the matched name as the function string; ln(x) becomes an
			// LnExpression over x.
			LnExpression ln = smvFactory.createLnExpression();
			ln.setArgument((Expression)getOutputObject(argList.get(0)));
			ln.setFunction(functName);
			putOutputObject(o, ln); 
			break;
			
		case "cos" : 
			if (argList == null || argList.size() != 1)
				throwMissingArgException(functName);
			// Cosine follows the same one-argument pattern.
			CosExpression cos = smvFactory.createCosExpression();
			cos.setArgument((Expression)getOutputObject(argList.get(0)));
			cos.setFunction(functName);
			putOutputObject(o, cos); 
			break;
			
		case "exp" : 
			if (argList == null || argList.size() != 1)
				throwMissingArgException(functName);
			// The exponential follows the same one-argument pattern.
			ExpExpression exp = smvFactory.createExpExpression();
			exp.setArgument((Expression)getOutputObject(argList.get(0)));
			exp.setFunction(functName);
			putOutputObject(o, exp); 
			break;
			
		case "acos" : 
			if (argList == null || argList.size() != 1)
				throwMissingArgException(functName);
			// Arc cosine follows the same one-argument pattern.
			ACosExpression acos = smvFactory.createACosExpression();
			acos.setArgument((Expression)getOutputObject(argList.get(0)));
			acos.setFunction(functName);
			putOutputObject(o, acos); 
			break;
			
		case "asin" : 
			if (argList == null || argList.size() != 1)
				throwMissingArgException(functName);
			// Arc sine follows the same one-argument pattern.
			ASinExpression asin = smvFactory.createASinExpression();
			asin.setArgument((Expression)getOutputObject(argList.get(0)));
			asin.setFunction(functName);
			putOutputObject(o, asin); 
			break;
		
		case "atan" : 
			if (argList == null || argList.size() != 1)
				throwMissingArgException(functName);
			// Arc tangent follows the same one-argument pattern.
			ATanExpression atan = smvFactory.createATanExpression();
			atan.setArgument((Expression)getOutputObject(argList.get(0)));
			atan.setFunction(functName);
			putOutputObject(o, atan); 
			break;
			
		case "sin" : 
			if (argList == null || argList.size() != 1)
				throwMissingArgException(functName);
			// Sine follows the same one-argument pattern.
			SinExpression sin = smvFactory.createSinExpression();
			sin.setArgument((Expression)getOutputObject(argList.get(0)));
			sin.setFunction(functName);
			putOutputObject(o, sin); 
			break;
			
		case "sqrt" :
			if (argList == null || argList.size() != 1)
				throwMissingArgException(functName);
			// Square root follows the same one-argument pattern; sqrt(a + b) receives its argument
			// already bracketed as (a + b).
			SqrtExpression sqrt = smvFactory.createSqrtExpression();
			sqrt.setArgument((Expression)getOutputObject(argList.get(0)));
			sqrt.setFunction(functName);
			putOutputObject(o, sqrt); 
			break;
			
		case "tan" : 
			if (argList == null || argList.size() != 1)
				throwMissingArgException(functName);
			// Tangent follows the same one-argument pattern.
			TanExpression tan = smvFactory.createTanExpression();
			tan.setArgument((Expression)getOutputObject(argList.get(0)));
			tan.setFunction(functName);
			putOutputObject(o, tan); 
			break;
			
		//NaryFunctionsNotNext
		case "floor" :
			// Only a null operand list is rejected, so floor takes any number of arguments, zero
			// included.
			if (argList == null)
				throwMissingArgException(functName);
			// floor is stored in a CountExpression whose function name is set to "floor", with
			// each operand added in call order.
			CountExpression floor = smvFactory.createCountExpression();
			for (eu.lanvolia.eclipse.standardtools.ast.ASTElements.Expression arg : argList) {
				floor.getArguments().add((Expression)getOutputObject(arg));			
			}
			floor.setFunction(functName);
			putOutputObject(o, floor);
			break;
			
		case "next" : 
			// next takes exactly one argument; unlike the other cases, no function name is set,
			// because the NextExpression only holds the inner expression.
			if (argList == null || argList.size() != 1)
				throwMissingArgException(functName);
			NextExpression next = smvFactory.createNextExpression();
			next.setExpression((Expression)getOutputObject(argList.get(0)));
			putOutputObject(o, next);
			break;
		
		//BinaryFunctions
		case "pow" : 
			if (argList == null || argList.size() != 2)
				throwMissingArgException(functName);
			// pow(x, 2) is built with x as argument1 and 2 as argument2; pow(x) throws "Incorrect
			// arguments for the function "pow".".
			PowExpression pow = smvFactory.createPowExpression();
			pow.setArgument1((Expression)getOutputObject(argList.get(0)));
			pow.setArgument2((Expression)getOutputObject(argList.get(1)));
			pow.setFunction(functName);
			putOutputObject(o, pow); 
			break;
			
		//UserFunctions
		default :
			// Any other name becomes a user function call: the name is put into an Identifier and
			// every operand's translation is added in order, so foo(a + b, c) gets the arguments
			// (a + b) and c.
			UserFunctionExpression expr = smvFactory.createUserFunctionExpression();
			Identifier ident = baseTypeFactory.createIdentifier();
			ident.setValue(functName);
			expr.setFunction(ident);
			// No count check applies here, so a user function accepts any number of arguments.
			for (eu.lanvolia.eclipse.standardtools.ast.ASTElements.Expression arg : o.getOperands()) {
				expr.getArguments().add((Expression)getOutputObject(arg));			
			}
			putOutputObject(o, expr); 
			break;
		}
	}
	
	/**
	 * Always throws, with the function name quoted in the message; each arity check in
	 * FunctionCall relies on this to stop before reading arguments.
	 */
	private void throwMissingArgException(String functionName) throws Exception {
		throw new Exception("Incorrect arguments for the function "
					+ "\""+functionName+"\".");
	}

}
