@file:JvmName("RuleComparator")

package app.rules

import F6.h_2
import e5.a_2
import q5.C2_2
import q5.G2_2
import q5.L0_2
import q5.S0_2
import q5.U0_2
import q5.W2_2
import q5.a1_2
import q5.a3_2
import q5.b0_2
import q5.i1_2
import q5.n3_2
import q5.t2_2

/**
 * Compares two rules on a semantic level by recursively comparing
 * the attributes of the `rule` with those of [other].
 */
fun sameRule(rule: b0_2?, other: b0_2?): Boolean
{
    // Branches must cover every rule variant; a variant that differs from the kind of other yields
    // false without looking at any field.
    return when (rule) {
        null ->
            other == null

        is b0_2.f_2 ->
            other is b0_2.f_2 &&
            h_2.v(rule.c.a, other.c.a)

        is b0_2.b_2 -> {
            // A missing list counts as an empty one.
            val tags = rule.c.d ?: listOf()
            // Tags are compared pairwise by position, so the same tags in another order do not
            // match: [x, y] and [y, x] give false. The size check comes first, and && stops there
            // on a mismatch, so indexing into the other list stays in bounds.
            val limits = rule.c
            other is b0_2.b_2 &&
            h_2.v(limits.a_6, other.c.a_6) &&
            h_2.v(limits.b_5, other.c.b_5) &&
            h_2.v(limits.c_5, other.c.c_5) &&
            tags.size == (other.c.d ?: listOf()).size &&
            tags.mapIndexed { i, tag -> sameTag(tag, (other.c.d ?: listOf())[i]) }.all { it } &&
            h_2.v(limits.e, other.c.e) &&
            h_2.v(limits.f, other.c.f) &&
            h_2.v(limits.g, other.c.g)
        }

        is b0_2.c_2 ->
            other is b0_2.c_2 &&
            h_2.v(rule.c.a, other.c.a) &&
            h_2.w(rule.c.b, other.c.b)

        is b0_2.e_2 ->
            other is b0_2.e_2 &&
            sameTarget(rule.c.a, other.c.a) &&
            sameTarget(rule.c.b, other.c.b) &&
            h_2.w(rule.c.c, other.c.c) &&
            when (val offset = rule.c.d) {
                // Both offsets must be absent or of the same variant. Each cast to the variant of
                // other runs only after its is check succeeds, because && stops at the first
                // false.
                null -> other.c.d == null
                is G2_2.b_2 ->
                    other.c.d is G2_2.b_2 &&
                    h_2.v(offset.c.a_6, (other.c.d as G2_2.b_2).c.a_6) &&
                    h_2.v(offset.c.b_5, (other.c.d as G2_2.b_2).c.b_5)
                is G2_2.c_2 ->
                    other.c.d is G2_2.c_2 &&
                    h_2.v(offset.c.a_6, (other.c.d as G2_2.c_2).c.a_6)
            }

        is b0_2.d_2 ->
            other is b0_2.d_2 &&
            h_2.v(rule.c.a, other.c.a) &&
            if (rule.c.b != null || other.c.b != null)
                // When only one side has this part, the safe calls give null on that side, so its
                // fields are compared against null. When both lack it, the rules count as equal
                // here.
                h_2.v(rule.c.b?.b, other.c.b?.b) &&
                h_2.v(rule.c.b?.d, other.c.b?.d) &&
                h_2.v(rule.c.b?.c, other.c.b?.c) &&
                h_2.v(rule.c.b?.a_6, other.c.b?.a_6)
            else true
    }
}

/**
 * Check for semantic equality of `span` with `other`. This is
 * done by simply comparing both attributes of the values.
 */
fun sameSpan(span: L0_2?, other: L0_2?): Boolean =
    when {
        // Two nulls match at once. When only one side is null, its attributes read as null and are
        // compared against the other's.
        span == null && other == null ->
            true

        else ->
            h_2.v(span?.a_6, other?.a_6) &&
            h_2.v(span?.b_5, other?.b_5)
    }

