/*
 * Stand-in for the maker's Clean C expression metamodel (stubs/): the factory of the expression
 * types, one short interface per type in this package, built on eu.lanvolia.standin.emf.
 * BinaryExpression is the stand-in's common base of the binary operators.
 */
package eu.lanvolia.tools.editor.c.expression.expression;

import eu.lanvolia.standin.emf.ModelFactory;
import eu.lanvolia.standin.emf.ModelObjectImpl;

public class ExpressionFactory extends ModelFactory {

	public static final ExpressionFactory eINSTANCE = new ExpressionFactory();

	public LogicalOrExpression createLogicalOrExpression() {
		return new LogicalOrExpressionImpl();
	}

	public LogicalAndExpression createLogicalAndExpression() {
		return new LogicalAndExpressionImpl();
	}

	public InclusiveOrExpression createInclusiveOrExpression() {
		return new InclusiveOrExpressionImpl();
	}

	public ExclusiveOrExpression createExclusiveOrExpression() {
		return new ExclusiveOrExpressionImpl();
	}

	public AndExpression createAndExpression() {
		return new AndExpressionImpl();
	}

	public EqualityExpression createEqualityExpression() {
		return new EqualityExpressionImpl();
	}

	public RelationalExpression createRelationalExpression() {
		return new RelationalExpressionImpl();
	}

	public ShiftExpression createShiftExpression() {
		return new ShiftExpressionImpl();
	}

	public AdditiveExpression createAdditiveExpression() {
		return new AdditiveExpressionImpl();
	}

	public MultiplicativeExpression createMultiplicativeExpression() {
		return new MultiplicativeExpressionImpl();
	}

	public AssignmentExpression createAssignmentExpression() {
		return new AssignmentExpressionImpl();
	}

	public UnaryExpression createUnaryExpression() {
		return new UnaryExpressionImpl();
	}

	public CastExpression createCastExpression() {
		return new CastExpressionImpl();
	}

	public PostfixExpression createPostfixExpression() {
		return new PostfixExpressionImpl();
	}

	public ArgumentExpressionList createArgumentExpressionList() {
		return new ArgumentExpressionListImpl();
	}

	public ParsExpression createParsExpression() {
		return new ParsExpressionImpl();
	}

	public Identifier createIdentifier() {
		return new IdentifierImpl();
	}

	public TypeSpecifier createTypeSpecifier() {
		return new TypeSpecifierImpl();
	}

	public DeclarationSpecifier createDeclarationSpecifier() {
		return new DeclarationSpecifierImpl();
	}

	public DecimalLiteral createDecimalLiteral() {
		return new DecimalLiteralImpl();
	}

	public FloatingPointLiteral createFloatingPointLiteral() {
		return new FloatingPointLiteralImpl();
	}

	public BooleanLiteral createBooleanLiteral() {
		return new BooleanLiteralImpl();
	}

	public AllExpression createAllExpression() {
		return new AllExpressionImpl();
	}

	static class LogicalOrExpressionImpl extends ModelObjectImpl implements LogicalOrExpression {
	}

	static class LogicalAndExpressionImpl extends ModelObjectImpl implements LogicalAndExpression {
	}

	static class InclusiveOrExpressionImpl extends ModelObjectImpl implements InclusiveOrExpression {
	}

	static class ExclusiveOrExpressionImpl extends ModelObjectImpl implements ExclusiveOrExpression {
	}

	static class AndExpressionImpl extends ModelObjectImpl implements AndExpression {
	}

	static class EqualityExpressionImpl extends ModelObjectImpl implements EqualityExpression {
	}

	static class RelationalExpressionImpl extends ModelObjectImpl implements RelationalExpression {
	}

	static class ShiftExpressionImpl extends ModelObjectImpl implements ShiftExpression {
	}

	static class AdditiveExpressionImpl extends ModelObjectImpl implements AdditiveExpression {
	}

	static class MultiplicativeExpressionImpl extends ModelObjectImpl implements MultiplicativeExpression {
	}

	static class AssignmentExpressionImpl extends ModelObjectImpl implements AssignmentExpression {
	}

	static class UnaryExpressionImpl extends ModelObjectImpl implements UnaryExpression {
	}

	static class CastExpressionImpl extends ModelObjectImpl implements CastExpression {
	}

	static class PostfixExpressionImpl extends ModelObjectImpl implements PostfixExpression {
	}

	static class ArgumentExpressionListImpl extends ModelObjectImpl implements ArgumentExpressionList {
	}

	static class ParsExpressionImpl extends ModelObjectImpl implements ParsExpression {
	}

	static class IdentifierImpl extends ModelObjectImpl implements Identifier {
	}

	static class TypeSpecifierImpl extends ModelObjectImpl implements TypeSpecifier {
	}

	static class DeclarationSpecifierImpl extends ModelObjectImpl implements DeclarationSpecifier {
	}

	static class DecimalLiteralImpl extends ModelObjectImpl implements DecimalLiteral {
	}

	static class FloatingPointLiteralImpl extends ModelObjectImpl implements FloatingPointLiteral {
	}

	static class BooleanLiteralImpl extends ModelObjectImpl implements BooleanLiteral {
	}

	static class AllExpressionImpl extends ModelObjectImpl implements AllExpression {
	}
}
