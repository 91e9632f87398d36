package rating

import android.app.Activity
import com.telriro.premiumhelper.PremiumHelper

/** Runs when the rate dialog shown on exit closes: the exit goes on as it would have without it. */
class RateListener(private val activity: Activity, private val premiumHelper: PremiumHelper) {
    fun onRateFlowComplete() {
        // If an exit ad is shown instead, the activity is left open.
        if (premiumHelper.exitHandler.handleExit(activity)) activity.finish()
    }
}
