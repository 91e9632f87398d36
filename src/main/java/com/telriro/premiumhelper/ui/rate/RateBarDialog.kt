package com.telriro.premiumhelper.ui.rate

import android.view.View
import androidx.core.os.bundleOf
import app.ui.actions.ActionClickListener
import app.ui.actions.ToggleSoundClickListener
import com.telriro.premiumhelper.PremiumHelper

/** The rate dialog shown on exit. Argument "rate_source": whether a positive rating closes the screen too. */
class RateBarDialog : RateDialog() {

    override fun bind(positive: View, dismiss: View) {
        positive.setOnClickListener(ActionClickListener(this, 2))
        dismiss.setOnClickListener(ToggleSoundClickListener(this, 1))
    }

    /** Reports the rating given and where it was given. */
    fun reportRating(rating: Int, source: String) {
        // The rating and source go in a single bundle, the one element of the array.
        PremiumHelper.getInstance().analytics.logEvent("Rate_us_rating", arrayOf(bundleOf("rating" to rating, "source" to source)))
    }
}
