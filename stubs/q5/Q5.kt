// Stand-in for the rule model read by app.rules.RuleComparator: plain holders of the fields it compares and checks.
package q5

/** A rule: five variants, each holding its fields in c. */
sealed class b0_2 {
    data class f_2(val c: V) : b0_2() { data class V(val a: Any?) }
    data class b_2(val c: V) : b0_2() {
        data class V(val a_6: Any?, val b_5: Any?, val c_5: Any?, val d: List<a1_2>?, val e: Any?, val f: Any?, val g: Any?)
    }
    data class c_2(val c: V) : b0_2() { data class V(val a: Any?, val b: Any?) }
    data class d_2(val c: V) : b0_2() {
        data class V(val a: Any?, val b: Part?)
        data class Part(val a_6: Any?, val b: Any?, val c: Any?, val d: Any?)
    }
    data class e_2(val c: V) : b0_2() { data class V(val a: C2_2?, val b: C2_2?, val c: Any?, val d: G2_2?) }
}

/** An offset. */
sealed class G2_2 {
    data class b_2(val c: V) : G2_2() { data class V(val a_6: Any?, val b_5: Any?) }
    data class c_2(val c: V) : G2_2() { data class V(val a_6: Any?) }
}

/** A condition: a metric within a range. */
sealed class S0_2 { data class b_2(val c: V) : S0_2() { data class V(val a: Any?, val c: W2_2?, val d: n3_2?) } }

/** A metric. */
sealed class W2_2 {
    data class c_2(val c: V) : W2_2() { data class V(val a_6: Any?, val b: i1_2?, val c: i1_2?, val d: i1_2?, val e: n3_2?) }
    data class a_2(val c: V) : W2_2() { data class V(val a: Any?, val b: i1_2?, val c: n3_2?) }
}

/** A tag: a_2 carries a value, c_2 none. */
sealed class a1_2 {
    data class a_2(val c: V) : a1_2() { data class V(val a: Any?) }
    data object c_2 : a1_2()
}

/** A timing. */
sealed class t2_2 {
    data class b_2(val c: V) : t2_2() { data class V(val a_6: Any?, val b: Any?) }
    data class c_2(val c: V) : t2_2() { data class V(val a: Any?) }
}

/** A target hint. */
sealed class C2_2 {
    data class b_2(val c: V) : C2_2() { data class V(val a_6: Any?, val b: Any?) }
    data class c_2(val c: V) : C2_2() { data class V(val a: Any?) }
}

/** An operand. */
sealed class a3_2 {
    data class d_2(val c: V) : a3_2() { data class V(val a_6: Any?, val b_5: i1_2?, val c: i1_2?) }
    data class b_2(val c: V) : a3_2() { data class V(val a_6: Any?, val b_5: Any?) }
    data class c_2(val c: V) : a3_2() { data class V(val a: Any?) }
}

data class L0_2(val a_6: Any?, val b_5: Any?)
data class U0_2(val a_6: Any?, val b_5: Any?, val c: Any?, val d: Any?, val e: Any?, val f: Any?)
data class i1_2(val a_6: Any?, val b_5: Any?)
data class n3_2(val a_6: Any?, val b_5: Any?, val c: Any?)
