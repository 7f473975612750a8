/*
 * Stand-in for the maker's Clean C visitor plug-in (stubs/): the base of the Clean C translators.
 * An empty action for every Clean C type that a translator handles, and the cache that maps each
 * visited node to what the translator made of it.
 */
package eu.lanvolia.tools.editor.c.visitor;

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
import eu.lanvolia.tools.editor.c.expression.expression.TypeSpecifier;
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

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class CachedCleanCVisitorAction {

	private final Map<EObject, Object> outputObjects = new HashMap<EObject, Object>();

	/** What the translator stored for the node, or null. */
	public Object getOutputObject(EObject inputObject) throws Exception {
		return outputObjects.get(inputObject);
	}

	public void putOutputObject(EObject inputObject, Object outputObject) {
		outputObjects.put(inputObject, outputObject);
	}

	public void action(AdditiveExpression e) throws Exception {
	}

	public void action(AllExpression e) throws Exception {
	}

	public void action(AndExpression e) throws Exception {
	}

	public void action(AssertStatement e) throws Exception {
	}

	public void action(AssignmentExpression e) throws Exception {
	}

	public void action(AssignmentStatement e) throws Exception {
	}

	public void action(BooleanLiteral e) throws Exception {
	}

	public void action(BreakStatement e) throws Exception {
	}

	public void action(CastExpression e) throws Exception {
	}

	public void action(CompoundStatement e) throws Exception {
	}

	public void action(DecimalLiteral e) throws Exception {
	}

	public void action(Declaration e) throws Exception {
	}

	public void action(DeclarationList e) throws Exception {
	}

	public void action(DeclarationSpecifier e) throws Exception {
	}

	public void action(DeclarationSpecifiers e) throws Exception {
	}

	public void action(Declarator e) throws Exception {
	}

	public void action(EqualityExpression e) throws Exception {
	}

	public void action(ExclusiveOrExpression e) throws Exception {
	}

	public void action(ExpressionStatement e) throws Exception {
	}

	public void action(FloatingPointLiteral e) throws Exception {
	}

	public void action(ForStatement e) throws Exception {
	}

	public void action(Identifier e) throws Exception {
	}

	public void action(IfStatement e) throws Exception {
	}

	public void action(InclusiveOrExpression e) throws Exception {
	}

	public void action(InitDeclarator e) throws Exception {
	}

	public void action(InitDeclaratorList e) throws Exception {
	}

	public void action(Initializer e) throws Exception {
	}

	public void action(InitializerList e) throws Exception {
	}

	public void action(IterationStatement e) throws Exception {
	}

	public void action(LabeledStatement e) throws Exception {
	}

	public void action(LogicalAndExpression e) throws Exception {
	}

	public void action(LogicalOrExpression e) throws Exception {
	}

	public void action(MultiplicativeExpression e) throws Exception {
	}

	public void action(ParsExpression e) throws Exception {
	}

	public void action(PostfixExpression e) throws Exception {
	}

	public void action(RelationalExpression e) throws Exception {
	}

	public void action(ShiftExpression e) throws Exception {
	}

	public void action(StatementList e) throws Exception {
	}

	public void action(SwitchStatement e) throws Exception {
	}

	public void action(TypeSpecifier e) throws Exception {
	}

	public void action(UnaryExpression e) throws Exception {
	}
}
