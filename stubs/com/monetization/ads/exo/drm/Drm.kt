// Stand-in for the Yandex-repackaged player's DRM session event dispatcher: only the members this app's code calls.
package com.monetization.ads.exo.drm

interface f_2 {
    class a_2 {
        fun b() {}
        companion object { @JvmStatic fun f(d: a_2?, l: f_2?) {}; fun c(d: a_2?, l: f_2?) {} }
    }
}
