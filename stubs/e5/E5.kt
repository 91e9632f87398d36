// Stand-in for the rule model's set-value variant: a variant field holding one counts as filled in.
package e5

data class a_2(val a: Any?)
