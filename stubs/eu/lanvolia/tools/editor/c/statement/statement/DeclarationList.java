/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.standin.emf.ModelObject;
import org.eclipse.emf.common.util.EList;

public interface DeclarationList extends ModelObject {

	default EList<Declaration> getDeclaration() {
		return list("declaration");
	}
}
