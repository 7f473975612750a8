/* Stand-in Clean C expression metamodel type (stubs/): see ExpressionFactory. */
package eu.lanvolia.tools.editor.c.expression.expression;

public interface DecimalLiteral extends Expression {

	default String getValue() {
		return (String) get("value");
	}

	default void setValue(String value) {
		set("value", value);
	}
}
