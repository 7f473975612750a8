/*
 * Turns a parsed C statement model into AST statements, building on the expression translation it
 * inherits. Each action reads the results already stored for its child nodes with getOutputObject
 * and stores its own with putOutputObject, so a node's children must be processed before the node
 * itself. A result is either one AST statement or a List of them: compound statements, statement
 * lists and declarations yield lists, and parents either flatten those lists or wrap them in a
 * BlockStatement. Declarator and InitDeclarator store nothing; InitDeclaratorList reads the
 * declarator id directly.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.cleanC2ast;

import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ASTElementsFactory;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.AssignStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Assignable;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BlockStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.CaseStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.DeclarationStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Expression;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForAllStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.FullyQualifiedSymbol;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ITEStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ITStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.LocalVariable;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ParameterList;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ParameterListIterator;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.Predicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.SwitchCaseStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TypeSpecifier;
import eu.lanvolia.eclipse.standardtools.utils.core.utils.SysMLElementExtractor;
import eu.lanvolia.tools.editor.c.expression.expression.AssignmentExpression;
import eu.lanvolia.tools.editor.c.statement.statement.AssertStatement;
import eu.lanvolia.tools.editor.c.statement.statement.AssignmentStatement;
import eu.lanvolia.tools.editor.c.statement.statement.BreakStatement;
import eu.lanvolia.tools.editor.c.statement.statement.CompoundStatement;
import eu.lanvolia.tools.editor.c.statement.statement.Declaration;
import eu.lanvolia.tools.editor.c.statement.statement.DeclarationList;
import eu.lanvolia.tools.editor.c.statement.statement.DeclarationSpecifiers;
import eu.lanvolia.tools.editor.c.statement.statement.Declarator;
import eu.lanvolia.tools.editor.c.statement.statement.ForStatement;
import eu.lanvolia.tools.editor.c.statement.statement.IfStatement;
import eu.lanvolia.tools.editor.c.statement.statement.InitDeclarator;
import eu.lanvolia.tools.editor.c.statement.statement.InitDeclaratorList;
import eu.lanvolia.tools.editor.c.statement.statement.Initializer;
import eu.lanvolia.tools.editor.c.statement.statement.InitializerList;
import eu.lanvolia.tools.editor.c.statement.statement.IterationStatement;
import eu.lanvolia.tools.editor.c.statement.statement.LabeledStatement;
import eu.lanvolia.tools.editor.c.statement.statement.Statement;
import eu.lanvolia.tools.editor.c.statement.statement.StatementList;
import eu.lanvolia.tools.editor.c.statement.statement.SwitchStatement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CleanCStmtToAST extends CleanCExprToAST{
	
	private ASTElementsFactory astFactory = ASTElementsFactory.eINSTANCE;
	
	public CleanCStmtToAST(SysMLElementExtractor elementExtractor) {
		super(elementExtractor);
	}
	
	/**
	 * An assignment expression becomes an AssignStatement; the left operand's result must be an
	 * Assignable and the right one an Expression, or the casts fail.
	 */
	@Override
	public void action(AssignmentExpression e) throws Exception {
		AssignStatement res = astFactory.createAssignStatement();
		res.setLhs((Assignable) getOutputObject(e.getLeft()));
		res.setRhs((Expression) getOutputObject(e.getRight()));
		putOutputObject(e, res);
	}
	
	/**
	 * Passes the expression's AssignStatement through, so the statement node and its expression
	 * map to the same object.
	 */
	@Override
	public void action(AssignmentStatement e) throws Exception {
		putOutputObject(e, getOutputObject(e.getExpression()));
	}
	
	/**
	 * Both branches are always wrapped in a BlockStatement: a List result from a compound body is
	 * added whole, and a single statement becomes a one-element block. For example, if (c) { a; b;
	 * } gives an ITStatement whose then block holds a and b, while if (c) a; else b; gives an
	 * ITEStatement with two one-element blocks.
	 */
	@Override
	public void action(IfStatement e) throws Exception {
		Statement elseStmt = e.getElseStatement();
		Predicate condition = (Predicate)getOutputObject(e.getExpression());
		Object astStatement = getOutputObject(e.getStatement());
		Object o;
		if (elseStmt == null){
			o = astFactory.createITStatement();
			((ITStatement) o).setCondition(condition);
			if (astStatement instanceof List){
				BlockStatement blockStmt = astFactory.createBlockStatement();
				blockStmt.getStatements().addAll((List<? extends eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>) astStatement);
				((ITStatement) o).setThen(blockStmt);
			} else{
				BlockStatement blockStmt = astFactory.createBlockStatement();
				blockStmt.getStatements().add((eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement) astStatement);
				((ITStatement) o).setThen(blockStmt);
			}
		}else{
			o = astFactory.createITEStatement();
			((ITEStatement) o).setCondition(condition);
			if (astStatement instanceof List){
				BlockStatement blockStmt = astFactory.createBlockStatement();
				blockStmt.getStatements().addAll((List<? extends eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>) astStatement);
				((ITEStatement) o).setThen(blockStmt);
			} else{
				BlockStatement blockStmt = astFactory.createBlockStatement();
				blockStmt.getStatements().add((eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement) astStatement);
				((ITEStatement) o).setThen(blockStmt);
			}
			// This is the same node as elseStmt, known to be non-null on this path.
			Object astElseStatement = getOutputObject(e.getElseStatement());
			if (astElseStatement instanceof List){
				BlockStatement blockStmt = astFactory.createBlockStatement();
				blockStmt.getStatements().addAll((List<? extends eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>) astElseStatement);
				((ITEStatement) o).setElse(blockStmt);
			} else{
				BlockStatement blockStmt = astFactory.createBlockStatement();
				blockStmt.getStatements().add((eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement) astElseStatement);
				((ITEStatement) o).setElse(blockStmt);
			}
		}
		putOutputObject(e, o);
	}
	
	/**
	 * Nested lists are flattened, so a compound statement contributes its statements inline: three
	 * statements where the second is a block of two yield a flat list of four.
	 */
	@Override
	public void action(StatementList e) throws Exception {
		List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement> stmtList = new ArrayList<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>();
		for (eu.lanvolia.tools.editor.c.statement.statement.Statement stmt : e.getStatement()) 
		{
			Object astStatement = getOutputObject(stmt);
			if(astStatement instanceof List)
				stmtList.addAll((List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>) astStatement);
			else
				stmtList.add((eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement) astStatement);
		}
		putOutputObject(e, stmtList);
	}

	/**
	 * Concatenates the lists of every Declaration; a declaration such as int a, b; contributes two
	 * entries.
	 */
	@Override
	public void action(DeclarationList e) throws Exception {
		List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement> stmtList = new ArrayList<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>();
		for (Declaration stmt : e.getDeclaration()){
			List<DeclarationStatement> declStmtList = (List<DeclarationStatement>) getOutputObject(stmt);
			stmtList.addAll(declStmtList);
		}
		putOutputObject(e, stmtList);
	}

	/**
	 * Produces one DeclarationStatement per declarator, each with its own deep copy of the type
	 * specifier so that no single TypeSpecifier object is shared between declarations. For int a,
	 * b; the result is two declarations, each with a separate int specifier.
	 */
	@Override
	public void action(Declaration e) throws Exception {
		List<DeclarationStatement> stmtList = new ArrayList<DeclarationStatement>();
		TypeSpecifier typeSpecifier = (TypeSpecifier)getOutputObject(e.getSpecifier());
		for (DeclarationStatement decl : (List<DeclarationStatement>)getOutputObject(e.getDeclaratorList())){
			decl.setTypeSpecifier((TypeSpecifier) EcoreUtil.copy(typeSpecifier));
			stmtList.add(decl);
		}
		putOutputObject(e, stmtList);
	}

	/**
	 * Only a single specifier is accepted; any other count, zero included, raises the
	 * unsupported-expression exception with the count in its message.
	 */
	@Override
	public void action(DeclarationSpecifiers e) throws Exception {
		if(e.getSpecifier().size() != 1)
			throwUnsupportedExpressionException("DeclarationSpecifiers with "+e.getSpecifier().size()+" DeclarationSpecifiers");
		putOutputObject(e, getOutputObject((EObject) e.getSpecifier().get(0)));
		
	}

	/**
	 * Declarations come first, then statements, keeping their order in the block. When the
	 * declaration list is absent, only the statements are returned. The result is always a List,
	 * never a single statement.
	 */
	@Override
	public void action(CompoundStatement e) throws Exception {
		List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement> res = new ArrayList<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>();
		if(e.getDecList() != null)
		{
			List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement> declList = (List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>) getOutputObject(e.getDecList());
			res.addAll(declList);
		}
		List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement> stmtList = (List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>) getOutputObject(e.getStmtList());
		res.addAll(stmtList);
		putOutputObject(e, res);
	}

	/**
	 * The asserted expression's result must be a Predicate, which becomes the AST assert's
	 * condition.
	 */
	@Override
	public void action(AssertStatement e) throws Exception {
		Predicate expr = (Predicate) getOutputObject(e.getExpression());
		eu.lanvolia.eclipse.standardtools.ast.ASTElements.AssertStatement res = astFactory.createAssertStatement();
		res.setCondition(expr);
		putOutputObject(e, res);
	}
	
	/**
	 * Produces a ForAllStatement over a named parameter list. The iterator is a new
	 * ParameterListIterator carrying the iterator id's name, and the list is a new ParameterList
	 * named after the atom of the translated list symbol. The body is wrapped in a block under an
	 * ITStatement whose condition is a TruePredicate. ASTtoPythonPreAction gives that ITStatement
	 * indentation 1 as the forall body, and gives its then block 0 because of the TruePredicate.
	 */
	@Override
	public void action(IterationStatement e) throws Exception {
		ForAllStatement res = astFactory.createForAllStatement();
		String itName = e.getIteratorId().getName();
		ParameterListIterator it = astFactory.createParameterListIterator();
		it.setName(itName);
		res.setIter(it);
		FullyQualifiedSymbol listId = (FullyQualifiedSymbol) getOutputObject(e.getListId());
		ParameterList parList = astFactory.createParameterList();
		parList.setName(listId.getAtom().getName());
		res.setList(parList);
		ITStatement itStatement = astFactory.createITStatement();
		itStatement.setCondition(astFactory.createTruePredicate());
		Object then = getOutputObject(e.getStatement());
		if(then instanceof eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement)
		{
			BlockStatement blockStmt = astFactory.createBlockStatement();
			blockStmt.getStatements().add((eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement) then);
			itStatement.setThen(blockStmt);
		}else{
			// A body result that is neither a statement nor a list leaves the ITStatement without
			// a then branch.
			if(then instanceof List<?>)
			{
				BlockStatement blockStmt = astFactory.createBlockStatement();
				blockStmt.getStatements().addAll((List<? extends eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>) then);
				itStatement.setThen(blockStmt);
			}
		}
		res.setStatement(itStatement);
		// The iterator's type comes from translating the iterator type node, which must yield a
		// TypeSpecifier.
		res.setTypeSpecifier((TypeSpecifier) getOutputObject(e.getIteratorType()));
		putOutputObject(e, res);
	}

	/**
	 * No result is stored here; InitDeclaratorList reads the declarator's id itself.
	 */
	@Override
	public void action(Declarator e) throws Exception {}

	@Override
	public void action(InitDeclarator e) throws Exception {}

	/**
	 * Builds one DeclarationStatement per declarator with its variable and, when present, its
	 * initial value. The type specifier is attached afterwards by action(Declaration).
	 */
	@Override
	public void action(InitDeclaratorList e) throws Exception {
		List<DeclarationStatement> stmtList = new ArrayList<DeclarationStatement>();
		for(InitDeclarator initDecl : e.getList()){
			DeclarationStatement decl = astFactory.createDeclarationStatement();
			decl.setVariable((LocalVariable) getOutputObject(initDecl.getDeclarator().getId()));
			// Without an initializer the declaration gets no right-hand side.
			if(initDecl.getInitializer() != null)
				decl.setRhs((Expression) getOutputObject(initDecl.getInitializer()));
			stmtList.add(decl);
		}
		putOutputObject(e, stmtList);
	}

	/**
	 * A label with an expression becomes a CaseStatement holding the labelled statement or its
	 * flattened list. A label without an expression passes the inner statement through unchanged,
	 * so inside a switch body action(SwitchStatement) places it among the default statements.
	 */
	@Override
	public void action(LabeledStatement e) throws Exception {
		Object astStatement = getOutputObject(e.getStatement());
		if(e.getExpression() != null)
		{
			Expression expression = (Expression) getOutputObject(e.getExpression());
			/* Defines a CaseStatement and add all its statements to the statement's list */
			CaseStatement caseStmt = astFactory.createCaseStatement();
			caseStmt.setValue(expression);
			if(astStatement instanceof eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement){
				caseStmt.getStatements().add((eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement) astStatement);
			}else{
				if(astStatement instanceof List){
					caseStmt.getStatements().addAll((List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>) astStatement);
				}
			}
			putOutputObject(e, caseStmt);
		}else
			putOutputObject(e, astStatement);
	}

	/**
	 * Sorts the translated body into the switch: each CaseStatement becomes a case, and each other
	 * statement in the body list is appended to the default statements in order. The body's result
	 * must be a List, as a compound statement produces, or the cast fails.
	 */
	@Override
	public void action(SwitchStatement e) throws Exception {
		/*
		 * Defines a SwitchCaseStatement and adds all its constructs: 
		 * - Expression
		 * - Default
		 * - Cases
		 */
		SwitchCaseStatement switchCaseStmt = astFactory.createSwitchCaseStatement();
		Expression expression = (Expression) getOutputObject(e.getExpression());
		switchCaseStmt.setExpression(expression);
		List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement> statements = (List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>) getOutputObject(e.getStatement());
		for (eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement astCaseStatement : statements)
			if(astCaseStatement instanceof CaseStatement)
				switchCaseStmt.getCases().add((CaseStatement) astCaseStatement);
			else
				if(astCaseStatement instanceof eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement)
					switchCaseStmt.getDefaultStatement().add(astCaseStatement);
				else
					if(astCaseStatement instanceof List)
						switchCaseStmt.getDefaultStatement().addAll((List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>)astCaseStatement);
		putOutputObject(e, switchCaseStmt);
	}
	
	@Override
	public void action(BreakStatement e) throws Exception {
		putOutputObject(e, astFactory.createBreak());
	}
	
	/**
	 * The body is added as one statement or as a flattened list. The init and increment parts each
	 * become an AssignStatement built from an identifier result, which must be Assignable, and an
	 * expression result.
	 */
	@Override
	public void action(ForStatement e) throws Exception {
		/* Generates ForStatement */
		eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForStatement forStatement = astFactory.createForStatement();
		Predicate condition = (Predicate)getOutputObject(e.getCondition());
		Object astStatement = getOutputObject(e.getStatement());
		if(astStatement instanceof eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement)
			forStatement.getStatementList().add((eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement)astStatement);
		else
			if(astStatement instanceof List)
				forStatement.getStatementList().addAll((List<eu.lanvolia.eclipse.standardtools.ast.ASTElements.Statement>)astStatement);

		forStatement.setCondition(condition);
		/* Defines a initial AssignStatement */
		AssignStatement initAssStmt = astFactory.createAssignStatement();
		initAssStmt.setLhs((Assignable) getOutputObject(e.getInitId()));
		initAssStmt.setRhs((Expression) getOutputObject(e.getInit()));
		forStatement.setInitAssignment(initAssStmt);
		/* Defines a increment AssignStatement */
		AssignStatement assStmt = astFactory.createAssignStatement();
		assStmt.setLhs((Assignable) getOutputObject(e.getIncrementId()));
		assStmt.setRhs((Expression) getOutputObject(e.getIncrement()));
		forStatement.setIncrementAssignment(assStmt);
		putOutputObject(e, forStatement);
	}

	/**
	 * Only an initializer with an expression stores a result, which is that expression's own
	 * translation; otherwise nothing is stored for it.
	 */
	@Override
	public void action(Initializer e) throws Exception {
		if(e.getExpression() != null)
		{
			/* Generates the Initializer object */
			putOutputObject(e, getOutputObject(e.getExpression()));
		}
	}

	/**
	 * Initializer lists store no result.
	 */
	@Override
	public void action(InitializerList e) throws Exception {}

}
