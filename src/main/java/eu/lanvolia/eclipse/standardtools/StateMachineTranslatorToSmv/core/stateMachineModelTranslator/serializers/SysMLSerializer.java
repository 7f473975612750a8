package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.serializers;

import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.FreeMarkerUtil;
import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.ASTToK2;
import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.ASTToK2PreAction;
import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.CleanCExprToAST;
import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.CleanCStmtToAST;
import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.ast2Python.ASTToPython;
import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.visitors.ast2Python.ASTtoPythonPreAction;
import eu.lanvolia.eclipse.standardtools.ast.utils.AstElementExtractor;
import eu.lanvolia.eclipse.standardtools.ast.visitors.ast.AstVisitor;
import eu.lanvolia.eclipse.standardtools.utils.core.model.AbstractStateMachineModel;
import eu.lanvolia.eclipse.standardtools.utils.core.model.AbstractSystemModel;
import eu.lanvolia.eclipse.standardtools.utils.core.utils.SysMLElementExtractor;
import eu.lanvolia.eclipse.standardtools.xtextService.core.utils.XTextResourceUtil;
import eu.lanvolia.tools.editor.c.expression.expression.Expression;
import eu.lanvolia.tools.editor.c.statement.statement.Statement;
import eu.lanvolia.tools.editor.c.visitor.CleanCVisitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Serializes a block and its first nominal state machine into nested maps for output in the chosen
 * language. Failures are collected in the error list instead of stopping the run. Per-block state
 * lives in fields, so one instance must not serialize two blocks at once.
 */
public class SysMLSerializer {

	public enum SupportedLanguage {AST, CLEAN_C}
	
	public static final Logger logger = Logger.getLogger(SysMLSerializer.class);
	
	// input language
	private SupportedLanguage inputLanguage ;
	
	// output language
	private FreeMarkerUtil.SupportedLanguage outputLanguage ;

	// name of the Block or ModeBlockUnit (input)
	private String blockName;
	
	// list of errors collected in serialization
	private ArrayList<Exception> errors = new ArrayList<Exception>();
	
	// map of transitions to their serialized representation
	private EMap<Object, Map<String,Object>> transitions_serializedTransitionsMap;
	
	private AbstractSystemModel abstractSystemModel;
	private AbstractStateMachineModel abstractStateMachineModel;
	private SysMLElementExtractor sysMLElementExtractor;	

	
	
	public SysMLSerializer(AbstractSystemModel abstractSystemModel, 
			AbstractStateMachineModel abstractStateMachineModel) {
		super();
		
		this.abstractSystemModel = abstractSystemModel;
		this.abstractStateMachineModel = abstractStateMachineModel;
	}

	
	// ---------------------------
	// Serialize Block
	// ---------------------------
	
