/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

import eu.lanvolia.standin.emf.ModelObject;
import org.eclipse.emf.common.util.EList;

public interface StatementList extends ModelObject {

	default EList<Statement> getStatement() {
		return list("statement");
	}
}
