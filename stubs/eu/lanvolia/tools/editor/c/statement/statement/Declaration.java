/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.standin.emf.ModelObject;

public interface Declaration extends ModelObject {

	default InitDeclaratorList getDeclaratorList() {
		return (InitDeclaratorList) get("declaratorList");
	}

	default void setDeclaratorList(InitDeclaratorList value) {
		set("declaratorList", value);
	}

	default DeclarationSpecifiers getSpecifier() {
		return (DeclarationSpecifiers) get("specifier");
	}

	default void setSpecifier(DeclarationSpecifiers value) {
		set("specifier", value);
	}
}
