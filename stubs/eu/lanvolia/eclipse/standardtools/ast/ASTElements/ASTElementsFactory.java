/*
 * Stand-in for the maker's AST metamodel plug-in (stubs/): the factory of the AST types, one
 * short interface per type in this package, built on eu.lanvolia.standin.emf. Only the types that
 * the translator creates have a create method.
 */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

import eu.lanvolia.standin.emf.ModelFactory;
import eu.lanvolia.standin.emf.ModelObjectImpl;

/**
 * In a generated EMF model the factory is an interface backed by a separate implementation class
 * that also serves as an EFactory for its package; this stub is a single concrete class extending
 * ModelFactory instead.
 */
public class ASTElementsFactory extends ModelFactory {

	/**
	 * An EMF-generated eINSTANCE is obtained through an init step that first asks the EPackage
	 * registry for the factory registered under the package's namespace URI; this stub just
	 * constructs a new instance, so no registry lookup takes place.
	 */
	public static final ASTElementsFactory eINSTANCE = new ASTElementsFactory();

	public AbsOp createAbsOp() {
		return new AbsOpImpl();
	}

	public AdditionOp createAdditionOp() {
		return new AdditionOpImpl();
	}

	public AndLogicOP createAndLogicOP() {
		return new AndLogicOPImpl();
	}

	public AndOp createAndOp() {
		return new AndOpImpl();
	}

	public AssertStatement createAssertStatement() {
		return new AssertStatementImpl();
	}

	public AssignStatement createAssignStatement() {
		return new AssignStatementImpl();
	}

	public Attribute createAttribute() {
		return new AttributeImpl();
	}

	public Boolean createBoolean() {
		return new BooleanImpl();
	}

	public Break createBreak() {
		return new BreakImpl();
	}

	public CaseStatement createCaseStatement() {
		return new CaseStatementImpl();
	}

	public CastExpression createCastExpression() {
		return new CastExpressionImpl();
	}

	public ComplementOp createComplementOp() {
		return new ComplementOpImpl();
	}

	public ConstInteger createConstInteger() {
		return new ConstIntegerImpl();
	}

	public ConstReal createConstReal() {
		return new ConstRealImpl();
	}

	public Context createContext() {
		return new ContextImpl();
	}

	public CountOp createCountOp() {
		return new CountOpImpl();
	}

	public DeclarationStatement createDeclarationStatement() {
		return new DeclarationStatementImpl();
	}

	public DivisionOp createDivisionOp() {
		return new DivisionOpImpl();
	}

	public ElementOfList createElementOfList() {
		return new ElementOfListImpl();
	}

	public Equal createEqual() {
		return new EqualImpl();
	}

	public FalsePredicate createFalsePredicate() {
		return new FalsePredicateImpl();
	}

	public ForAllPredicate createForAllPredicate() {
		return new ForAllPredicateImpl();
	}

	public ForAllStatement createForAllStatement() {
		return new ForAllStatementImpl();
	}

	public ForStatement createForStatement() {
		return new ForStatementImpl();
	}

	public GreaterEqualThan createGreaterEqualThan() {
		return new GreaterEqualThanImpl();
	}

	public GreaterThan createGreaterThan() {
		return new GreaterThanImpl();
	}

	public ITEStatement createITEStatement() {
		return new ITEStatementImpl();
	}

	public ITStatement createITStatement() {
		return new ITStatementImpl();
	}

	public ImpliesLogicOp createImpliesLogicOp() {
		return new ImpliesLogicOpImpl();
	}

	public InputPort createInputPort() {
		return new InputPortImpl();
	}

	public Integer createInteger() {
		return new IntegerImpl();
	}

	public LeftShiftOp createLeftShiftOp() {
		return new LeftShiftOpImpl();
	}

	public LessEqualThan createLessEqualThan() {
		return new LessEqualThanImpl();
	}

	public LessThan createLessThan() {
		return new LessThanImpl();
	}

