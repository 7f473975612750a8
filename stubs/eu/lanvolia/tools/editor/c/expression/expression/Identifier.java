/* Stand-in Clean C expression metamodel type (stubs/): see ExpressionFactory. */
package eu.lanvolia.tools.editor.c.expression.expression;

public interface Identifier extends Expression {

	default String getName() {
		return (String) get("name");
	}

	default void setName(String value) {
		set("name", value);
	}
}
