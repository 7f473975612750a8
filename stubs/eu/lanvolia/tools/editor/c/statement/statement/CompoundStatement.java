/* Stand-in Clean C statement metamodel type (stubs/): see StatementFactory. */
package eu.lanvolia.tools.editor.c.statement.statement;

public interface CompoundStatement extends Statement {

	default DeclarationList getDecList() {
		return (DeclarationList) get("decList");
	}

	default void setDecList(DeclarationList value) {
		set("decList", value);
	}

	default StatementList getStmtList() {
		return (StatementList) get("stmtList");
	}

	default void setStmtList(StatementList value) {
		set("stmtList", value);
	}
}