	public LocalAtom createLocalAtom() {
		return new LocalAtomImpl();
	}

	public LocalVariable createLocalVariable() {
		return new LocalVariableImpl();
	}

	public MaxOp createMaxOp() {
		return new MaxOpImpl();
	}

	public MinOp createMinOp() {
		return new MinOpImpl();
	}

	public ModuleOp createModuleOp() {
		return new ModuleOpImpl();
	}

	public MultiplicationOp createMultiplicationOp() {
		return new MultiplicationOpImpl();
	}

	public NegativeOp createNegativeOp() {
		return new NegativeOpImpl();
	}

	public NotEqual createNotEqual() {
		return new NotEqualImpl();
	}

	public NotLogicOP createNotLogicOP() {
		return new NotLogicOPImpl();
	}

	public OrLogicOP createOrLogicOP() {
		return new OrLogicOPImpl();
	}

	public OrOp createOrOp() {
		return new OrOpImpl();
	}

	public OutputPort createOutputPort() {
		return new OutputPortImpl();
	}

	public Parameter createParameter() {
		return new ParameterImpl();
	}

	public ParameterList createParameterList() {
		return new ParameterListImpl();
	}

	public ParameterListIterator createParameterListIterator() {
		return new ParameterListIteratorImpl();
	}

	public PositiveOp createPositiveOp() {
		return new PositiveOpImpl();
	}

	public Real createReal() {
		return new RealImpl();
	}

	public RigthShiftOp createRigthShiftOp() {
		return new RigthShiftOpImpl();
	}

	public SelfAtom createSelfAtom() {
		return new SelfAtomImpl();
	}

	public SetLiteral createSetLiteral() {
		return new SetLiteralImpl();
	}

	public SubtractionOp createSubtractionOp() {
		return new SubtractionOpImpl();
	}

	public SwitchCaseStatement createSwitchCaseStatement() {
		return new SwitchCaseStatementImpl();
	}

	public TransitionEffect createTransitionEffect() {
		return new TransitionEffectImpl();
	}

	public TransitionGuard createTransitionGuard() {
		return new TransitionGuardImpl();
	}

	public TruePredicate createTruePredicate() {
		return new TruePredicateImpl();
	}

	public Variable createVariable() {
		return new VariableImpl();
	}

	public Void createVoid() {
		return new VoidImpl();
	}

	public XorOp createXorOp() {
		return new XorOpImpl();
	}

	static class AbsOpImpl extends ModelObjectImpl implements AbsOp {
	}

	static class AdditionOpImpl extends ModelObjectImpl implements AdditionOp {
	}

	static class AndLogicOPImpl extends ModelObjectImpl implements AndLogicOP {
	}

	static class AndOpImpl extends ModelObjectImpl implements AndOp {
	}

	static class AssertStatementImpl extends ModelObjectImpl implements AssertStatement {
	}

	static class AssignStatementImpl extends ModelObjectImpl implements AssignStatement {
	}

	static class AttributeImpl extends ModelObjectImpl implements Attribute {
	}

	static class BooleanImpl extends ModelObjectImpl implements Boolean {
	}

	static class BreakImpl extends ModelObjectImpl implements Break {
	}

	static class CaseStatementImpl extends ModelObjectImpl implements CaseStatement {
	}

	static class CastExpressionImpl extends ModelObjectImpl implements CastExpression {
	}

	static class ComplementOpImpl extends ModelObjectImpl implements ComplementOp {
	}

	static class ConstIntegerImpl extends ModelObjectImpl implements ConstInteger {
	}

	static class ConstRealImpl extends ModelObjectImpl implements ConstReal {
	}

	static class ContextImpl extends ModelObjectImpl implements Context {
	}

	static class CountOpImpl extends ModelObjectImpl implements CountOp {
	}

	static class DeclarationStatementImpl extends ModelObjectImpl implements DeclarationStatement {
	}

	static class DivisionOpImpl extends ModelObjectImpl implements DivisionOp {
	}

