/*
 * Checks sameRule and isRuleComplete on values built from the q5 and e5 types. sameRule must hold
 * for two nulls and for equal values of the same variant. It must fail across variants, against
 * null, when one optional part is absent, or when tag lists differ in order or length.
 * isRuleComplete accepts null and rejects values in which a needed part is null, blank or of
 * another type.
 */
package app.rules

import e5.a_2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import q5.C2_2
import q5.G2_2
import q5.a1_2
import q5.b0_2

class RuleComparatorTest {
    /**
     * Builds one variant with an optional offset and a hint; changing either of them gives a value
     * that sameRule must tell apart.
     */
    private fun targeted(offset: G2_2?, hint: Any? = "x") =
        b0_2.e_2(b0_2.e_2.V(C2_2.c_2(C2_2.c_2.V("t")), C2_2.b_2(C2_2.b_2.V(1, hint)), a_2("v"), offset))
    private fun limits(vararg tags: a1_2, e: Any? = 4) = b0_2.b_2(b0_2.b_2.V(1, 2, 3, tags.toList(), e, 5, 6))
    private val k = a1_2.a_2(a1_2.a_2.V("k"))

    @Test fun sameRuleMatchesFieldsAndVariants() {
        assertTrue(sameRule(null, null))
        assertTrue(sameRule(targeted(G2_2.b_2(G2_2.b_2.V(1, 2))), targeted(G2_2.b_2(G2_2.b_2.V(1, 2)))))
        assertFalse(sameRule(targeted(G2_2.b_2(G2_2.b_2.V(1, 2))), targeted(G2_2.c_2(G2_2.c_2.V(1)))))
        assertFalse(sameRule(targeted(null), targeted(G2_2.c_2(G2_2.c_2.V(1)))))
        assertFalse(sameRule(targeted(null), targeted(null, hint = "y")))
        assertTrue(sameRule(limits(a1_2.c_2, k), limits(a1_2.c_2, k)))
        // The same tags in the other order do not match, so the tags are compared by position, not
        // as a set.
        assertFalse(sameRule(limits(a1_2.c_2, k), limits(k, a1_2.c_2)))
        // A repeated tag makes the lists differ in length, so duplicates count.
        assertFalse(sameRule(limits(k), limits(k, k)))
        assertFalse(sameRule(limits(k), limits(k, e = 9)))
        assertFalse(sameRule(b0_2.f_2(b0_2.f_2.V("a")), b0_2.c_2(b0_2.c_2.V("a", a_2("a")))))
        assertFalse(sameRule(b0_2.f_2(b0_2.f_2.V("a")), null))
    }

    @Test fun isRuleCompleteNeedsEveryPart() {
        assertTrue(isRuleComplete(null))
        assertTrue(isRuleComplete(targeted(null)))
        assertTrue(isRuleComplete(targeted(G2_2.c_2(G2_2.c_2.V(1)))))
        assertFalse(isRuleComplete(targeted(G2_2.b_2(G2_2.b_2.V(1, null)))))
        // A hint made only of whitespace makes the rule incomplete.
        assertFalse(isRuleComplete(targeted(null, hint = " ")))
        assertTrue(isRuleComplete(b0_2.c_2(b0_2.c_2.V("a", a_2("v")))))
        // Here the second field is a plain String rather than an a_2, and the rule counts as
        // incomplete.
        assertFalse(isRuleComplete(b0_2.c_2(b0_2.c_2.V("a", "v"))))
        assertTrue(isRuleComplete(limits(a1_2.c_2, k)))
        assertFalse(isRuleComplete(limits(a1_2.a_2(a1_2.a_2.V("")))))
        assertFalse(isRuleComplete(b0_2.d_2(b0_2.d_2.V("a", b0_2.d_2.Part(1, 2, null, 4)))))
        // A null part is accepted, while a part with a null field inside it is not.
        assertTrue(isRuleComplete(b0_2.d_2(b0_2.d_2.V("a", null))))
    }
}
