// Stand-in for AppLovin's repackaged player core (Bundleable and its creators): only the members this app's code calls.
package com.applovin.exoplayer2

import android.os.Bundle

interface g_2 { interface a_2 { fun fromBundle_2(bundle: Bundle): g_2 } }
class am
object ac { @JvmStatic fun b(b: Bundle?): g_2? = null }
class an { object e_2 { @JvmStatic fun b(b: Bundle?): g_2? = null } }
class ba { object a_2 { @JvmStatic fun b(b: Bundle?): g_2? = null } }
