// Stand-in for AppLovin's repackaged media source types (progressive extractor and its factory): only the members this app's code calls.
package com.applovin.exoplayer2.h

import android.os.Bundle
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2

/** A progressive media extractor over the extractors of [factory]. */
open class s_2(val factory: l_2) { interface a_2 { fun createProgressiveMediaExtractor(): s_2 } }
class u_2 { class a_2 { companion object { fun b(f: l_2): s_2 = s_2(f) } } }
object ad { @JvmStatic fun b(b: Bundle?): g_2? = null }
