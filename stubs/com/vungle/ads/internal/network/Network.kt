// Stand-in for Vungle's network client internals: only the members this app's code calls.
package com.vungle.ads.internal.network

class e_2 { companion object { fun a(c: e_2?, v: String?) {} } }
