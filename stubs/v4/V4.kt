// Stand-in for obfuscated UI model types (click actions, a state holder, its state): only the members this app's code calls.
package v4

class a_2(val c: () -> Unit, val d: () -> Unit)

class h_2(val d: Model) { class Model(var g: i_2) { fun a(state: i_2) { g = state } } }

data class i_2(val a: Boolean, val b: Int, val c: Int, val d: Any?, val e: Any?) {
    companion object {
        /** A copy of s; a set bit i of mask keeps field i of s instead of the argument. */
        fun a(s: i_2, a: Boolean, b: Int, c: Int, d: Any?, e: Any?, mask: Int) = i_2(
            if (mask and 1 != 0) s.a else a, if (mask and 2 != 0) s.b else b, if (mask and 4 != 0) s.c else c,
            if (mask and 8 != 0) s.d else d, if (mask and 16 != 0) s.e else e)
    }
}
