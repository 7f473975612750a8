<#-- K2 program of one block: its ports and attributes, a state variable, one function per
     transition guard and effect, the initial transitions and a step that fires the first enabled
     transition of the current state. -->
<#macro type element><#if element.isArray>(array </#if><#switch element.type><#case "int"><#case "integer">int<#break><#case "real">real<#break><#case "boolean">bool<#break><#default>${element.type}</#switch><#if element.isArray>)</#if></#macro>
<#macro fire transition>(when (call guard_${transition.name}) (seq (call effect_${transition.name}) (assign state ${transition.outState})))</#macro>
;; K2 program of the block ${name}
(program ${name}
<#list inputPorts as port>
  (input ${port.name} <@type port/>)
</#list>
<#list outputPorts as port>
  (output ${port.name} <@type port/>)
</#list>
<#list attributes as attribute>
  (var ${attribute.name} <@type attribute/>)
</#list>
  (var state (enum<#list stateMachine.states as state> ${state.name}</#list>))
<#list stateMachine.initTransitions + stateMachine.transitions as transition>
  (function guard_${transition.name} () bool ${transition.guardBody})
  (function effect_${transition.name} () void ${transition.effectBody})
</#list>
  (init (choose<#list stateMachine.initTransitions as transition>
    <@fire transition/></#list>))
  (step (switch state<#list stateMachine.states as state>
    (case ${state.name} (choose<#list state.outTransitions as transition>
      <@fire transition/></#list>))</#list>)))
