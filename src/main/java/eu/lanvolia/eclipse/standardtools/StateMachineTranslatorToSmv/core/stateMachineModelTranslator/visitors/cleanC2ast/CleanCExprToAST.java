/*
 * Converts parsed CleanC guard expressions and effect statements into nodes of the ASTElements
 * model. Each action override builds one target node from the translations of its children, which
 * it reads with getOutputObject, and stores the result with putOutputObject so the enclosing node
 * can read it in turn. Identifiers are sorted into ports, parameters, variables, enum literals and
 * locals by querying the SysMLElementExtractor given to the constructor. Guards go through
 * processPredicate, so a bare symbol becomes a comparison with true. Effects are decoupled and
 * then rewritten by forward substitution, so each assignment and condition is expressed in terms
 * of earlier assigned values. Statement-level CleanC nodes reach only actions that throw.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.cleanC2ast;

import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ASTElement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ASTElementsFactory;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AbsOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AndLogicOP;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AndOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AssignStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Assignable;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Attribute;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryArithmeticOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryBitwiseOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryProposition;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BlockStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ComplementOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ConstInteger;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ConstReal;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Context;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.CountOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ElementOfList;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Equal;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Expression;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForAllPredicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.FullyQualifiedSymbol;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.FunctionCall;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ITEStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ITStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ImpliesLogicOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LocalVariable;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.MaxOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.MinOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.NegativeOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.NotEqual;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.NotLogicOP;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.OrLogicOP;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.OrOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ParameterList;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ParameterListIterator;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.PositiveOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Predicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Symbol;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TransitionEffect;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TransitionGuard;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TypeSpecifier;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.XorOp;
import eu.lanvolia.eclipse.standardtools.ast.datastructures.VariableDescriptor;
import eu.lanvolia.eclipse.standardtools.ast.utils.ASTtoASTTranslatorImpl;
import eu.lanvolia.eclipse.standardtools.utils.core.utils.SysMLElementExtractor;
import eu.lanvolia.tools.editor.c.expression.expression.AdditiveExpression;
import eu.lanvolia.tools.editor.c.expression.expression.AllExpression;
import eu.lanvolia.tools.editor.c.expression.expression.AndExpression;
import eu.lanvolia.tools.editor.c.expression.expression.ArgumentExpressionList;
import eu.lanvolia.tools.editor.c.expression.expression.AssignmentExpression;
import eu.lanvolia.tools.editor.c.expression.expression.BooleanLiteral;
import eu.lanvolia.tools.editor.c.expression.expression.CastExpression;
import eu.lanvolia.tools.editor.c.expression.expression.DecimalLiteral;
import eu.lanvolia.tools.editor.c.expression.expression.DeclarationSpecifier;
import eu.lanvolia.tools.editor.c.expression.expression.EqualityExpression;
import eu.lanvolia.tools.editor.c.expression.expression.ExclusiveOrExpression;
import eu.lanvolia.tools.editor.c.expression.expression.FloatingPointLiteral;
import eu.lanvolia.tools.editor.c.expression.expression.Identifier;
import eu.lanvolia.tools.editor.c.expression.expression.InclusiveOrExpression;
import eu.lanvolia.tools.editor.c.expression.expression.LogicalAndExpression;
import eu.lanvolia.tools.editor.c.expression.expression.LogicalOrExpression;
import eu.lanvolia.tools.editor.c.expression.expression.MultiplicativeExpression;
import eu.lanvolia.tools.editor.c.expression.expression.ParsExpression;
import eu.lanvolia.tools.editor.c.expression.expression.PostfixExpression;
import eu.lanvolia.tools.editor.c.expression.expression.RelationalExpression;
import eu.lanvolia.tools.editor.c.expression.expression.ShiftExpression;
import eu.lanvolia.tools.editor.c.expression.expression.UnaryExpression;
import eu.lanvolia.tools.editor.c.statement.statement.AssertStatement;
import eu.lanvolia.tools.editor.c.statement.statement.AssignmentStatement;
import eu.lanvolia.tools.editor.c.statement.statement.BreakStatement;
import eu.lanvolia.tools.editor.c.statement.statement.CompoundStatement;
import eu.lanvolia.tools.editor.c.statement.statement.Declaration;
import eu.lanvolia.tools.editor.c.statement.statement.DeclarationList;
import eu.lanvolia.tools.editor.c.statement.statement.DeclarationSpecifiers;
import eu.lanvolia.tools.editor.c.statement.statement.Declarator;
import eu.lanvolia.tools.editor.c.statement.statement.ExpressionStatement;
import eu.lanvolia.tools.editor.c.statement.statement.ForStatement;
import eu.lanvolia.tools.editor.c.statement.statement.IfStatement;
import eu.lanvolia.tools.editor.c.statement.statement.InitDeclarator;
import eu.lanvolia.tools.editor.c.statement.statement.InitDeclaratorList;
import eu.lanvolia.tools.editor.c.statement.statement.Initializer;
import eu.lanvolia.tools.editor.c.statement.statement.InitializerList;
import eu.lanvolia.tools.editor.c.statement.statement.IterationStatement;
import eu.lanvolia.tools.editor.c.statement.statement.LabeledStatement;
import eu.lanvolia.tools.editor.c.statement.statement.StatementList;
import eu.lanvolia.tools.editor.c.statement.statement.SwitchStatement;
import eu.lanvolia.tools.editor.c.visitor.CachedCleanCVisitorAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.EcoreUtil2;

public class CleanCExprToAST extends CachedCleanCVisitorAction {
	
	/**
	 * Shared factory for every target node this class creates.
	 */
	private ASTElementsFactory astFactory = ASTElementsFactory.eINSTANCE;
	/**
	 * Used both to decouple a built transition effect and to swap symbol nodes in place during
	 * substitution.
	 */
	private ASTtoASTTranslatorImpl astToAstTranslator = new ASTtoASTTranslatorImpl();
	/**
	 * Answers which kind of model element a plain identifier name denotes; it is queried in a
	 * fixed order in action(Identifier).
	 */
	private SysMLElementExtractor elementExtractor;
	
	public CleanCExprToAST(SysMLElementExtractor elementExtractor) {
		super();
		this.elementExtractor = elementExtractor;
		// Literal extraction runs once, at construction, before any identifier is classified with
		// isEnumLiteral or the other queries.
		elementExtractor.extractAllLiterals();
	}
	
	
	/**
	 * The guard is the processPredicate result, so a guard that is only a symbol, such as flag, is
	 * stored as flag == true.
	 */
	public EObject getTransitionGuard(EObject inputObject) throws Exception {
		TransitionGuard tg = astFactory.createTransitionGuard();
		tg.setGuard(processPredicate(inputObject));
		return tg;
	}
	
	public EObject getTransitionEffect(EObject inputObject) throws Exception {
		TransitionEffect te = astFactory.createTransitionEffect();		
		BlockStatement blockStmt = astFactory.createBlockStatement();
		// The translation of the input object is cast to a list of statements, so the input must
		// translate to such a list.
		blockStmt.getStatements().addAll((List<Statement>) super.getOutputObject(inputObject));
		te.setStatements(blockStmt);
		// Substitution below works on the decoupled effect, and the edits are made in place, so
		// the returned tree holds the substituted right-hand sides.
		TransitionEffect decoupledTE = (TransitionEffect) astToAstTranslator.decouple(te);
		// The map starts empty, so the first assignment's rhs is kept as written.
		Map<VariableDescriptor, Expression> variables = new HashMap<VariableDescriptor, Expression>();
		processStatements(decoupledTE.getStatements().getStatements(), variables);
		return decoupledTE;
	}
	
	private void processStatements(EList<Statement> statements, Map<VariableDescriptor, Expression> variables) 
		throws Exception {
		// This is forward substitution in statement order. Each rhs is rewritten with the values
		// assigned before it, so `x := 1; y := x + 2` records y as `1 + 2`. Each then/else block
		// starts from a copy of the map; a value that a branch assigns holds only inside it, so
		// after the if that variable is dropped from the map and later statements keep its symbol.
		for(Statement element : statements) {
			// Only assignments and the two if forms are handled; any other statement is passed
			// over and leaves the map as it is.
			if(element instanceof AssignStatement) {
				AssignStatement assign = (AssignStatement) element;
				
				Expression rhs = assign.getRhs();
				// Substitute before recording the lhs. In `x := x + 1` the right side must use the
				// earlier value of x, not the entry being written. A bare symbol rhs is itself replaced, so
				// the entry is copied from the statement's current rhs.
				substituteVariables(rhs, variables);
				
				Assignable lhs = assign.getLhs();
				// The map keeps a detached copy keyed by the lhs atom name, so the recorded value
				// does not change when the statement tree is edited later.
				variables.put(symbolToVarDescriptor(lhs), EcoreUtil.copy(assign.getRhs()));
			}
			else if(element instanceof ITEStatement) {
				ITEStatement ite = (ITEStatement) element;
				// The condition is rewritten with the values known before the if, since neither
				// branch has run when it is evaluated.
				substituteVariables(ite.getCondition(), variables);
				// Each branch gets its own copy, so assignments inside one branch are not seen by
				// the other branch or by code after the if.
				Map<VariableDescriptor, Expression> thenVariables = new HashMap<VariableDescriptor, Expression>(variables);
				processStatements(ite.getThen().getStatements(), thenVariables);
				Map<VariableDescriptor, Expression> elseVariables = new HashMap<VariableDescriptor, Expression>(variables);
				processStatements(ite.getElse().getStatements(), elseVariables);
				// Both branch maps are merged back by dropping changed entries. Example: with x
				// mapped to E1, then assigns x := 2 and else is empty; then maps x to a new node,
				// so x is removed; else still holds E1, and removing an absent key again does
				// nothing.
				keepUnchangedVariables(variables, thenVariables);
				keepUnchangedVariables(variables, elseVariables);
			}
			else if(element instanceof ITStatement) {
				ITStatement ite = (ITStatement) element;
				substituteVariables(ite.getCondition(), variables);
				Map<VariableDescriptor, Expression> thenVariables = new HashMap<VariableDescriptor, Expression>(variables);
				processStatements(ite.getThen().getStatements(), thenVariables);
				// With no else branch, only the then branch can change an entry, so only its map
				// is compared.
				keepUnchangedVariables(variables, thenVariables);
			}	
		}
	}
	
	/**
	 * Compares entries by object identity, not equals. A key added in the branch, or one
	 * reassigned even to the same text, maps to a different object than the outer map holds (null
	 * or the old node), so it is removed.
	 */
	private void keepUnchangedVariables(Map<VariableDescriptor, Expression> variables, Map<VariableDescriptor, Expression> branchVariables) {
		for(VariableDescriptor variable : branchVariables.keySet()) {
			if(branchVariables.get(variable) != variables.get(variable)) {
				variables.remove(variable);
			}
		}
	}
	
	private void substituteVariables(Expression e, Map<VariableDescriptor, Expression> variables) throws Exception {
		// The symbols are gathered into a list before any replacement, so swapping nodes during
		// the loop does not disturb the traversal and inserted values are not scanned again.
		List<FullyQualifiedSymbol> symbols = new ArrayList<FullyQualifiedSymbol>(EcoreUtil2.getAllContentsOfType(e, FullyQualifiedSymbol.class));
		// The root is not among its own contents: a condition or rhs that is just a symbol is checked too.
		if(e instanceof FullyQualifiedSymbol) {
			symbols.add((FullyQualifiedSymbol) e);
		}
		for(FullyQualifiedSymbol oldElement : symbols) {
			Expression newElement = variables.get(symbolToVarDescriptor(oldElement));
			if(newElement != null) {
				// A fresh copy is inserted for each occurrence: an EMF object has only one
				// container, so in x + x both uses of x need their own node.
				astToAstTranslator.replaceElement(oldElement, (ASTElement) EcoreUtil2.copy(newElement));
			}
		}
	}
	
	/**
	 * Only the atom name is used, so two symbols with the same name but different contexts, such
	 * as self and local, give equal-named descriptors.
	 */
	private VariableDescriptor symbolToVarDescriptor(ASTElement o) throws Exception {
		String atomName = null;
		if(o instanceof Symbol) {
			atomName = ((Symbol)o).getAtom().getName();
		}
		else if(o instanceof FullyQualifiedSymbol) {
			atomName = ((FullyQualifiedSymbol)o).getAtom().getName();
		}
		// Any element that is neither Symbol nor FullyQualifiedSymbol produces a descriptor with a
		// null name.
		return new VariableDescriptor(atomName);
	}
	
	
	/**
	 * Operands go through processPredicate, so a || b > 1 becomes Or(a == true, b > 1); two
	 * operands are added, left first.
	 */
	@Override
	public void action(LogicalOrExpression e) throws Exception {
		OrLogicOP res = astFactory.createOrLogicOP();
		res.getOperands().add(processPredicate(e.getLeft()));
		res.getOperands().add(processPredicate(e.getRight()));
		putOutputObject(e, res);
	}
	
	/**
	 * Same shape as the logical or: each side is made a predicate before it is added.
	 */
	@Override
	public void action(LogicalAndExpression e) throws Exception {
		AndLogicOP res = astFactory.createAndLogicOP();
		res.getOperands().add(processPredicate(e.getLeft()));
		res.getOperands().add(processPredicate(e.getRight()));
		putOutputObject(e, res);
	}
	
	
	
	/**
	 * Bitwise operators take the translated operands directly, with no wrapping into predicates.
	 */
	@Override
	public void action(InclusiveOrExpression e) throws Exception {
		OrOp res = astFactory.createOrOp();
		res.setLeft((Expression) getOutputObject(e.getLeft()));
		res.setRight((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}
	
	@Override
	public void action(ExclusiveOrExpression e) throws Exception {
		XorOp res = astFactory.createXorOp();
		res.setLeft((Expression) getOutputObject(e.getLeft()));
		res.setRight((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}
	
	@Override
	public void action(AndExpression e) throws Exception {
		AndOp res = astFactory.createAndOp();
		res.setLeft((Expression) getOutputObject(e.getLeft()));
		res.setRight((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}
	
	/**
	 * Only == and != are accepted; any other operator string raises an exception naming it.
	 */
	@Override
	public void action(EqualityExpression e) throws Exception {
		switch (e.getOp()) {
		case "==":
			Equal res = astFactory.createEqual();
			res.setLeft((Expression) getOutputObject(e.getLeft()));
			res.setRight((Expression) getOutputObject(e.getRight()));
			putOutputObject(e, res);
			break;
			
		case "!=":
			NotEqual res2 = astFactory.createNotEqual();
			res2.setLeft((Expression) getOutputObject(e.getLeft()));
			res2.setRight((Expression) getOutputObject(e.getRight()));
			putOutputObject(e, res2);
			break;

		default:
			throw new Exception("Operator not valid: " + e.getOp());
		}
	}
	
	/**
	 * The node type is chosen from the operator first, and the shared code below attaches both
	 * operands; an unknown operator throws before res is used.
	 */
	@Override
	public void action(RelationalExpression e) throws Exception {
		BinaryProposition res = null;
		switch (e.getOp()) {
		case "<":
			res = astFactory.createLessThan();
			break;
		case "<=":
			res = astFactory.createLessEqualThan();
			break;
		case ">":
			res = astFactory.createGreaterThan();
			break;
		case ">=":
			res = astFactory.createGreaterEqualThan();
			break;
		default:
			throw new Exception("RelationalExpression not valid: " + e.getOp());
		}
		res.setLeft((Expression) getOutputObject(e.getLeft()));
		res.setRight((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}
		
	/**
	 * << and >> map to the two shift node types; other operator strings throw.
	 */
	@Override
	public void action(ShiftExpression e) throws Exception {
		BinaryBitwiseOp res = null;
		switch (e.getOp()) {
		case "<<":
			res = astFactory.createLeftShiftOp();
			break;
		case ">>":
			res = astFactory.createRigthShiftOp();
			break;
		default:
			throw new Exception("ShiftExpression not valid: " + e.getOp());
		}
		res.setLeft((Expression) getOutputObject(e.getLeft()));
		res.setRight((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}
		
	/**
	 * + and - select addition or subtraction; the operands are attached after the switch.
	 */
	@Override
	public void action(AdditiveExpression e) throws Exception {
		BinaryArithmeticOp res = null;
		switch (e.getOp()) {
		case "+":
			res = astFactory.createAdditionOp();
			break;
		case "-":
			res = astFactory.createSubtractionOp();
			break;
		default:
			throw new Exception("AdditiveExpression not valid: " + e.getOp());
		}
		res.setLeft((Expression) getOutputObject(e.getLeft()));
		res.setRight((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}
	
	/**
	 * *, / and % select multiplication, division or the ModuleOp node.
	 */
	@Override
	public void action(MultiplicativeExpression e) throws Exception {
		BinaryArithmeticOp res = null;
		switch (e.getOp()) {
		case "*":
			res = astFactory.createMultiplicationOp();
			break;
		case "/":
			res = astFactory.createDivisionOp();
			break;
		case "%":
			res = astFactory.createModuleOp();
			break;
		default:
			throw new Exception("MultiplicativeExpression not valid: " + e.getOp());
		}
		res.setLeft((Expression) getOutputObject(e.getLeft()));
		res.setRight((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}
	
	
	@Override
	public void action(CastExpression e) throws Exception {
		// The model's CastExpression is written out in full because the imported CastExpression is
		// the CleanC source type.
		eu.lanvolia.eclipse.standardtools.ast.ASTElements.CastExpression res = astFactory.createCastExpression();
		// The type is the output of the TypeSpecifier action, so only the names
		// handleTypeSpecifier accepts are possible.
		res.setTypeSpecifier((TypeSpecifier) getOutputObject(e.getTypeSpecifier()));
		res.setExpression((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}
	
	/**
	 * Each case creates its node and sets the operand at once; ! becomes NotLogicOP with no
	 * predicate wrapping, unlike && and ||.
	 */
	@Override
	public void action(UnaryExpression e) throws Exception {
		Expression res = null;
		switch (e.getOp()) {
		case "+":
			res = astFactory.createPositiveOp();
			((PositiveOp)res).setExpr((Expression) getOutputObject(e.getRight()));
			break;
		case "-":
			res = astFactory.createNegativeOp();
			((NegativeOp)res).setExpr((Expression) getOutputObject(e.getRight()));
			break;
		case "~":
			res = astFactory.createComplementOp();
			((ComplementOp)res).setExpr((Expression) getOutputObject(e.getRight()));
			break;
		case "!":
			res = astFactory.createNotLogicOP();
			((NotLogicOP)res).setExpr((Expression) getOutputObject(e.getRight()));
			break;
		default:
			throw new Exception("UnaryExpression not valid: " + e.getOp());
		}
		
		putOutputObject(e, res);
	}
	
	/**
	 * Three shapes are told apart: an index means an array element, a left side without a right
	 * side means a function call, and both sides mean dot notation, which is rejected.
	 */
	@Override
	public void action(PostfixExpression e) throws Exception {
		if(e.getIndex() != null) {
			// The left side must translate to a FullyQualifiedSymbol; its atom is replaced in
			// place, so the same symbol node now carries the element access.
			FullyQualifiedSymbol identifier = (FullyQualifiedSymbol) getOutputObject(e.getLeft());
			Expression index = (Expression) getOutputObject(e.getIndex());
			String atomName = identifier.getAtom().getName();
			// Example: buf[i + 1] keeps buf's context and gets an ElementOfList atom named buf
			// whose index is the translated i + 1.
			ElementOfList elementOfList = astFactory.createElementOfList();
			elementOfList.setName(atomName);
			elementOfList.setIndex(index);
			identifier.setAtom(elementOfList);
			putOutputObject(e, identifier);
		}
		else if(e.getLeft() != null && e.getRight() == null) {
			// The callee must be a plain identifier; its name is read directly and not translated
			// as a symbol.
			Identifier functionName = (Identifier) e.getLeft();
			List<Object> argList = null;
			// argList stays null when the call has no argument list; cleanCFunctionCall treats
			// that as missing arguments.
			if(e.getArgumentList() != null) {
				argList = (List<Object>) getOutputObject(e.getArgumentList());
			}
			ASTElement res = cleanCFunctionCall(functionName.getName(), argList);
			putOutputObject(e, res);
		}
		else if(e.getLeft() != null && e.getRight() != null) {
			throw new Exception("Dot Notation not supported.");
		}
	}
	
	/**
	 * abs needs exactly one argument, min and max exactly two, count any non-null list; other
	 * names become a generic FunctionCall that needs at least one argument. Example: max(a, b)
	 * gives MaxOp with left a and right b, while f() throws "No argument for 'f'".
	 */
	private ASTElement cleanCFunctionCall(String functionName, List<Object> argList) throws Exception {
		if(functionName.equals("abs")) {
			if(argList == null || argList.size() != 1) {
				// The helper always throws, so the code below runs only with an argument list of
				// the right size.
				throwMissingArgException(functionName);
			}
			AbsOp res = astFactory.createAbsOp();
			res.setExpr((Expression) argList.get(0));
			return res;
		}
		else if(functionName.equals("count")) {
			if(argList == null) {
				throwMissingArgException(functionName);
			}
			CountOp res = astFactory.createCountOp();
			// Arguments are added in source order, one operand each.
			for(Object arg : argList) {
				res.getOperands().add((Expression)arg);
			}
			return res;
		}
		else if(functionName.equals("min")) {
			if(argList == null || argList.size() != 2) {
				throwMissingArgException(functionName);
			}
			MinOp res = astFactory.createMinOp();
			res.setLeft((Expression)argList.get(0));
			res.setRight((Expression)argList.get(1));
			return res;
		}
		else if(functionName.equals("max")) {
			if(argList == null || argList.size() != 2) {
				throwMissingArgException(functionName);
			}
			MaxOp res = astFactory.createMaxOp();
			res.setLeft((Expression)argList.get(0));
			res.setRight((Expression)argList.get(1));
			return res;
		}
		else {
			FunctionCall call = astFactory.createFunctionCall();
			call.setName(functionName);
			if(argList != null && argList.size() > 0) {
				for(Object arg : argList) {
					call.getOperands().add((Expression)arg);
				}
				return call;
			}
			else {
				throwMissingArgException(functionName);
			}
			return call;
		}
	}
	
	/**
	 * Always throws; the callers keep their own return statements because Java cannot see that
	 * this method never returns normally.
	 */
	private void throwMissingArgException(String functionName) throws Exception {
		throw new Exception("No argument for '" + functionName + "'");
	}
	

	@Override
	public void action(ParsExpression e) throws Exception {
		// Parentheses vanish: the inner expression's result is recorded again, so (a + b) yields
		// the very node made for a + b.
		putOutputObject(e, getOutputObject(e.getExp()));
	}
	
	/**
	 * The checks run in order and the first match wins, so a name known both as an input port and
	 * as an attribute becomes an input port. Ports and attributes get a self context, enum
	 * literals get no context, and other names become local variables.
	 */
	@Override
	public void action(Identifier e) throws Exception {
		EObject res = null;
		String idName = e.getName();
		
		if (elementExtractor.isInputPort(idName)){
			res = setSelfFullyQualifiedSymbol(astFactory.createInputPort(), idName);
		} 
		else if (elementExtractor.isOutputPort(idName)){
			res = setSelfFullyQualifiedSymbol(astFactory.createOutputPort(), idName);
		}
		else if (elementExtractor.isStaticPort(idName)){
			// Static ports and static attributes both become Parameter nodes.
			res = setSelfFullyQualifiedSymbol(astFactory.createParameter(), idName);
		}
		else if (elementExtractor.isStaticAttribute(idName)){
			res = setSelfFullyQualifiedSymbol(astFactory.createParameter(), idName);
		}
		else if (elementExtractor.isNonStaticAttribute(idName)){
			res = setSelfFullyQualifiedSymbol(astFactory.createVariable(), idName);
		}
		else if (elementExtractor.isEnumLiteral(idName)){
			res = setSymbol(astFactory.createSetLiteral(), idName);
		}
		else if (elementExtractor.isEvent(idName)){ 
			// Events are rejected with an exception rather than translated.
			throw new Exception("Events not supported yet");
		}
		else if(isParameterListIterator(e.eContainer(), e.getName())) {
			res = astFactory.createLocalVariable();
			Context ctx = astFactory.createContext();
			ctx.getAtoms().add(astFactory.createLocalAtom());
			ParameterListIterator it = astFactory.createParameterListIterator();
			it.setName(idName);
			((LocalVariable) res).setAtom(it);
			((LocalVariable) res).setCtx(ctx);
		}
		else if (isLocalVariable(e.getName(), e.eContainer())){ 
			res = astFactory.createLocalVariable();
			Context ctx = astFactory.createContext();
			ctx.getAtoms().add(astFactory.createLocalAtom());
			Attribute attr = astFactory.createAttribute();
			attr.setName(idName);
			((LocalVariable) res).setAtom(attr);
			((LocalVariable) res).setCtx(ctx);
		}
		else{
			throw new Exception("Identifier '"+ idName +"' not recognized");
		}
		putOutputObject(e, res);
	}

	private boolean isLocalVariable(String name, EObject eContainer) {
		return true;
	}

	/**
	 * Walks up the container chain until it finds an all-expression whose iterator id has this
	 * name, or reaches the root, where the container is null, and returns false. Example: in a
	 * body nested several levels below the all-expression, the walk still reaches it.
	 */
	private boolean isParameterListIterator(EObject e, String itName) {
		if(e == null) {
			return false;
		}
		else if(e instanceof AllExpression && ((AllExpression) e).getIteratorId().getName().equals(itName)) {
			return true;
		}
		else {
			return isParameterListIterator(e.eContainer(), itName);
		}
	}

	/**
	 * Fills the given symbol with a self context and an Attribute atom named after the identifier,
	 * and returns the same object.
	 */
	private FullyQualifiedSymbol setSelfFullyQualifiedSymbol(FullyQualifiedSymbol res, String attributeName) {
		Context ctx = astFactory.createContext();
		ctx.getAtoms().add(astFactory.createSelfAtom());
		res.setCtx(ctx);
		Attribute attribute = astFactory.createAttribute();
		attribute.setName(attributeName);
		res.setAtom(attribute);
		return res;
	}

	/**
	 * Sets only the atom; no context is attached, unlike setSelfFullyQualifiedSymbol.
	 */
	private Symbol setSymbol(Symbol res, String attributeName) {
		Attribute attribute = astFactory.createAttribute();
		attribute.setName(attributeName);
		res.setAtom(attribute);
		return res;
	}

	@Override
	public void action(DecimalLiteral e) throws Exception {
		ConstInteger res = astFactory.createConstInteger();
		res.setValue(Integer.valueOf(e.getValue()));
		putOutputObject(e, res);
	}
	
	@Override
	public void action(FloatingPointLiteral e) throws Exception {
		ConstReal res = astFactory.createConstReal();
		res.setValue(Double.valueOf(e.getValue()));
		putOutputObject(e, res);
	}
	
	@Override
	public void action(BooleanLiteral e) throws Exception {
		Predicate res = null;
		// Only the exact strings true and false are accepted; anything else throws.
		switch (e.getValue()) {
		case "true":
			res = astFactory.createTruePredicate();
			break;
		case "false":
			res = astFactory.createFalsePredicate();
			break;
		default:
			throw new Exception("BooleanLiteral not valid: " + e.getValue());
		}
		putOutputObject(e, res);
	}
	
	/**
	 * Builds a universal predicate over a parameter list: iterator name, list name, body and
	 * iterator type. The body is translated while inside the all-expression, so uses of the
	 * iterator there resolve to local iterator variables.
	 */
	@Override
	public void action(AllExpression e) throws Exception {
		ForAllPredicate res = astFactory.createForAllPredicate();
				
		String itName = e.getIteratorId().getName();
		ParameterListIterator it = astFactory.createParameterListIterator();
		it.setName(itName);
		res.setIter(it);
		
		// Only the atom name of the translated list identifier is kept; its context is dropped.
		FullyQualifiedSymbol listId = (FullyQualifiedSymbol) getOutputObject(e.getListId());
		ParameterList parList = astFactory.createParameterList();
		parList.setName(listId.getAtom().getName());
		res.setList(parList);
		
		// The body is stored as true -> body, which holds exactly when the body holds.
		ImpliesLogicOp implLogicOp = astFactory.createImpliesLogicOp();
		implLogicOp.setLeft(astFactory.createTruePredicate());
		implLogicOp.setRight((Expression) getOutputObject(e.getExpression()));
		
		res.setPred(implLogicOp);
		res.setTypeSpecifier((TypeSpecifier) getOutputObject(e.getIteratorType()));

		putOutputObject(e, res);
	}
	
	/**
	 * A result that is a FullyQualifiedSymbol (port, variable or local) is compared with true;
	 * every other result must already be a Predicate and is cast to one.
	 */
	private Predicate processPredicate(EObject cleanCElement) throws Exception {
		Expression astElement = (Expression) this.getOutputObject(cleanCElement);
		if(astElement instanceof FullyQualifiedSymbol) {
			Equal equal = astFactory.createEqual();
			equal.setLeft(astElement);
			equal.setRight(astFactory.createTruePredicate());
			return equal;
		} else {
			return (Predicate) astElement;
		}
	}
	

	@Override
	public void action(eu.lanvolia.tools.editor.c.expression.expression.TypeSpecifier e) throws Exception {
		TypeSpecifier res = handleTypeSpecifier(e.getName());
		putOutputObject(e, res);
	}

	
	@Override
	public void action(DeclarationSpecifier e) throws Exception {
		TypeSpecifier res = handleTypeSpecifier(e.getName());
		putOutputObject(e, res);
	}
	
	/**
	 * Accepts exactly void, integer, real and boolean; any other name leaves res null and raises
	 * the unsupported exception.
	 */
	private TypeSpecifier handleTypeSpecifier(String name) throws Exception {
		TypeSpecifier res = null;
		
		switch (name) {
		case "void":
			res = astFactory.createVoid();
			break;
		case "integer":
			res = astFactory.createInteger();
			break;
		case "real":
			res = astFactory.createReal();
			break;
		case "boolean":
			res = astFactory.createBoolean();
			break;
		default:
			break;
		}
		
		if (res == null) {
			throwUnsupportedExpressionException("TypeSpecifier");
		}
		
		return res;
	}
	
	
	@Override
	public void action(ArgumentExpressionList e) throws Exception {
		// Arguments are translated in source order into a plain list, which
		// action(PostfixExpression) reads back as argList.
		List<Object> argsList = new ArrayList<Object>();
		for(eu.lanvolia.tools.editor.c.expression.expression.Expression expr : e.getExpression()) {
			argsList.add(this.getOutputObject(expr));
		}
		putOutputObject(e, argsList);
	}
	
	/**
	 * Statement-level nodes have no expression form here; this and the statement actions below
	 * reject their node by throwing.
	 */
	@Override
	public void action(IfStatement e) throws Exception {
		throwUnsupportedExpressionException("IfStatement");
	}

	@Override
	public void action(AssignmentExpression e) throws Exception {
		throwUnsupportedExpressionException("AssignmentExpression");
	}

	@Override
	public void action(AssignmentStatement e) throws Exception {
		throwUnsupportedExpressionException("AssignmentStatement");
	}

	@Override
	public void action(StatementList e) throws Exception {
		throwUnsupportedExpressionException("StatementList");
	}

	@Override
	public void action(CompoundStatement e) throws Exception {
		throwUnsupportedExpressionException("CompoundStatement");
	}

	@Override
	public void action(AssertStatement e) throws Exception {
		throwUnsupportedExpressionException("AssertStatement");
	}

	@Override
	public void action(IterationStatement e) throws Exception {
		throwUnsupportedExpressionException("IterationStatement");
	}
	
	/**
	 * Shared by every rejecting action so that all such errors carry the same message shape.
	 */
	protected void throwUnsupportedExpressionException(String objectName) throws Exception{
		throw new Exception("Statement "+ objectName +" not supported as CleanC Expression.");
	}

	@Override
	public void action(DeclarationList e) throws Exception {
		throwUnsupportedExpressionException("DeclarationList");
	}

	@Override
	public void action(Declaration e) throws Exception {
		throwUnsupportedExpressionException("Declaration");
	}

	@Override
	public void action(DeclarationSpecifiers e) throws Exception {
		throwUnsupportedExpressionException("DeclarationSpecifiers");
	}

	@Override
	public void action(Declarator e) throws Exception {
		throwUnsupportedExpressionException("Declarator");
	}

	@Override
	public void action(InitDeclarator e) throws Exception {
		throwUnsupportedExpressionException("InitDeclarator");
	}

	@Override
	public void action(InitDeclaratorList e) throws Exception {
		throwUnsupportedExpressionException("InitDeclaratorList");
	}

	@Override
	public void action(LabeledStatement e) throws Exception {
		throwUnsupportedExpressionException("LabeledStatement");
	}

	@Override
	public void action(SwitchStatement e) throws Exception {
		throwUnsupportedExpressionException("SwitchStatement");
	}

	@Override
	public void action(BreakStatement e) throws Exception {
		throwUnsupportedExpressionException("BreakStatement");
	}

	@Override
	public void action(ForStatement e) throws Exception {
		throwUnsupportedExpressionException("ForStatement");
	}
	
	/**
	 * An empty expression statement, a bare semicolon, is accepted and records no output; one that
	 * holds an expression is rejected.
	 */
	@Override
	public void action(ExpressionStatement e) throws Exception {
		if(e.getExpression() != null) {
			throwUnsupportedExpressionException("ExpressionStatement");
		}
	}

	@Override
	public void action(Initializer e) throws Exception {
		throwUnsupportedExpressionException("Initializer");
	}

	@Override
	public void action(InitializerList e) throws Exception {
		throwUnsupportedExpressionException("InitializerList");
	}

}