	/**
	 * Returns a block descriptor in map form
	 * @param blockAsClass 
	 * @param inputLanguage 
	 * @param outputLanguage 
	 * @param domain 
	 * @return the block descriptor
	 * @throws Exception 
	 */
	@SuppressWarnings("static-access")
	public Map<String,Object> serializeBlock(Object blockAsClass, SupportedLanguage inputLanguage, FreeMarkerUtil.SupportedLanguage outputLanguage, TransactionalEditingDomain domain) throws Exception {
		// name of the block (or ModeBlockUnit)
		this.blockName = this.abstractSystemModel.getName(blockAsClass);
		logger.trace("serializing Block: "+this.blockName);
		
		// mapping between transitions and their serialized representation
		this.transitions_serializedTransitionsMap = new BasicEMap<Object, Map<String,Object>>(); 
		
		// the serialized the block
		Map<String, Object> blockDescriptorMap = new HashMap<String, Object>();
		
		this.inputLanguage = inputLanguage;
		this.outputLanguage = outputLanguage;
		
		// Treat only Clean C language
		if(!inputLanguage.equals(SupportedLanguage.CLEAN_C)) {
			// Only CLEAN_C gets past this point. An AST request fails before any descriptor is
			// built.
			throw new Exception("Language not supported");
		}
		
		// name
		this.putName(blockAsClass, blockDescriptorMap);
		
		// get model elements of the block
		Object stateMachine = this.abstractStateMachineModel.getFirstNominalStateMachine(blockAsClass);

		// state machine
		if(stateMachine!=null){
			// put transitions, states and init state informations
			blockDescriptorMap.put("stateMachine", this.serializeStateMachine(stateMachine, this.blockName, domain));
		} else {
			this.addError("serializeBlock: The block "+this.blockName+" has no state machine associated", null);
		}
			
		this.serializeInputPorts(blockDescriptorMap, stateMachine);
		
		this.serializeOutputPorts(blockDescriptorMap, stateMachine);
		
		this.serializeAttributes(blockDescriptorMap, stateMachine);
		
	
		return blockDescriptorMap;
		
	}
		
	
	
	
	private void serializeInputPorts(Map<String, Object> blockDescriptorMap, Object stateMachine) throws Exception {

		// ports
		List<Object> simpleAttributes = new ArrayList<Object>();
		blockDescriptorMap.put("inputPorts",simpleAttributes );
		
		// input ports except events
		List<Object> inPorts = this.abstractStateMachineModel.getOwnerInputPortsExceptEvents(stateMachine);
		for (Object attribute : inPorts) {
			logger.trace("--- inputPorts: "+this.abstractSystemModel.getName(attribute));
			simpleAttributes.add(this.serializeAttribute(attribute, this.blockName));
		}
		
	}
	
	private void serializeOutputPorts(Map<String, Object> blockDescriptorMap, Object stateMachine) throws Exception {

		// ports
		List<Object> simpleAttributes = new ArrayList<Object>();
		blockDescriptorMap.put("outputPorts", simpleAttributes);
		
		// output ports except events
		List<Object> outPorts = this.abstractStateMachineModel.getOwnerOutputPortsExceptEvents(stateMachine);
		for (Object attribute : outPorts) {
			logger.trace("--- outputPorts: "+this.abstractSystemModel.getName(attribute));
			simpleAttributes.add(this.serializeAttribute(attribute, this.blockName));
		}
		
	}

	private void serializeAttributes(Map<String, Object> blockDescriptorMap, Object stateMachine) throws Exception {
		// attributes
		List<Object> nonStaticAttributes = new ArrayList<Object>();
		blockDescriptorMap.put("attributes",nonStaticAttributes);
		
		// get owner non-static attributes except input and output ports
		List<Object> attributes = this.abstractStateMachineModel.getOwnerNonStaticAttributesExceptPorts(stateMachine);
	
		for (Object attribute : attributes) {
			logger.trace("--- attributes: "+this.abstractSystemModel.getName(attribute));
			nonStaticAttributes.add(this.serializeAttribute(attribute, this.blockName));
		}
	}

	
	// ---------------------------
	// Serialize State Machine
	// ---------------------------
	
