/*
 * Maps a click to one of four actions chosen by the kind fixed at construction. Kind 0 forwards to
 * LevelActivity navigation, kind 1 toggles the orientation lock on MainActivity, kind 2 records a
 * positive rating from RateBarDialog, and any other kind invokes the d function of the target. The
 * target is cast only at click time, so a kind paired with the wrong target type throws
 * ClassCastException then.
 */
package app.ui.actions

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telriro.level.R
import com.telriro.level.app.LevelActivity
import com.telriro.level.app.MainActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.rate.RateBarDialog
import com.telriro.premiumhelper.util.RatePositiveTask
import kotlinx.coroutines.launch

class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as LevelActivity).onNavigationClick()
            1 -> {
                val activity = target as MainActivity
                // The flag flips first, so both drawable choices below and the pushes to the
                // surface view and listener read the new state.
                activity.isOrientationLocked = !activity.isOrientationLocked
                activity.binding.lockButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity.applicationContext,
                        if (activity.isOrientationLocked) R.drawable.icon_flip_default else R.drawable.icon_flip_selected
                    )
                )
                activity.binding.lockButton.background = if (activity.isOrientationLocked)
                    ContextCompat.getDrawable(activity.applicationContext, R.drawable.theme_background_selected)
                else
                    ContextCompat.getDrawable(activity.applicationContext, R.drawable.theme_background_non_selected)
                activity.binding.surfaceView.setOrientationLock(activity.isOrientationLocked)
                // A null orientation listener is skipped by the safe call, leaving only the view
                // updated.
                activity.orientationListener?.orientationLocked = activity.isOrientationLocked
            }
            2 -> {
                val dialog = target as RateBarDialog
                val activity = dialog.requireActivity()
                // A dialog without arguments or without the key counts as false.
                val fromRateSource = dialog.arguments?.getBoolean("rate_source", false) ?: false
                // The task runs as a coroutine in the activity's lifecycle scope, so it is
                // cancelled if that lifecycle is destroyed first.
                activity.lifecycleScope.launch(block = RatePositiveTask(fromRateSource, activity, null))
                PremiumHelper.Companion.getInstance().rateHelper.saveResponse("positive")
                dialog.reportRating(5, "rate")
                PremiumHelper.Companion.getInstance().analytics.logEvent("Rate_us_positive", emptyArray<Bundle>())
                dialog.rated = true
                // dismissAllowingStateLoss also dismisses after the state has been saved, where
                // plain dismiss would throw.
                dialog.dismissAllowingStateLoss()
            }
            else -> (target as v4.a_2).d.invoke()
        }
    }
}