	static class ElementOfListImpl extends ModelObjectImpl implements ElementOfList {
	}

	static class EqualImpl extends ModelObjectImpl implements Equal {
	}

	static class FalsePredicateImpl extends ModelObjectImpl implements FalsePredicate {
	}

	static class ForAllPredicateImpl extends ModelObjectImpl implements ForAllPredicate {
	}

	static class ForAllStatementImpl extends ModelObjectImpl implements ForAllStatement {
	}

	static class ForStatementImpl extends ModelObjectImpl implements ForStatement {
	}

	static class GreaterEqualThanImpl extends ModelObjectImpl implements GreaterEqualThan {
	}

	static class GreaterThanImpl extends ModelObjectImpl implements GreaterThan {
	}

	static class ITEStatementImpl extends ModelObjectImpl implements ITEStatement {
	}

	static class ITStatementImpl extends ModelObjectImpl implements ITStatement {
	}

	static class ImpliesLogicOpImpl extends ModelObjectImpl implements ImpliesLogicOp {
	}

	static class InputPortImpl extends ModelObjectImpl implements InputPort {
	}

	static class IntegerImpl extends ModelObjectImpl implements Integer {
	}

	static class LeftShiftOpImpl extends ModelObjectImpl implements LeftShiftOp {
	}

	static class LessEqualThanImpl extends ModelObjectImpl implements LessEqualThan {
	}

	static class LessThanImpl extends ModelObjectImpl implements LessThan {
	}

	static class LocalAtomImpl extends ModelObjectImpl implements LocalAtom {
	}

	static class LocalVariableImpl extends ModelObjectImpl implements LocalVariable {
	}

	static class MaxOpImpl extends ModelObjectImpl implements MaxOp {
	}

	static class MinOpImpl extends ModelObjectImpl implements MinOp {
	}

	static class ModuleOpImpl extends ModelObjectImpl implements ModuleOp {
	}

	static class MultiplicationOpImpl extends ModelObjectImpl implements MultiplicationOp {
	}

	static class NegativeOpImpl extends ModelObjectImpl implements NegativeOp {
	}

	static class NotEqualImpl extends ModelObjectImpl implements NotEqual {
	}

	static class NotLogicOPImpl extends ModelObjectImpl implements NotLogicOP {
	}

	static class OrLogicOPImpl extends ModelObjectImpl implements OrLogicOP {
	}

	static class OrOpImpl extends ModelObjectImpl implements OrOp {
	}

	static class OutputPortImpl extends ModelObjectImpl implements OutputPort {
	}

	static class ParameterImpl extends ModelObjectImpl implements Parameter {
	}

	static class ParameterListImpl extends ModelObjectImpl implements ParameterList {
	}

	static class ParameterListIteratorImpl extends ModelObjectImpl implements ParameterListIterator {
	}

	static class PositiveOpImpl extends ModelObjectImpl implements PositiveOp {
	}

	static class RealImpl extends ModelObjectImpl implements Real {
	}

	static class RigthShiftOpImpl extends ModelObjectImpl implements RigthShiftOp {
	}

	static class SelfAtomImpl extends ModelObjectImpl implements SelfAtom {
	}

	static class SetLiteralImpl extends ModelObjectImpl implements SetLiteral {
	}

	static class SubtractionOpImpl extends ModelObjectImpl implements SubtractionOp {
	}

	static class SwitchCaseStatementImpl extends ModelObjectImpl implements SwitchCaseStatement {
	}

	static class TransitionEffectImpl extends ModelObjectImpl implements TransitionEffect {
	}

	static class TransitionGuardImpl extends ModelObjectImpl implements TransitionGuard {
	}

	static class TruePredicateImpl extends ModelObjectImpl implements TruePredicate {
	}

	static class VariableImpl extends ModelObjectImpl implements Variable {
	}

	static class VoidImpl extends ModelObjectImpl implements Void {
	}

	static class XorOpImpl extends ModelObjectImpl implements XorOp {
	}
}