	/**
	 * Returns a state machine descriptor in map form
	 * @param stateMachine 
	 * @param className 
	 * @param domain 
	 * @return the state machine descriptor, or null if a transition could not be serialized
	 * @throws Exception 
	 */
	private Object serializeStateMachine(Object stateMachine, String className, TransactionalEditingDomain domain) throws Exception {
		// create state machine serialized map
		Map<String, Object> stateMachineMap = new HashMap<String, Object>();
		logger.debug("Serializing State Machine..");
		
		// Built once per state machine. processTransitionBody resolves names through this
		// extractor, so no guard or effect can be translated before this line runs.
		this.sysMLElementExtractor = new SysMLElementExtractor(abstractSystemModel, abstractStateMachineModel, 
				this.abstractSystemModel.getNearestOwnerComponent(stateMachine), 
				stateMachine,
				null);
		
		// state Machine name
		String stateMachineName = this.abstractStateMachineModel.getStateMachineName(stateMachine);


		logger.debug("Serializing Init Transitions..");
		
		// init transitions
		EList<?> initTransitionsToSerialize = null;
		try {
			initTransitionsToSerialize = this.abstractStateMachineModel.getInitTransitions(stateMachine);
		} catch (Exception e) {
			this.addError("serializeStateMachine: "+e.getMessage(), e);
		} 
		List<Object> initTransitions = new ArrayList<Object>();
		// The "initTransitions" key is added only when the init transitions could be fetched. If
		// fetching failed, templates see no key at all rather than an empty list.
		if(initTransitionsToSerialize != null) {
			stateMachineMap.put("initTransitions", initTransitions);

			for (Object initTransition : initTransitionsToSerialize) {
				String transName = this.abstractSystemModel.getName(initTransition);
				try {
					Map<String, Object> currTransition = this.serializeSmTransition(initTransition, className, domain);
					this.transitions_serializedTransitionsMap.put(initTransition, currTransition);

					initTransitions.add(currTransition);					

				} catch (Exception e) {
					this.addError("Error in serializing Init Transition '"+transName + "' of "+stateMachineName+": "+e.getMessage(),e);
					// The first failing transition abandons the whole state machine. Remaining
					// transitions are not tried, and the block's "stateMachine" entry becomes
					// null.
					return null;
				}
			}
		} else {
			this.addError("serializeStateMachine: The state machine "+stateMachineName+" has no initial Transition associated", null);
		}
		logger.debug("Init Transitions Serialization Done.");
		
		
		logger.debug("Serializing Transitions..");
		// transitions all but the initial ones
		List<Object> transitions = new ArrayList<Object>();
		stateMachineMap.put("transitions", transitions);

		// The map stored for each transition is also the one placed in its state's
		// "outTransitions", so both places share one object.
		for (Object transition : this.abstractStateMachineModel.getNonInitTransitions(stateMachine)) {
			String transName = this.abstractSystemModel.getName(transition);
			logger.trace("Transition " + transName);
			try {
				Map<String, Object> currTransition = this.serializeSmTransition(transition, className, domain);
				this.transitions_serializedTransitionsMap.put(transition, currTransition);
				transitions.add(currTransition);
			} catch (Exception e) {
				this.addError("Error in serializing Transition '"+transName + "' of "+stateMachineName+": "+e.getMessage(),e);
				return null;
			}
			logger.trace("Transition " + transName+ "... DONE");

		}
		logger.debug("Transitions Serialization Done..");

		logger.debug("Serializing Init States..");
		
		// initial states: the targets of the init transitions
		List<Object> initStates = new ArrayList<Object>();
		stateMachineMap.put("initStates", initStates);

		for (Object state : this.abstractStateMachineModel.getNonInitStates(stateMachine)) {
			System.out.println("state: " + state);
			for (Object initTransition : initTransitions) {
				if (Objects.equals(this.abstractSystemModel.getName(state), ((Map<?, ?>) initTransition).get("outState"))) {
					initStates.add(this.serializeSmState(state));
					break;
				}
			}
		}
		logger.debug("Init States Serialization Done.");
		
		logger.debug("Serializing States..");

		// states
		List<Object> states = new ArrayList<Object>();
		stateMachineMap.put("states", states);

		for (Object state : this.abstractStateMachineModel.getNonInitStates(stateMachine)) {
			states.add(this.serializeSmState(state));
		}
		logger.debug("States Serialization Done..");

		logger.debug("State Machine Serialization Done.");
		
		return stateMachineMap;
	}

	/**
	 * Returns a state descriptor in map form
	 * @param state
	 * @return the state descriptor
	 */
	private Object serializeSmState(Object state) {
		Map<String, Object> stateMap = new HashMap<String, Object>();
		String stateName=null;
		// name
		try {
			// State names are rejected, not rewritten. An invalid name leaves stateName null,
			// which then records a second "no name" error and stores a null name.
			stateName = this.removeNotAllowedChars(this.abstractSystemModel.getName(state), true);
		} catch (Exception e) {
			this.addError("serializeSmState removeNotAllowedChars: " + e.getMessage(), e);
		}
		
		if(stateName==null) this.addError("serializeSmState: State with no name", null);

		// put name
		stateMap.put("name", stateName);

		// transitions
		List<Map<String, Object>> transitions = new ArrayList<Map<String, Object>>();
		// put transitions
		stateMap.put("outTransitions", transitions);

		// A transition missing from the serialized map is reported and skipped. The state is still
		// returned with the remaining transitions.
		for (Object transition : this.abstractStateMachineModel.getOutTransitions(state)) {
			try {
				Map<String, Object> serializedTransition = this.transitions_serializedTransitionsMap.get(transition);
				
				// throwException records one error and the catch below records another, so each
				// missing transition yields two entries.
				if(	serializedTransition == null) this.throwException("serialized transition of "+this.abstractSystemModel.getName(transition)+" not found");
				transitions.add(serializedTransition);
			} catch (Exception e) {
				this.addError("serializeSmState transitions_serializedTransitionsMap: " +e.getMessage(), e);
			}
		}
		
		return stateMap;
	}
	
