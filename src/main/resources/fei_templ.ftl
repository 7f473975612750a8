<#-- Fault extension file of a model: one module extension per component, with the states and the
     transitions of its state machine; guards and effects are in K2. -->
-- ${fileName}.fei
FAULT EXTENSION ${modelName}
<#list blocks as block>

  EXTENSION OF MODULE ${block.name}
    STATES<#list block.stateMachine.states as state> ${state.name}<#sep>,</#sep></#list>
<#list block.stateMachine.initTransitions as transition>
    INIT ${transition.name} -> ${transition.outState}
      GUARD ${transition.guardBody}
      EFFECT ${transition.effectBody}
</#list>
<#list block.stateMachine.transitions as transition>
    TRANSITION ${transition.name} ${transition.inState} -> ${transition.outState}
      GUARD ${transition.guardBody}
      EFFECT ${transition.effectBody}
</#list>
</#list>
