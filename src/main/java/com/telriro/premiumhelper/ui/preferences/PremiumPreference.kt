package com.telriro.premiumhelper.ui.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import app.listeners.CallbackAdapter
import com.telriro.premiumhelper.PremiumHelper

/**
 * A setting kept for premium users: while unpaid, a click shows the premium offering; once paid it
 * goes to the click listener set on it.
 */
open class PremiumPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    /** The listener set from outside, called once the preference is unlocked. */
    var onClickListener: OnPreferenceClickListener? = null

    init {
        // Goes to super, because the override below only records the outside listener.
        super.setOnPreferenceClickListener(CallbackAdapter(0, this, context))
    }

    /**
     * Throws if PremiumHelper has not been initialised.
     */
    fun isLocked() = !PremiumHelper.getInstance().hasActivePurchase()

    override fun setOnPreferenceClickListener(onPreferenceClickListener: OnPreferenceClickListener?) {
        onClickListener = onPreferenceClickListener
    }
}
