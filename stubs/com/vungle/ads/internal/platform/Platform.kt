// Stand-in for Vungle's platform helper (user agent and app set id lambdas): only the members this app's code calls.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

class a_2 { companion object { fun a(p: a_2?, c: androidx.core.util.Consumer<*>?) {}; fun b(p: a_2?, i: AppSetIdInfo?) {} } }
