/* Stand-in Clean C expression metamodel type (stubs/): see ExpressionFactory. */
package eu.lanvolia.tools.editor.c.expression.expression;

import eu.lanvolia.standin.emf.ModelObject;
import org.eclipse.emf.common.util.EList;

public interface ArgumentExpressionList extends ModelObject {

	default EList<Expression> getExpression() {
		return list("expression");
	}
}
