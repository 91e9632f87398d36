// Stand-in for AppLovin's repackaged extractor types (extractor, factory, seek converter, stream metadata): only the members this app's code calls.
package com.applovin.exoplayer2.e

import android.net.Uri

interface h_2
interface l_2 { fun createExtractors(): Array<h_2>; fun a(uri: Uri, map: Map<*, *>): Array<h_2> }
interface a_2 { interface d_2 { fun timeUsToTargetTime(timeUs: Long): Long } }
interface p_2 { fun a(timeUs: Long): Long }

/** The factory's URI-aware variant: the same extractors as for no URI. */
object B_2 { @JvmStatic fun a(f: l_2, uri: Uri?, map: Map<*, *>?): Array<h_2> = f.createExtractors() }