	/**
	 * Returns a transition descriptor in map form
	 * @param transition
	 * @return the transition descriptor
	 * @throws Exception 
	 */
	private Map<String, Object>  serializeSmTransition(Object transition, String className, TransactionalEditingDomain domain) throws Exception {

		Map<String, Object> transMap = new HashMap<String, Object>();

		logger.debug("serializeSmTransition..");

		String transitionName = this.abstractSystemModel.getName(transition);
		// put name
		try {
			// Transition names are rewritten, e.g. "go to.b" becomes "go_to_b". A null name throws
			// inside removeNotAllowedChars, so it stays null and a second error follows.
			transitionName = this.removeNotAllowedChars(transitionName, false);
		} catch (Exception e) {
			this.addError("serializeSmTransition removeNotAllowedChars: " + e.getMessage(), e);
		}
		logger.debug("transitionName..");
		
		if(transitionName==null) this.addError("serializeSmTransition: Transition with no name", null);
		transMap.put("name", transitionName);
		
		// guard and effect
		String guardCondition=this.abstractStateMachineModel.getTransitionGuardCondition(transition, "CleanC");
		String effectText=this.abstractStateMachineModel.getTransitionEffectText(transition, "CleanC");

		// processTransitionBody throws on a null or empty body. A transition without both a guard
		// and an effect therefore fails serializeStateMachine.
		transMap.put("guardBody", this.processTransitionBody(guardCondition, domain, true));
		transMap.put("effectBody", this.processTransitionBody(effectText, domain, false));

		logger.debug("processTransitionGuard..");
		logger.debug("processTransitionEffect..DONE");
		
		try {
			String nextStateName = this.abstractStateMachineModel.getTransitionNextStateName(transition);
			String prevStateName = this.abstractStateMachineModel.getTransitionStartStateName(transition);

			// State names must already be valid. If the next state's name is rejected, neither
			// "outState" nor "inState" is set for this transition.
			transMap.put("outState", this.removeNotAllowedChars(nextStateName, true));
			transMap.put("inState", this.removeNotAllowedChars(prevStateName, true));
			
			logger.debug("processTransitionEffect, scheduler directive..DONE ");
		} catch (Exception e) {
			String message = "serializeSmTransition removeNotAllowedChars nextStateName: " + transitionName + ". message:"+e.getMessage();
			logger.error(message);
			this.addError(message, e);
		}
		

		return transMap;
	}
	
	// ----------------
	// serialize Attribute

	/**
	 * Returns a descriptor for the Attribute
	 * 
	 * @param attribute
	 * @param className is the name of the containing Block
	 * @return the attribute descriptor
	 * @throws Exception 
	 */
	private Map<String, String> serializeAttribute(Object attribute, String className) throws Exception {
		
		Map<String, String> descriptor = new HashMap<String, String>();
		
		// name
		putName(attribute, descriptor);
		
		// type
		putType(attribute, descriptor, className);
		
		// is enum type
		putIsEnum(attribute, descriptor);
		
		return descriptor;
	}

	// ----------------------------------------------
	// process operation body
	// ----------------------------------------------

