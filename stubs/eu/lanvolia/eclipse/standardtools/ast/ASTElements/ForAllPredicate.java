/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface ForAllPredicate extends Predicate {

	default ParameterListIterator getIter() {
		return (ParameterListIterator) get("iter");
	}

	default void setIter(ParameterListIterator value) {
		set("iter", value);
	}

	default ParameterList getList() {
		return (ParameterList) get("list");
	}

	default void setList(ParameterList value) {
		set("list", value);
	}

	default Predicate getPred() {
		return (Predicate) get("pred");
	}

	default void setPred(Predicate value) {
		set("pred", value);
	}

	default TypeSpecifier getTypeSpecifier() {
		return (TypeSpecifier) get("typeSpecifier");
	}

	default void setTypeSpecifier(TypeSpecifier value) {
		set("typeSpecifier", value);
	}
}
