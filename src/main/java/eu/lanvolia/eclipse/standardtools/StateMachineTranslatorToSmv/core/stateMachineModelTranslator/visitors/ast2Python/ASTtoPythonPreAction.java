/*
 * Assigns an indentation value, 0 or 1, to model elements for Python output by looking at each
 * visited element's direct children. The constructor seeds the root model with 0. Each
 * genericAction call then records a value for every direct child of the visited node, replacing
 * any earlier value for the same object. The map is read back through getObjectIndentation.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.ast2Python;

import eu.lanvolia.eclipse.standardtools.ast.ASTElements.BlockStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForAllPredicate;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ForAllStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ITEStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.ITStatement;
import eu.lanvolia.eclipse.standardtools.ast.ASTElements.TruePredicate;
import eu.lanvolia.eclipse.standardtools.ast.visitors.ast.IAstGenericVisitorAction;

import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

public class ASTtoPythonPreAction implements IAstGenericVisitorAction {
	
	/**
	 * Holds the last value stored for each element; the root model is present from construction.
	 */
	private EMap<EObject, Integer> objectIndentation = new BasicEMap<EObject, Integer>();

	public ASTtoPythonPreAction(EObject model)
	{
		putIndentation(model, 0);
	}
	
	public EMap<EObject, Integer> getObjectIndentation() {
		return objectIndentation;
	}

	/**
	 * Replacing the map drops the root's seeded 0 unless the new map carries it, and later actions
	 * write into the new map.
	 */
	public void setObjectIndentation(EMap<EObject, Integer> objectIndentation) {
		this.objectIndentation = objectIndentation;
	}
	
	private void putIndentation(EObject key, Integer value){
		objectIndentation.put(key, value);
	}
	
	/**
	 * Only direct children get a value here; deeper elements get one only when genericAction runs
	 * on their own parent.
	 */
	private void putIndentationToChildren(EObject o) throws Exception
	{
		if(o.eContents() != null)
		{
			// A child gets 1 only as the then-branch of a real condition, an else-branch, a forall
			// body or predicate, or inside a block held by an if. A then-branch guarded by
			// TruePredicate stays at 0, whether it is a list or a block.
			for(EObject i : o.eContents())
				if( (o instanceof ITStatement && ((ITStatement)o).getThen().contains(i)) && !(((ITStatement)o).getCondition() instanceof TruePredicate) || 
					(o instanceof ITEStatement && ((ITEStatement)o).getThen().contains(i)) && !(((ITEStatement)o).getCondition() instanceof TruePredicate) ||
					(o instanceof ITEStatement && ((ITEStatement)o).getElseStmt().contains(i)) 	  || 
					(o instanceof ForAllStatement && ((ForAllStatement)o).getStatement().equals(i))	 	  ||
					(o instanceof ForAllPredicate && ((ForAllPredicate)o).getPred().equals(i))	 	      ||
					(o instanceof BlockStatement && (o.eContainer() instanceof ITEStatement && !(((ITEStatement)o.eContainer()).getThen() == o && ((ITEStatement)o.eContainer()).getCondition() instanceof TruePredicate) ||
													 o.eContainer() instanceof ITStatement && !(((ITStatement)o.eContainer()).getCondition() instanceof TruePredicate))))
					{
					// For example, a statement inside the then block of if (x > 0) also gets 1
					// through the BlockStatement case, whereas statements in a block under an
					// ITStatement with a TruePredicate condition get 0.
					putIndentation(i, 1);
				}
				else
					putIndentation(i, 0);
		}
	}
	

	@Override
	public void genericAction(EObject o) throws Exception {
		putIndentationToChildren(o);		
	}
}