/**
 * Compares two conditions on a semantic level by recursively
 * comparing the attributes of the `condition` with those of `other`.
 */
fun sameCondition(condition: S0_2?, other: S0_2?): Boolean
{
    // Every condition variant needs a branch, and a kind that differs from that of other gives
    // false.
    return when (condition) {
        null ->
            other == null

        is S0_2.b_2 ->
            other is S0_2.b_2 &&
            h_2.v(condition.c.a, other.c.a) &&
            when (val metric = condition.c.c) {
                null -> other.c.c == null
                is W2_2.c_2 ->
                    other.c.c is W2_2.c_2 &&
                    h_2.v(metric.c.a_6, (other.c.c as W2_2.c_2).c.a_6) &&
                    sameRange(metric.c.e, (other.c.c as W2_2.c_2).c.e) &&
                    sameBounds(metric.c.d, (other.c.c as W2_2.c_2).c.d) &&
                    sameBounds(metric.c.c, (other.c.c as W2_2.c_2).c.c) &&
                    sameBounds(metric.c.b, (other.c.c as W2_2.c_2).c.b)
                is W2_2.a_2 ->
                    other.c.c is W2_2.a_2 &&
                    h_2.v(metric.c.a, (other.c.c as W2_2.a_2).c.a) &&
                    sameRange(metric.c.c, (other.c.c as W2_2.a_2).c.c) &&
                    sameBounds(metric.c.b, (other.c.c as W2_2.a_2).c.b)
            } &&
            sameRange(condition.c.d, other.c.d)
    }
}

/**
 * Check for semantic equality of `viewport` with `other`. This is
 * done by simply comparing all the fields of both values.
 */
fun sameViewport(viewport: U0_2?, other: U0_2?): Boolean =
    when {
        // Two nulls match at once. When only one side is null, every field of that side reads as
        // null in the comparisons.
        viewport == null && other == null ->
            true

        else ->
            h_2.v(viewport?.c, other?.c) &&
            h_2.v(viewport?.f, other?.f) &&
            h_2.v(viewport?.d, other?.d) &&
            h_2.v(viewport?.a_6, other?.a_6) &&
            h_2.v(viewport?.e, other?.e) &&
            h_2.v(viewport?.b_5, other?.b_5)
    }

/**
 * Check for semantic equality of `tag` with `other`. This is
 * done by comparing the kind of tag and, where the tag carries
 * one, its value.
 */
fun sameTag(tag: a1_2?, other: a1_2?): Boolean =
    when (tag) {
        // A tag of kind c_2 carries no value, so matching kinds is enough for it.
        null ->
            other == null

        is a1_2.c_2 ->
            other is a1_2.c_2

        is a1_2.a_2 ->
            other is a1_2.a_2 &&
            h_2.v(tag.c.a, other.c.a)
    }

/**
 * Check for semantic equality of `bounds` with `other`. This is
 * done by simply comparing both attributes of the values.
 */
fun sameBounds(bounds: i1_2?, other: i1_2?): Boolean =
    when {
        // Two nulls match at once. Otherwise both attributes are compared, with null standing in
        // for a missing side.
        bounds == null && other == null ->
            true

        else ->
            h_2.v(bounds?.b_5, other?.b_5) &&
            h_2.v(bounds?.a_6, other?.a_6)
    }

/**
 * Checks two timings for semantic equality, i.e. by comparing
 * their variants and the values they carry.
 */
fun sameTiming(timing: t2_2?, other: t2_2?): Boolean =
    when (timing) {
        // Timings of different variants never match.
        null ->
            other == null

        is t2_2.b_2 ->
            other is t2_2.b_2 &&
            h_2.v(timing.c.b, other.c.b) &&
            h_2.v(timing.c.a_6, other.c.a_6)

        is t2_2.c_2 ->
            other is t2_2.c_2 &&
            h_2.v(timing.c.a, other.c.a)
    }

/**
 * Compares two targets on a semantic level by comparing the
 * kind of target with that of `other` (if any) and then the
 * corresponding value.
 */
