/* Stand-in Clean C expression metamodel type (stubs/): see ExpressionFactory. */
package eu.lanvolia.tools.editor.c.expression.expression;

import eu.lanvolia.standin.emf.ModelObject;

public interface DeclarationSpecifier extends ModelObject {

	default String getName() {
		return (String) get("name");
	}

	default void setName(String value) {
		set("name", value);
	}
}
