/*
 * Translates parsed CleanC expressions from state-machine transitions into ASTElements nodes:
 * getTransitionGuard wraps a guard in a TransitionGuard, and getTransitionEffect wraps an effect
 * in a TransitionEffect. Each action override handles one CleanC node kind. It fetches the
 * translations of its children with getOutputObject, builds the matching AST node through the
 * shared factory, and records it with putOutputObject so its parent can use it. Identifiers are
 * classified through the SysMLElementExtractor passed to the constructor. Guards and logical
 * operands pass through processPredicate, which turns a bare symbol into an equality with true.
 * Statements, assignments, declarations, events, dot notation and most functions throw Exception.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors;

import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ASTElement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ASTElementsFactory;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AbsOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AndLogicOP;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AndOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Attribute;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryArithmeticOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryBitwiseOp;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BinaryProposition;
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
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Symbol;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TransitionEffect;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TransitionGuard;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TypeSpecifier;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.XorOp;
import eu.lanvolia.eclipse.standardtools.utils.core.utils.SysMLElementExtractor;
import eu.lanvolia.tools.editor.c.expression.expression.AdditiveExpression;
import eu.lanvolia.tools.editor.c.expression.expression.AllExpression;
import eu.lanvolia.tools.editor.c.expression.expression.AndExpression;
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

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Visitor built on CachedCleanCVisitorAction: every supported action ends with putOutputObject,
 * and parents read child results back with getOutputObject; an action that throws stores nothing
 * for its node.
 */
public class CleanCExprToAST extends CachedCleanCVisitorAction
{
	/**
	 * Single factory used to create every AST node built in this class.
	 */
	private ASTElementsFactory astFactory = ASTElementsFactory.eINSTANCE;
	/**
	 * Source of the model's ports, attributes, enum literals and events; after construction it is
	 * queried only by action(Identifier).
	 */
	private SysMLElementExtractor elementExtractor;
	
	public CleanCExprToAST(SysMLElementExtractor elementExtractor) {
		this.elementExtractor = elementExtractor;
		// Runs once here, before any translation method can query the extractor.
		this.elementExtractor.extractAllLiterals();
	}

	public EObject getTransitionGuard(EObject inputObject) throws Exception {
		// The guard goes through processPredicate, so a guard that is only a flag such as 'ready'
		// is stored as an Equal of the ready symbol and a TruePredicate, not as the bare symbol.
		TransitionGuard tg = astFactory.createTransitionGuard();
		System.out.println("getTransitionGuard inputObject: " + inputObject);
		tg.setGuard(processPredicate(inputObject));
		return tg;
		
	}

	public EObject getTransitionEffect(EObject inputObject) throws Exception {
		TransitionEffect te = astFactory.createTransitionEffect();
		System.out.println("getTransitionEffect inputObject: " + inputObject);
		// The effect's translation must be a Collection, whose elements become the effect's
		// statements; the statement actions further down all throw, so effects reach this point
		// only when the base visitor yields a collection.
		Object res = super.getOutputObject(inputObject);
		te.getStatements().addAll((Collection) res);
		return te;
	}
	
	@Override
	public void action(LogicalOrExpression e) throws Exception {
		// Each operand passes through processPredicate. For 'a || b' with attributes a and b, the
		// result is an OrLogicOP over Equal(a, TRUE) and Equal(b, TRUE); the bitwise operators
		// below skip this wrapping.
		OrLogicOP res = astFactory.createOrLogicOP();
		res.getOperands().add(processPredicate(e.getLeft()));
		res.getOperands().add(processPredicate(e.getRight()));
		putOutputObject(e, res);
	}
	
	@Override
	public void action(LogicalAndExpression e) throws Exception {
		// Same wrapping as the logical or: both operands become predicates before they are joined,
		// left first, then right.
		AndLogicOP res = astFactory.createAndLogicOP();
		res.getOperands().add(processPredicate(e.getLeft()));
		res.getOperands().add(processPredicate(e.getRight()));
		putOutputObject(e, res);
	}