fun sameTarget(target: C2_2?, other: C2_2?): Boolean =
    when (target) {
        // Targets of different variants never match. The same holds for a null target paired with
        // a non-null one.
        null ->
            other == null

        is C2_2.b_2 ->
            other is C2_2.b_2 &&
            h_2.v(target.c.a_6, other.c.a_6) &&
            h_2.v(target.c.b, other.c.b)

        is C2_2.c_2 ->
            other is C2_2.c_2 &&
            h_2.v(target.c.a, other.c.a)
    }

/**
 * Compares two operands on a semantic level by comparing the
 * kind of operand with that of `other` (if any) and then the
 * corresponding value.
 */
fun sameOperand(operand: a3_2?, other: a3_2?): Boolean =
    when (operand) {
        // For d_2 the nested parts may be absent. The safe calls then compare null against the
        // other side's attribute instead of failing.
        null ->
            other == null

        is a3_2.d_2 ->
            other is a3_2.d_2 &&
            h_2.v(operand.c.a_6, other.c.a_6) &&
            h_2.v(operand.c.c?.b_5, other.c.c?.b_5) &&
            h_2.v(operand.c.c?.a_6, other.c.c?.a_6) &&
            h_2.v(operand.c.b_5?.b_5, other.c.b_5?.b_5) &&
            h_2.v(operand.c.b_5?.a_6, other.c.b_5?.a_6)

        is a3_2.b_2 ->
            other is a3_2.b_2 &&
            h_2.v(operand.c.b_5, other.c.b_5) &&
            h_2.v(operand.c.a_6, other.c.a_6)

        is a3_2.c_2 ->
            other is a3_2.c_2 &&
            h_2.v(operand.c.a, other.c.a)
    }

/**
 * Check for semantic equality of `range` with `other`. This
 * is done by simply comparing all three attributes of the
 * values.
 */
fun sameRange(range: n3_2?, other: n3_2?): Boolean =
    when {
        // Two nulls match at once. When only one side is null, all three attributes of that side
        // read as null.
        range == null && other == null ->
            true

        else ->
            h_2.v(range?.a_6, other?.a_6) &&
            h_2.v(range?.c, other?.c) &&
            h_2.v(range?.b_5, other?.b_5)
    }

/**
 * Detects whether a given rule is complete by checking each of its
 * attributes, including those of all recursive sub-definitions.
 * A `null` rule counts as complete.
 */
fun isRuleComplete(rule: b0_2?): Boolean =
    when (rule) {
        // Only kind checks and h_2.B results decide completeness here. A null rule counts as
        // complete.
        null -> true
        is b0_2.f_2 ->
            h_2.B(rule.c.a)
        is b0_2.b_2 ->
            rule.c.d?.all(::isTagComplete) != false &&
            h_2.B(rule.c.a_6) &&
            h_2.B(rule.c.b_5) &&
            h_2.B(rule.c.c_5) &&
            h_2.B(rule.c.e) &&
            h_2.B(rule.c.f) &&
            h_2.B(rule.c.g)
        is b0_2.c_2 ->
            rule.c.b is a_2 &&
            h_2.B(rule.c.a)
        is b0_2.d_2 ->
            rule.c.b?.let { h_2.B(it.b) && h_2.B(it.d) && h_2.B(it.c) && h_2.B(it.a_6) } != false &&
            h_2.B(rule.c.a)
        is b0_2.e_2 ->
            rule.c.c is a_2 &&
            when (val offset = rule.c.d) {
                // An absent offset does not make the rule incomplete.
                null -> true
                is G2_2.b_2 -> h_2.B(offset.c.a_6) && h_2.B(offset.c.b_5)
                is G2_2.c_2 -> h_2.B(offset.c.a_6)
            } &&
            isTargetComplete(rule.c.a) &&
            isTargetComplete(rule.c.b)
    }

/**
 * Detects whether a given condition is complete by checking each
 * of its attributes, including those of all recursive
 * sub-definitions. A `null` condition counts as complete.
 */
