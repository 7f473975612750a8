/* Stand-in AST metamodel type (stubs/): see ASTElementsFactory. */
package eu.lanvolia.eclipse.standardtools.ast.ASTElements;

public interface ForAllStatement extends Statement {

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

	default Statement getStatement() {
		return (Statement) get("statement");
	}

	default void setStatement(Statement value) {
		set("statement", value);
	}

	default TypeSpecifier getTypeSpecifier() {
		return (TypeSpecifier) get("typeSpecifier");
	}

	default void setTypeSpecifier(TypeSpecifier value) {
		set("typeSpecifier", value);
	}
}
