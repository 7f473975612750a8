/*
 * Stand-in for the maker's Clean C statement metamodel (stubs/): the factory of the statement
 * types, one short interface per type in this package, built on eu.lanvolia.standin.emf.
 */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.standin.emf.ModelFactory;
import eu.lanvolia.standin.emf.ModelObjectImpl;

public class StatementFactory extends ModelFactory {

	public static final StatementFactory eINSTANCE = new StatementFactory();

	public AssertStatement createAssertStatement() {
		return new AssertStatementImpl();
	}

	public ExpressionStatement createExpressionStatement() {
		return new ExpressionStatementImpl();
	}

	public AssignmentStatement createAssignmentStatement() {
		return new AssignmentStatementImpl();
	}

	public BreakStatement createBreakStatement() {
		return new BreakStatementImpl();
	}

	public CompoundStatement createCompoundStatement() {
		return new CompoundStatementImpl();
	}

	public ForStatement createForStatement() {
		return new ForStatementImpl();
	}

	public IfStatement createIfStatement() {
		return new IfStatementImpl();
	}

	public IterationStatement createIterationStatement() {
		return new IterationStatementImpl();
	}

	public LabeledStatement createLabeledStatement() {
		return new LabeledStatementImpl();
	}

	public SwitchStatement createSwitchStatement() {
		return new SwitchStatementImpl();
	}

	public StatementList createStatementList() {
		return new StatementListImpl();
	}

	public DeclarationList createDeclarationList() {
		return new DeclarationListImpl();
	}

	public Declaration createDeclaration() {
		return new DeclarationImpl();
	}

	public DeclarationSpecifiers createDeclarationSpecifiers() {
		return new DeclarationSpecifiersImpl();
	}

	public InitDeclaratorList createInitDeclaratorList() {
		return new InitDeclaratorListImpl();
	}

	public InitDeclarator createInitDeclarator() {
		return new InitDeclaratorImpl();
	}

	public Declarator createDeclarator() {
		return new DeclaratorImpl();
	}

	public Initializer createInitializer() {
		return new InitializerImpl();
	}

	static class AssertStatementImpl extends ModelObjectImpl implements AssertStatement {
	}

	static class ExpressionStatementImpl extends ModelObjectImpl implements ExpressionStatement {
	}

	static class AssignmentStatementImpl extends ModelObjectImpl implements AssignmentStatement {
	}

	static class BreakStatementImpl extends ModelObjectImpl implements BreakStatement {
	}

	static class CompoundStatementImpl extends ModelObjectImpl implements CompoundStatement {
	}

	static class ForStatementImpl extends ModelObjectImpl implements ForStatement {
	}

	static class IfStatementImpl extends ModelObjectImpl implements IfStatement {
	}

	static class IterationStatementImpl extends ModelObjectImpl implements IterationStatement {
	}

	static class LabeledStatementImpl extends ModelObjectImpl implements LabeledStatement {
	}

	static class SwitchStatementImpl extends ModelObjectImpl implements SwitchStatement {
	}

	static class StatementListImpl extends ModelObjectImpl implements StatementList {
	}

	static class DeclarationListImpl extends ModelObjectImpl implements DeclarationList {
	}

	static class DeclarationImpl extends ModelObjectImpl implements Declaration {
	}

	static class DeclarationSpecifiersImpl extends ModelObjectImpl implements DeclarationSpecifiers {
	}

	static class InitDeclaratorListImpl extends ModelObjectImpl implements InitDeclaratorList {
	}

	static class InitDeclaratorImpl extends ModelObjectImpl implements InitDeclarator {
	}

	static class DeclaratorImpl extends ModelObjectImpl implements Declarator {
	}

	static class InitializerImpl extends ModelObjectImpl implements Initializer {
	}
}