fun isConditionComplete(condition: S0_2?): Boolean =
    when (condition) {
        // A null condition counts as complete, the same as a null rule.
        null -> true
        is S0_2.b_2 ->
            h_2.B(condition.c.a) &&
            when (val metric = condition.c.c) {
                // An absent metric is complete. When a metric is present, all of its parts are
                // checked.
                null -> true
                is W2_2.c_2 ->
                    h_2.C(metric.c.a_6) &&
                    isRangeComplete(metric.c.e) &&
                    isBoundsComplete(metric.c.d) &&
                    isBoundsComplete(metric.c.c) &&
                    isBoundsComplete(metric.c.b)
                is W2_2.a_2 ->
                    h_2.C(metric.c.a) &&
                    (metric.c.c == null || isRangeComplete(metric.c.c)) &&
                    isBoundsComplete(metric.c.b)
            } &&
            isRangeComplete(condition.c.d)
    }

/**
 * Check that a `viewport` is complete by checking all of its
 * attributes.
 */
fun isViewportComplete(viewport: U0_2?): Boolean =
    when {
        // Unlike the other viewport fields, e and b_5 are checked with h_2.C rather than h_2.B.
        viewport == null ->
            true

        else ->
            h_2.B(viewport.c) &&
            h_2.B(viewport.f) &&
            h_2.B(viewport.d) &&
            h_2.B(viewport.a_6) &&
            h_2.C(viewport.e) &&
            h_2.C(viewport.b_5)
    }

/**
 * Check that a `tag` is complete by checking its value, if the
 * tag carries one.
 */
fun isTagComplete(tag: a1_2?): Boolean =
    when (tag) {
        // Tags with no value, and a null tag, always count as complete.
        null, is a1_2.c_2 ->
            true

        is a1_2.a_2 ->
            h_2.B(tag.c.a)
    }

/**
 * Check that a `bounds` is complete by checking both of its
 * attributes.
 */
fun isBoundsComplete(bounds: i1_2?): Boolean =
    when {
        // Absent bounds count as complete. Otherwise both attributes must pass h_2.B.
        bounds == null -> true
        else -> h_2.B(bounds.b_5) && h_2.B(bounds.a_6)
    }

/**
 * Detects whether a given timing is complete by checking the
 * attributes of its variant.
 */
fun isTimingComplete(timing: t2_2?): Boolean =
    when (timing) {
        // The two timing variants are checked with different helpers: c_2 with h_2.B and b_2 with
        // h_2.C.
        null -> true
        is t2_2.c_2 -> h_2.B(timing.c.a)
        is t2_2.b_2 ->
            h_2.C(timing.c.b) &&
            h_2.C(timing.c.a_6)
    }

/**
 * Detects whether a given target hint is complete by checking the
 * attributes of its variant.
 */
fun isTargetComplete(target: C2_2?): Boolean =
    when (target) {
        // A missing target hint counts as complete.
        null -> true
        is C2_2.b_2 ->
            h_2.B(target.c.a_6) &&
            h_2.B(target.c.b)
        is C2_2.c_2 ->
            h_2.B(target.c.a)
    }

/**
 * Detects whether a given operand is complete by checking the
 * attributes of its variant.
 */
fun isOperandComplete(operand: a3_2?): Boolean =
    when (operand) {
        // For d_2, nested parts that are absent reach h_2.C as null through the safe calls.
        null -> true
        is a3_2.c_2 ->
            h_2.C(operand.c.a)
        is a3_2.d_2 ->
            h_2.C(operand.c.a_6) &&
            h_2.C(operand.c.c?.b_5) &&
            h_2.C(operand.c.c?.a_6) &&
            h_2.C(operand.c.b_5?.b_5) &&
            h_2.C(operand.c.b_5?.a_6)
        is a3_2.b_2 ->
            h_2.B(operand.c.b_5) &&
            h_2.B(operand.c.a_6)
    }

/**
 * Check that a range has all its components complete.
 */
fun isRangeComplete(range: n3_2?): Boolean =
    when {
        // An absent range counts as complete. That is why callers can pass a nullable range
        // directly.
        range == null -> true
        else -> h_2.B(range.a_6) && h_2.B(range.c) && h_2.B(range.b_5)
    }
