// Stand-in for the premium layer's "open settings" preference: it holds the support addresses.
package com.telriro.premiumhelper.ui.preferences.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

class OpenSettingsPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    @JvmField var Q: String? = null
    @JvmField var R: String? = null
    @JvmField var S: String? = null
}