	/**
	 * Returns the processed text of the body of a transition guard or effect
	 * @param transitionBodyText form XText
	 * @param domain 
	 * @param isGuardBody whether the translation is of a Guard body or not (i.e.,effect body)
	 * @return the translated body text
	 * @throws Exception 
	 */
	private String processTransitionBody(String transitionBodyText, TransactionalEditingDomain domain, boolean isGuardBody) throws Exception {
		logger.debug("----------------------------");
		logger.debug("transitionBodyText: '"+transitionBodyText+"'");
		logger.debug("inputLanguage: "+this.inputLanguage);
		logger.debug("outputLanguage: "+this.outputLanguage);

		// check that input is not empty
		if (transitionBodyText== null || transitionBodyText.equals("")) {
			throw new Exception("No body in '"+this.inputLanguage+"' language.");
		} 

		String operationBodyText="";
		
		// Clean C language
		if(this.inputLanguage.equals(SupportedLanguage.CLEAN_C)) {
			// parse and deserialize the Clean C code
			
			EObject astBody;
			
			if(isGuardBody){
				logger.debug("processOperationBody: '"+transitionBodyText+"'");

				// Guards are parsed as Clean C expressions and effects as Clean C statements. The
				// two branches differ only in parser and translator.
				Expression cleanCGuardExpr = XTextResourceUtil.getInstance().deserializeCleanCExpression(transitionBodyText);
				logger.debug("c expression: "+cleanCGuardExpr);

				// Clean C Visitor
				CleanCExprToAST exprToASTTranslator = new CleanCExprToAST(this.sysMLElementExtractor);
				CleanCVisitor exprVisitor = new CleanCVisitor(exprToASTTranslator);
				// The visitor has to run over the parsed tree before the translator is asked for
				// the AST, because the translator builds its result during the visit.
				exprVisitor.run(cleanCGuardExpr);

				// transform the clean C expression transitionBodyText to an AST
				astBody = exprToASTTranslator.getTransitionGuard(cleanCGuardExpr);
			} else {
				logger.debug("processOperationBody: '"+transitionBodyText+"'");
				
				Statement cleanCEffectStmt = XTextResourceUtil.getInstance().deserializeCleanCStatement(transitionBodyText);
				logger.debug("c statement: "+cleanCEffectStmt);

				// Clean C Visitor
				CleanCStmtToAST stmtToASTTranslator = new CleanCStmtToAST(this.sysMLElementExtractor);
				CleanCVisitor stmtVisitor = new CleanCVisitor(stmtToASTTranslator);
				stmtVisitor.run(cleanCEffectStmt);

				// transform the clean C statement transitionBodyText to an AST
				astBody = stmtToASTTranslator.getTransitionEffect(cleanCEffectStmt);
			}
			
			// Python output: indentation pre-pass, then the Python translation of the same AST
			if (this.outputLanguage.equals(FreeMarkerUtil.SupportedLanguage.PYTHON)) {
				ASTtoPythonPreAction astToPythonPreAction = new ASTtoPythonPreAction(astBody);
				new AstVisitor(astToPythonPreAction, AstVisitor.Order.PREORDER).run(astBody);
				ASTToPython astToPythonAction = new ASTToPython(this.sysMLElementExtractor, astToPythonPreAction.getObjectIndentation());
				new AstVisitor(astToPythonAction, AstVisitor.Order.POSTORDER).run(astBody);
				return (String) astToPythonAction.getOutputObject(astBody);
			}

			// AST to K2 PreAction Visitor
			ASTToK2PreAction astToK2PreAction = new ASTToK2PreAction();
			AstVisitor visitorPreOrder = new AstVisitor(astToK2PreAction, AstVisitor.Order.PREORDER);
			// The pre-order pass builds the name resolver that ASTToK2 needs. It must complete
			// before the post-order translation starts.
			visitorPreOrder.run(astBody);
			
			// compute K2 context name of existing AST objects and translate
			AstElementExtractor astElementExtractor = new AstElementExtractor(sysMLElementExtractor);
			
			ASTToK2 astToK2Action = new ASTToK2(astElementExtractor, astToK2PreAction.getAstNameResolutor());
			AstVisitor visitorPostOrder = new AstVisitor(astToK2Action, AstVisitor.Order.POSTORDER);
			// Post-order visits each node's children before the node itself, so child translations
			// exist when the parent is translated. The root's output is the whole body.
			visitorPostOrder.run(astBody);
			operationBodyText = (String) astToK2Action.getOutputObject(astBody);
			
			logger.debug("----------------------------");
			logger.debug("generated operation Body Text: "+operationBodyText);

			return operationBodyText;
		
		} else {
			// Reached only if inputLanguage is not CLEAN_C, which serializeBlock already rejects.
			throw new Exception("Language '"+this.inputLanguage+"' not supported");
		}
	}	

