// Stand-in for the premium layer's own settings screens: empty screens and the arguments they take.
package com.telriro.premiumhelper.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class PHSettingsActivity : AppCompatActivity()

class PremiumSettingsFragment : Fragment()

/** The settings screen's arguments, a..D in order. */
class a_2(
    val a: String?, val b: String?, val c: Any?, val d: Any?, val e: Any?, val f: Any?, val g: Any?, val h: Any?,
    val i: Any?, val j: Any?, val k: Any?, val l: Any?, val m: Any?, val n: Any?, val o: Any?, val p: Any?,
    val q: Any?, val r: Any?, val s: Any?, val t: Any?, val u: Any?, val v: Any?, val w: Any?, val x: Any?,
    val y: Any?, val z: Any?, val A: Any?, val B: Any?, val C: Boolean, val D: String?,
) {
    fun a(): Bundle = bundleOf("support_email" to a, "support_email_vip" to b, "operator_name" to D)
}

/** A settings page holding its arguments [k] and a launcher [l] for the screen they open. */
class b_2 {
    @JvmField var k: a_2? = null
    @JvmField val l = Launcher()

    class Launcher {
        val launched = mutableListOf<Any>()
        fun b(argument: Any) {
            launched += argument
        }
    }
}
