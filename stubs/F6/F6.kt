// Stand-in for the rule model's value helpers: v and w compare two values, B and C check one.
package F6

object h_2 {
    /** Equal values, two absent ones included. */
    fun v(a: Any?, b: Any?): Boolean = a == b
    /** Variant values: the same variant with equal contents, or both absent. */
    fun w(a: Any?, b: Any?): Boolean = a?.javaClass == b?.javaClass && a == b
    /** A required value: present, and not blank when it is text. */
    fun B(x: Any?): Boolean = x != null && (x !is CharSequence || x.isNotBlank())
    /** An optional value: absent, or present as B asks. */
    fun C(x: Any?): Boolean = x == null || B(x)
}
