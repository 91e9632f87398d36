package com.telriro.premiumhelper.ui.rate

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telriro.premiumhelper.PremiumHelper
import config.Configuration
import rating.RateListener

/** When and how the rate dialogs are shown. */
object RateDialogHelper {

    enum class RateMode {
        /** Only to users whose last answer was positive. */
        VALIDATE_INTENT,
        /**
         * Every user.
         */
        ALL,
        /**
         * No one.
         */
        NONE
    }

    /** Shows the rate bar on the way out; [listener] runs when it closes. */
    fun showRateDialog(activity: AppCompatActivity, listener: RateListener) {
        val dialog = RateBarDialog()
        // false: a positive rating here leaves the screen open.
        dialog.arguments = bundleOf("rate_source" to false)
        dialog.listener = listener
        // Both rate dialogs share the tag RATE_DIALOG.
        dialog.show(activity.supportFragmentManager, "RATE_DIALOG")
    }

    /** Shows the "rate us" dialog; theme -1 keeps the default one. */
    fun show(fragmentManager: FragmentManager, theme: Int, source: String?, listener: RateListener?) {
        val dialog = RateUsDialog()
        // -1 leaves the dialog's style untouched.
        if (theme != -1) dialog.setStyle(DialogFragment.STYLE_NORMAL, theme)
        dialog.arguments = bundleOf("arg_rate_source" to source)
        dialog.listener = listener
        dialog.show(fragmentManager, "RATE_DIALOG")
    }

    /** Whether the rate dialog is due for this user, as the configured mode says. */
    fun shouldShow(activity: Activity): Boolean {
        val rateHelper = PremiumHelper.getInstance().rateHelper
        return when (rateHelper.configuration.get(Configuration.RATE_MODE)) {
            // A missing answer reads as empty, so users who never answered are not asked.
            RateMode.VALIDATE_INTENT -> rateHelper.preferences.get("rate_intent", "") == "positive"
            RateMode.ALL -> true
            RateMode.NONE -> false
        }
    }
}