	@Override
	public void action(InclusiveOrExpression e) throws Exception {
		// Bitwise or: both operands are taken as translated, with no predicate wrapping, so a bare
		// symbol stays a symbol.
		OrOp res =  astFactory.createOrOp();
		res.setLeft((Expression) getOutputObject(e.getLeft()));
		res.setRight((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}

	@Override
	public void action(ExclusiveOrExpression e) throws Exception {
		// Bitwise exclusive or, built like the bitwise or: left and right translations are set as
		// they are.
		XorOp res =  astFactory.createXorOp();
		res.setLeft((Expression) getOutputObject(e.getLeft()));
		res.setRight((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}


	@Override
	public void action(AndExpression e) throws Exception {
		// Bitwise and: same construction as the other binary bitwise operators.
		AndOp res =  astFactory.createAndOp();
		res.setLeft((Expression) getOutputObject(e.getLeft()));
		res.setRight((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}


	@Override
	public void action(EqualityExpression e) throws Exception {
		// The operator is compared as text; only "==" and "!=" are accepted, and any other
		// operator string throws with that string in the message.
		if(e.getOp().equals("=="))
		{
			Equal res =  astFactory.createEqual();
			res.setLeft((Expression) getOutputObject(e.getLeft()));
			res.setRight((Expression) getOutputObject(e.getRight()));
			putOutputObject(e, res);
		}
		else if(e.getOp().equals("!="))
		{
			NotEqual res =  astFactory.createNotEqual();
			res.setLeft((Expression) getOutputObject(e.getLeft()));
			res.setRight((Expression) getOutputObject(e.getRight()));
			putOutputObject(e, res);
		}
		else
		{
			throw new Exception ("Operator not valid: " + e.getOp());
		}
	}


	@Override
	public void action(RelationalExpression e) throws Exception {
		BinaryProposition res = null;
		
		// Four relational operators map one to one onto proposition nodes; each case stores its
		// own result, and any other operator text throws.
		switch(e.getOp())
		{
			case "<":	res =  astFactory.createLessThan();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			case ">":	res =  astFactory.createGreaterThan();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;	
			case "<=":	res =  astFactory.createLessEqualThan();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			case ">=":	res =  astFactory.createGreaterEqualThan();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			default: throw new Exception("RelationalExpression not valid: " + e.getOp());
		}
	}


	@Override
	public void action(ShiftExpression e) throws Exception {
		BinaryBitwiseOp res = null;
		
		// Only "<<" and ">>" are accepted; each builds a binary bitwise node from the left and
		// right translations.
		switch(e.getOp())
		{
			case "<<":	res =  astFactory.createLeftShiftOp();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			case ">>":	res =  astFactory.createRigthShiftOp();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;	
			default: throw new Exception("ShiftExpression not valid: " + e.getOp());
		}
	}


	@Override
	public void action(AdditiveExpression e) throws Exception {
		BinaryArithmeticOp res = null;
		// "+" gives an addition node and "-" a subtraction node; the operator is matched exactly
		// as text.
		switch(e.getOp())
		{
			case "+":	res =  astFactory.createAdditionOp();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			case "-":	res =  astFactory.createSubtractionOp();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			default: throw new Exception("AdditiveExpression not valid: " + e.getOp());
		}
	}


	@Override
	public void action(MultiplicativeExpression e) throws Exception {
		BinaryArithmeticOp res = null;
		// "*", "/" and "%" map to multiplication, division and createModuleOp respectively; any
		// other operator throws.
		switch(e.getOp())
		{
			case "*":	res =  astFactory.createMultiplicationOp();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			case "/":	res =  astFactory.createDivisionOp();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			case "%":	res =  astFactory.createModuleOp();
						res.setLeft((Expression) getOutputObject(e.getLeft()));
						res.setRight((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			default: throw new Exception("MultiplicativeExpression not valid: " + e.getOp());
		}
	}


	@Override
	public void action(CastExpression e) throws Exception {
		// Written with its full name because the CleanC CastExpression is imported under the short
		// name. The target type comes from action(TypeSpecifier), so only void, boolean, real and
		// integer casts translate; for '(real) x' the result holds a Real type and the translation
		// of x.
		eu.lanvolia.eclipse.standardtools.ast.ASTElements.CastExpression res = astFactory.createCastExpression();
		res.setTypeSpecifier((TypeSpecifier) getOutputObject(e.getTypeSpecifier()));
		res.setExpression((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}


	@Override
	public void action(UnaryExpression e) throws Exception {
		Expression res = null;
		// Each unary operator wraps the translated operand in a one-child node. For "!", the
		// operand is not passed through processPredicate, so '!flag' negates the bare symbol
		// rather than an Equal.
		switch(e.getOp())
		{
			case "+":	res =  astFactory.createPositiveOp();
						((PositiveOp) res).setExpr((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			case "-":	res =  astFactory.createNegativeOp();
						((NegativeOp) res).setExpr((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			case "~":	res =  astFactory.createComplementOp();
						((ComplementOp) res).setExpr((Expression) getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;	
			case "!":	res =  astFactory.createNotLogicOP();
						((NotLogicOP) res).setExpr((Expression)getOutputObject(e.getRight()));
						putOutputObject(e, res);
						break;
			default: throw new Exception("UnaryExpression not valid: " + e.getOp());
		}
	}

	@Override
	public void action(PostfixExpression e) throws Exception
	{
		// e -> (left=Expression (op='.' right=ID)?   // Left, above, may already be a multi-part dot expression.
		//    | (name=ID '(' (argumentList=ArgumentExpressionList)? ')')
		//    | (left=Expression '[' index=Expression ']')
	    //    );
		if(e.getIndex() != null) //array access, for example 'position[self]'
		{
			// The left part must translate to a FullyQualifiedSymbol. For 'position[self]', the
			// symbol built for 'position' keeps its context, and its Attribute atom is replaced by
			// an ElementOfList named 'position' whose index is the translation of 'self'. The same
			// symbol object is changed in place and also stored for e.
			FullyQualifiedSymbol identifier = (FullyQualifiedSymbol) getOutputObject(e.getLeft());
			Expression index = (Expression) getOutputObject(e.getIndex());
			String atomName = identifier.getAtom().getName();
			ElementOfList elementOfList = astFactory.createElementOfList();
			elementOfList.setName(atomName);
			elementOfList.setIndex(index);
			identifier.setAtom(elementOfList);
			putOutputObject(e, identifier);
		}
		else if(e.getLeft() != null && e.getRight() == null) //function call 
		{
			// Reached only with a left part and no member name; the left part is taken as the
			// function's Identifier, and argList stays null when the call has no argument list.
			Identifier functionName = (Identifier) e.getLeft();
			EList<eu.lanvolia.tools.editor.c.expression.expression.Expression> argList = null;
			if(e.getArgumentList() != null)
			{
				argList = e.getArgumentList().getExpression();
			}
			ASTElement res = cleanCFunctionCall(functionName, argList);
			putOutputObject(e, res);
		}
		else if(e.getLeft() != null && e.getRight() != null) //dot '.' notation not supported
		{
			throw new Exception ("Dot Notation not supported.");
		}
		
	}
	
	/**
	 * Dispatches on the function name, checking "next" first. Only abs, count, min and max produce
	 * nodes: abs needs exactly one argument, min and max exactly two, and count any non-null list.
	 * Every other name throws.
	 */
	private ASTElement cleanCFunctionCall(Identifier functionName, EList<eu.lanvolia.tools.editor.c.expression.expression.Expression> cleanCArgList) throws Exception
	{
		if ("next".equals(functionName.getName()))
		{
			throw new Exception ("\"next\" not supported.");
		}
		else if("abs".equals(functionName.getName()))
		{
			// throwMissingArgException always throws, so get(0) is never reached with a bad list.
			// A wrong count such as abs(a, b) also gets the "No argument" message.
			if(cleanCArgList == null || cleanCArgList.size() != 1)
				throwMissingArgException(functionName);
			
			AbsOp res = astFactory.createAbsOp();
			res.setExpr((Expression) getOutputObject(cleanCArgList.get(0)));
			return res;
		}
		else if("count".equals(functionName.getName()))
		{
			// Only a missing list is rejected; each argument is translated in order and appended
			// as an operand, so count(a, b, c) has three operands.
			if(cleanCArgList == null)
				throwMissingArgException(functionName);
			
			CountOp res = astFactory.createCountOp();
			for(eu.lanvolia.tools.editor.c.expression.expression.Expression arg : cleanCArgList)
				res.getOperands().add((Expression) getOutputObject(arg));
			return res;
		}
		else if("min".equals(functionName.getName()))
		{
			// Both a missing list and a wrong count, such as min(a) or min(a, b, c), are rejected;
			// the first argument becomes left and the second right.
			if(cleanCArgList == null || cleanCArgList.size() != 2)
				throwMissingArgException(functionName);
			
			MinOp res = astFactory.createMinOp();
			res.setLeft((Expression) getOutputObject(cleanCArgList.get(0)));
			res.setRight((Expression) getOutputObject(cleanCArgList.get(1)));
			return res;
		}
		else if("max".equals(functionName.getName()))
		{
			// Same arity rule as min: exactly two arguments, in order.
			if(cleanCArgList == null || cleanCArgList.size() != 2)
				throwMissingArgException(functionName);
			
			MaxOp res = astFactory.createMaxOp();
			res.setLeft((Expression) getOutputObject(cleanCArgList.get(0)));
			res.setRight((Expression) getOutputObject(cleanCArgList.get(1)));
			return res;
		}
		else if("sin".equals(functionName.getName()) 
				|| "cos".equals(functionName.getName()) 
				|| "tan".equals(functionName.getName()) 
				|| "exp".equals(functionName.getName())
				|| "ln".equals(functionName.getName()) 
				|| "pow".equals(functionName.getName()) 
				|| "floor".equals(functionName.getName()) 
				|| "extend".equals(functionName.getName()) 
				|| "resize".equals(functionName.getName())
				|| "swconst".equals(functionName.getName()) 
				|| "uwconst".equals(functionName.getName()) 
				|| "word1".equals(functionName.getName())
				|| "bool".equals(functionName.getName())
				|| "toint".equals(functionName.getName())
				|| "signed".equals(functionName.getName())
				|| "unsigned".equals(functionName.getName())
				|| "sizeof".equals(functionName.getName())
				)
				throw new Exception ("Unsupported Function Call: " + functionName);
		else
		{
			throw new Exception ("Unsupported generic function call: " + functionName );
		}
	}

	private void throwMissingArgException(Identifier functionName) throws Exception 
	{
		// Always throws; callers depend on it never returning normally.
		throw new Exception("No argument for '" + functionName + "'");
	}


	@Override
	public void action(ParsExpression e) throws Exception
	{
		// Parentheses leave no node of their own: the inner expression's translation object itself
		// is stored for the parenthesized node, so '(a + b)' and 'a + b' translate to the same
		// node.
		putOutputObject(e, getOutputObject(e.getExp()));
	}

	@Override
	public void action(Identifier e) throws Exception {
		EObject res = null;
		
		// The tests run in a fixed order and the first match wins. For example, a name that is
		// both an input port and a static attribute becomes an InputPort. Ports and attributes get
		// a self context; enum literals get a SetLiteral with no context.
		String idName = e.getName();
		
		if (elementExtractor.isInputPort(idName)) {
			System.out.println("intput port: " + idName);
   			res = setSelfFullyQualifiedSymbol(astFactory.createInputPort(), idName);
		} else if (elementExtractor.isOutputPort(idName)) {
			System.out.println("output port: " + idName);
   			res = setSelfFullyQualifiedSymbol(astFactory.createOutputPort(), idName);
		} else if(elementExtractor.isStaticPort(idName)) {
			System.out.println("output port: " + idName);
			res = setSelfFullyQualifiedSymbol(astFactory.createParameter(), idName);
		} else if (elementExtractor.isStaticAttribute(idName)) {
			System.out.println("static attribute: " + idName);
			res = setSelfFullyQualifiedSymbol(astFactory.createParameter(), idName);
		} else if (elementExtractor.isNonStaticAttribute(idName)) {
			System.out.println("non static attribute: " + idName);
			res = setSelfFullyQualifiedSymbol(astFactory.createVariable(), idName);	
		} else if (elementExtractor.isEnumLiteral(idName)) {
			res = setSymbol(astFactory.createSetLiteral(), idName);
		} else if (elementExtractor.isEvent(idName)) {
			throw new Exception ("Events not supported yet");
		} else if(isParameterListIterator(e.eContainer(), e.getName())){
			res = astFactory.createLocalVariable();
			Context ctx = astFactory.createContext();
			// Local symbols carry a context holding one LocalAtom, where model elements carry a
			// SelfAtom.
			ctx.getAtoms().add(astFactory.createLocalAtom());
			ParameterListIterator it = astFactory.createParameterListIterator();
			it.setName(idName);
			((LocalVariable) res).setAtom(it);
			((LocalVariable) res).setCtx(ctx);
		} else if(isLocalVariable(e.getName(), e.eContainer())) {
			//all the non recognized variables are considered local variables
			res = astFactory.createLocalVariable();
			Context ctx = astFactory.createContext();
			ctx.getAtoms().add(astFactory.createLocalAtom());
			
			Attribute attr = astFactory.createAttribute();
			attr.setName(idName);
			
			((LocalVariable) res).setAtom(attr);
			((LocalVariable) res).setCtx(ctx);
		} else {
			throw new Exception ("Identifier '" + idName + "' not recognized");
		}
		putOutputObject(e, res);
	}

	private boolean isLocalVariable(String name, EObject eContainer) {
		//every unresolved identifier is accepted as a local variable
		return true;
	}

	/**
	 * Walks up the containment chain to the AllExpressions that enclose the name. When the nearest
	 * one does not bind it, the search goes on outward, so an outer iterator used inside a nested
	 * AllExpression is found too. Reaching the root returns false.
	 */
	private boolean isParameterListIterator(EObject e, String itName) 
	{
		// A null container means the root was passed without finding a binding AllExpression.
		if(e == null)
			return false;
		else if(e instanceof AllExpression && ((AllExpression) e).getIteratorId().getName().equals(itName))
			return true;
		else
			return isParameterListIterator(e.eContainer(), itName);
	}

	/**
	 * Mutates and returns res: it gets a new Context holding one SelfAtom, and an Attribute atom
	 * named attributeName.
	 */
	private FullyQualifiedSymbol setSelfFullyQualifiedSymbol(FullyQualifiedSymbol res, String attributeName) 
	{
		Context ctx = astFactory.createContext();
		ctx.getAtoms().add(astFactory.createSelfAtom());
		res.setCtx(ctx);
		Attribute attribute = astFactory.createAttribute();
		attribute.setName(attributeName);
		res.setAtom(attribute);
	
		return res;
	}
	
	/**
	 * Unlike setSelfFullyQualifiedSymbol, this sets no context, only an Attribute atom with the
	 * given name.
	 */
	private Symbol setSymbol(Symbol res, String attributeName) 
	{
				
		Attribute attribute = astFactory.createAttribute();
		attribute.setName(attributeName);
		res.setAtom(attribute);
	
		return res;
	}

	@Override
	public void action(DecimalLiteral e) throws Exception {
		ConstInteger res = astFactory.createConstInteger();
		// Builds an integer constant from the literal's value through Integer.valueOf.
		res.setValue(Integer.valueOf(e.getValue()));
		putOutputObject(e, res);
	}

	@Override
	public void action(FloatingPointLiteral e) throws Exception {
		ConstReal res = astFactory.createConstReal();
		// Builds a real constant from the literal's value through Double.valueOf.
		res.setValue(Double.valueOf(e.getValue()));
		putOutputObject(e, res);
	}

	@Override
	public void action(BooleanLiteral e) throws Exception {
		Predicate res = null;
		// Only the exact lowercase texts "true" and "false" are accepted; for example "TRUE"
		// reaches the default branch and throws.
		switch(e.getValue())
		{
			case "true": res = astFactory.createTruePredicate(); 
						 putOutputObject(e, res);
						 break;
			case "false": res = astFactory.createFalsePredicate();
						putOutputObject(e, res);
						break;
			default: throw new Exception ("BooleanLiteral not valid: " + e.getValue());
		}
	}
	
	@Override
	public void action(AllExpression e) throws Exception {
		ForAllPredicate res = astFactory.createForAllPredicate();
		
		// The iterator node is built directly from the iterator identifier's name; that identifier
		// is not translated itself.
		String itName = e.getIteratorId().getName();
		ParameterListIterator it = astFactory.createParameterListIterator();
		it.setName(itName);
		
		res.setIter(it);
		
		// The list must translate to a FullyQualifiedSymbol. Only its atom's name is kept in the
		// ParameterList, so the self context built by action(Identifier) is dropped.
		FullyQualifiedSymbol listId = (FullyQualifiedSymbol) getOutputObject(e.getListId());
		ParameterList parList = astFactory.createParameterList();
		parList.setName(listId.getAtom().getName());
		
		res.setList(parList);
		
		// The body becomes the right side of an implication whose left side is a TruePredicate,
		// giving 'for all it: TRUE -> body'. The body is not passed through processPredicate, so a
		// bare symbol body stays a symbol.
		ImpliesLogicOp implLogicOp = astFactory.createImpliesLogicOp();
		implLogicOp.setLeft(astFactory.createTruePredicate());
		implLogicOp.setRight((Expression) getOutputObject(e.getExpression()));
		
		res.setPred(implLogicOp);
		// The iterator type goes through handleTypeSpecifier, so only void, boolean, real and
		// integer are accepted.
		res.setTypeSpecifier((TypeSpecifier)getOutputObject(e.getIteratorType()));
		
		putOutputObject(e, res);
	}
	
	private Predicate processPredicate(EObject cleanCElement) throws Exception {
		System.out.println("in processPredicate cleanCElement: " + cleanCElement);
		Expression astElement = (Expression) getOutputObject(cleanCElement);
		// Model ports, parameters and attributes arrive here as FullyQualifiedSymbols and get
		// compared with TRUE; every other result is cast to Predicate, and a result that is not
		// one fails with ClassCastException.
		if( astElement instanceof FullyQualifiedSymbol )
		{
			//create Equal Proposition By Default!
			Equal equal = astFactory.createEqual();
			equal.setLeft(astElement); 
			equal.setRight(astFactory.createTruePredicate());
			return  equal;
		}
		return (Predicate) astElement;
	}

	@Override
	public void action(eu.lanvolia.tools.editor.c.expression.expression.TypeSpecifier e) throws Exception {
		// Expression-level type names and declaration specifiers share handleTypeSpecifier, so
		// both accept the same four names.
		TypeSpecifier res = handleTypeSpecifier(e.getName());
		putOutputObject(e, res);
	}
	
	@Override
	public void action(DeclarationSpecifier e) throws Exception {
		TypeSpecifier res = handleTypeSpecifier(e.getName());
		putOutputObject(e, res);
	}

	private TypeSpecifier handleTypeSpecifier(String name) throws Exception {
		TypeSpecifier typeSpecifier = null;
		// Matching is exact and case-sensitive: "integer" works, while "int" or "float" leaves
		// typeSpecifier null and throws "Statement TypeSpecifier not supported as CleanC
		// Expression."
		switch(name)
		{
			case "void": 		typeSpecifier = astFactory.createVoid(); 
								break;
			case "boolean": 	typeSpecifier = astFactory.createBoolean();
								break;
			case "real":  		typeSpecifier = astFactory.createReal();
							  	break;
			case "integer": 	typeSpecifier = astFactory.createInteger();
								break;
			default: 			break;
		}
		if(typeSpecifier == null)
			throwUnsupportedExpressionException("TypeSpecifier");
		return typeSpecifier;
	}
	

	
	
	@Override
	public void action(IfStatement e) throws Exception {
		// This and every statement, assignment and declaration action below throw, so only
		// expressions can be translated.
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
	public void action(StatementList e) throws Exception
	{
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
	 * Builds messages such as "Statement IfStatement not supported as CleanC Expression."; it is
	 * protected, so subclasses can report their own unsupported nodes the same way.
	 */
	protected void throwUnsupportedExpressionException(String objectName) throws Exception {
		throw new Exception(
				"Statement " + objectName + " not supported as CleanC Expression.");
	}
	
	@Override
	public void action(DeclarationList e) throws Exception {
		throwUnsupportedExpressionException("DeclarationList");
	}

	@Override
	public void action(Declaration e) throws Exception {
		// Can be just a declaration with no initialization.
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

	@Override
	public void action(ExpressionStatement e) throws  Exception {
		// An empty expression statement, a lone ';', passes silently and stores no result; any
		// statement with an expression throws.
		if (e.getExpression() != null) {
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
