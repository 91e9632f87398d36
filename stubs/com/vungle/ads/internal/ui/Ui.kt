// Stand-in for Vungle's ad web view internals: only the members this app's code calls.
package com.vungle.ads.internal.ui

import android.webkit.WebView

class e_2 { companion object { fun b(v: e_2?, w: WebView?) {} } }
