/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.standin.emf.ModelObject;
import eu.lanvolia.tools.editor.c.expression.expression.DeclarationSpecifier;
import org.eclipse.emf.common.util.EList;

public interface DeclarationSpecifiers extends ModelObject {

	default EList<DeclarationSpecifier> getSpecifier() {
		return list("specifier");
	}
}
