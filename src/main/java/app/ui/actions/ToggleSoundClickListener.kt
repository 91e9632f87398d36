/*
 * Maps a click to one of two actions chosen by kind. Kind 0 toggles sound on MainActivity, updates
 * the button's icon and background, and saves the new state under pref_sound_on_off. Any other
 * kind dismisses a RateBarDialog, even after its state has been saved.
 */
package app.ui.actions

import android.view.View
import androidx.core.content.ContextCompat
import com.telriro.level.R
import com.telriro.level.app.MainActivity
import com.telriro.premiumhelper.ui.rate.RateBarDialog
import util.Preferences

class ToggleSoundClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // The flag flips first, so the icon, the background and the saved preference all
                // reflect the new state.
                activity.isSoundOn = !activity.isSoundOn
                activity.binding.soundButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity.applicationContext,
                        if (activity.isSoundOn) R.drawable.ic_sound_on else R.drawable.ic_sound_off
                    )
                )
                activity.binding.soundButton.background = if (activity.isSoundOn)
                    ContextCompat.getDrawable(activity.applicationContext, R.drawable.theme_background_selected)
                else
                    ContextCompat.getDrawable(activity.applicationContext, R.drawable.theme_background_non_selected)
                // apply saves asynchronously, so the in-memory flag is current before the write
                // finishes.
                Preferences.get(activity).edit().putBoolean("pref_sound_on_off", activity.isSoundOn).apply()
            }
            else -> (target as RateBarDialog).dismissAllowingStateLoss()
        }
    }
}
