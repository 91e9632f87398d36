// Stand-in for the DivKit-like expression engine's function API (function base, argument descriptor, value types).
package F4

/** The evaluation context and the expression being evaluated. */
typealias f_2 = expressions.EvalContext
typealias a_2 = expressions.EvalSource

enum class e_2 { INTEGER, DATETIME }

/** An argument's type and whether it is variadic. */
data class l_2(val a: e_2, val b: Boolean)

/** A function of the expression language: a evaluates, b gives the argument types, c the name, d the result type, f purity. */
abstract class i_2 {
    abstract fun a(context: f_2, source: a_2, args: List<Any>): Any
    abstract fun b(): List<l_2>
    abstract fun c(): String
    abstract fun d(): e_2
    abstract fun f(): Boolean
}
