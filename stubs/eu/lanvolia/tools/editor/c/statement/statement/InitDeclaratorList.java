/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.standin.emf.ModelObject;
import org.eclipse.emf.common.util.EList;

public interface InitDeclaratorList extends ModelObject {

	default EList<InitDeclarator> getList() {
		return list("list");
	}
}
