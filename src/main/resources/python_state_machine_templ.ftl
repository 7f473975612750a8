<#-- One Python class per block: a field per port and attribute with its getter and setter, one
     method per transition guard and effect, __init__ that takes the initial transition and step()
     that takes one transition of the current state. -->
<#assign members = inputPorts + outputPorts + attributes>
<#-- Indents every line of a translated guard or effect to the level of a method body. -->
<#macro body text>
        ${text?replace("\n", "\n        ")}
</#macro>
class ${name}:
<#assign enums = []>
<#list members as m>
<#if m.isEnum == "true" && !enums?seq_contains(m.type)>
<#assign enums = enums + [m.type]>
    # ${m.type}: self.${m.type}.LITERAL gives the literal's name, e.g. "LITERAL".
    ${m.type} = type("${m.type}", (), {"__getattr__": lambda self, literal: literal})()

</#if>
</#list>
    def __init__(self):
<#list members as m>
        self.${m.name} = <#if m.isArray>[]<#elseif m.isEnum == "true">None<#elseif m.type == "int" || m.type == "integer">0<#elseif m.type == "real">0.0<#elseif m.type == "boolean">False<#else>None</#if>
</#list>
        self.state = None
<#list stateMachine.initTransitions as t>
        <#if t?is_first>if<#else>elif</#if> self.guard_${t.name}():
            self.effect_${t.name}()
            self.state = "${t.outState}"
</#list>

    def step(self):
<#list stateMachine.states as s>
<#list s.outTransitions as t>
        if self.state == "${s.name}" and self.guard_${t.name}():
            self.effect_${t.name}()
            self.state = "${t.outState}"
            return True
</#list>
</#list>
        return False
<#list members as m>

    def get_${m.name}(self):
        return self.${m.name}

    def set_${m.name}(self, value):
        self.${m.name} = value
</#list>
<#list stateMachine.initTransitions + stateMachine.transitions as t>

    def guard_${t.name}(self):
<@body t.guardBody/>

    def effect_${t.name}(self):
<@body t.effectBody/>
</#list>
