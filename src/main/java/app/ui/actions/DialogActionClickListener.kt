/*
 * Maps a click to one of four actions chosen by the kind given at construction. Kind 0 starts the
 * permission request on MainActivity, kind 1 records a positive rating from RateUsDialog, and
 * kinds 2 and above forward the target and view to a static helper on the target's class.
 */
package app.ui.actions

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.vungle.ads.J_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import com.telriro.level.app.MainActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.rate.RateUsDialog
import com.telriro.premiumhelper.util.RatePositiveTask
import kotlinx.coroutines.launch

class DialogActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as MainActivity).permissionRequester.request()
            1 -> {
                val dialog = target as RateUsDialog
                // Only the exact string "relaunch" gives true; missing arguments, a missing key or
                // any other value give false.
                val fromRelaunch = dialog.arguments?.getString("arg_rate_source", null) == "relaunch"
                val activity = dialog.requireActivity()
                // Unlike the rate bar path in ActionClickListener, this path reports no star
                // rating before logging and dismissing.
                activity.lifecycleScope.launch(block = RatePositiveTask(fromRelaunch, activity, null))
                PremiumHelper.Companion.getInstance().rateHelper.saveResponse("positive")
                PremiumHelper.Companion.getInstance().analytics.logEvent("Rate_us_positive", emptyArray<Bundle>())
                dialog.rated = true
                dialog.dismissAllowingStateLoss()
            }
            2 -> J_2.e(target as J_2, view)
            else -> IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, view)
        }
    }
}