	// ----------------------------------------------
	// putting functions
	// ----------------------------------------------
	
	/**
	 * puts name field in a model element descriptor
	 * @param element
	 * @param descriptor in map format
	 */
	private void putName(Object element, Map descriptor) {
		descriptor.put("name", this.abstractSystemModel.getName(element));
	}
		
	/**
	 * puts type and isArray fields in a model element descriptor
	 * E.g., type = "int" for a range type, otherwise the name of the type
	 * @param element
	 * @param descriptor in map format
	 * @param className is the name of the container Block
	 * @throws Exception
	 */
	private void putType(Object element, Map descriptor, String className) throws Exception {
		// "type" is "int" for any range type and the type's name otherwise.
		Object type = this.abstractSystemModel.getAttributeType(element);
		// multiplicity
		String[] multiplicity = this.abstractSystemModel.getPortMultiplicityBoundaries(element);

		if(this.abstractSystemModel.isRangeType(type)) {
			descriptor.put("type", "int");
		} else {
			descriptor.put("type", this.abstractSystemModel.getName(type));
		}
		// An element counts as an array whenever its first multiplicity boundary is non-null. This
		// value is stored as a Boolean, while "isEnum" is stored as a string.
		descriptor.put("isArray", multiplicity[0]!= null);
	}

	
	/**
	 * puts Enum field (boolean) field in a model element descriptor
	 * @param element
	 * @param descriptor in map format
	 */
	private void putIsEnum(Object element, Map descriptor) {
		Object attrType = this.abstractSystemModel.getAttributeType(element);
		boolean isEnum = this.abstractSystemModel.isEnumType(attrType);
		// Stored as the string "true" or "false", not as a Boolean.
		descriptor.put("isEnum",(isEnum?"true":"false"));
	}
	
	// ----------------------------------------------
	// error management utils
	
	private void throwException(String message) throws Exception {
		Exception e = new Exception(message);
		this.errors.add(e);
		throw e;
	}

	/**
	 * Prefixes the block name and copies the cause's stack trace, so the entry points at where the
	 * original failure occurred. A null cause gives an entry with this method's own trace.
	 */
	private void addError(String message, Exception e) {
		logger.debug("adding to the errors: "+this.blockName+": "+message);
		Exception newExc = new Exception("Block "+this.blockName+": "+message);
		if(e!=null) {
			newExc.setStackTrace(e.getStackTrace());
			e.printStackTrace();
		};
		this.errors.add(newExc);
	}

	/**
	 * @return the errors
	 */
	public ArrayList<Exception> getErrors() {
		logger.debug("getErrors: "+this.errors.size());
		// This is the live list. Entries added after the call will appear in it.
		return errors;
	}

	/**
	 * empties the list of errors collected during the serialization
	 */
	public void resetErrors() {
		// Replaces the list instead of clearing it, so a list returned earlier by getErrors keeps
		// its old entries.
		this.errors = new ArrayList<Exception>();
	}

	// ----------------------------------------------
	// content utility
	// ----------------------------------------------

	// removes the not allowed chars
	private String removeNotAllowedChars(String name, boolean raiseException) throws Exception {
		
		if(raiseException & (name.contains(".") || name.contains("@") || name.contains("/") || name.contains(" "))) {
			throw new Exception("The string "+name+" is not valid");
		}
		
		// replace the not allowed chars with '_'
		String ret = name.replace(".", "_").replace("@", "_").replace("/", "_").replace(" ", "_");
		// names starting with '__' get an initial '_M'
		if(ret.indexOf("__")==0) ret = "_M"+ret;
		
		return ret;
	}
	

}
