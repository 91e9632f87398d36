/*
 * Maps a click to one of five actions chosen by the kind given at construction. Kind 0 toggles
 * custom calibration on MainActivity, saves the choice and then either requests a new calibration
 * or clears the stored one. Kind 1 handles a selection view and shows its popup, kind 2 forwards
 * to StartLikeProActivity, kind 3 invokes the c function of the target, and any other kind pushes
 * a value derived from the model's g into its a.
 */
package app.ui.actions

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import android.widget.Toast
import com.telriro.level.R
import com.telriro.level.app.MainActivity
import com.telriro.premiumhelper.ui.startlikepro.StartLikeProActivity
import java.util.Arrays
import V4.p_2
import util.Preferences

class MenuClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // The flag flips first, so the icon, the background, the stored preference and the
                // branch below all follow the new state.
                activity.isCustomCalibrate = !activity.isCustomCalibrate
                activity.binding.calibrateButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity.applicationContext,
                        if (activity.isCustomCalibrate) R.drawable.ic_calibrate_custom else R.drawable.ic_calibrate_default
                    )
                )
                activity.binding.calibrateButton.background = if (activity.isCustomCalibrate)
                    ContextCompat.getDrawable(activity.applicationContext, R.drawable.theme_background_selected)
                else
                    ContextCompat.getDrawable(activity.applicationContext, R.drawable.theme_background_non_selected)
                // apply saves the choice asynchronously and does not report failure.
                Preferences.get(activity).edit().putBoolean("pref_custom_calibrate", activity.isCustomCalibrate).apply()
                if (activity.isCustomCalibrate) {
                    // Turning custom mode on only sets the request flag; the listener's own code
                    // reads it, and a missing listener means nothing happens.
                    activity.orientationListener?.calibrationRequested = true
                } else {
                    val sensor = activity.orientationListener
                    if (sensor != null) {
                        // Drop the stored calibration and report whether that worked
                        var cleared = false
                        try {
                            // clear removes every key in the activity's private preferences, not
                            // only the calibration values; commit writes synchronously and returns
                            // whether it succeeded.
                            cleared = sensor.activity.getPreferences(Context.MODE_PRIVATE).edit().clear().commit()
                        } catch (e: Exception) {
                            // treated as not cleared
                        }
                        // The in-memory arrays are zeroed only when the stored values were really
                        // cleared, so memory and storage stay in agreement.
                        if (cleared) {
                            Arrays.fill(sensor.calibrationX, 0.0f)
                            Arrays.fill(sensor.calibrationY, 0.0f)
                            Arrays.fill(sensor.calibrationZ, 0.0f)
                        }
                        val host = sensor.mainActivity
                        if (host != null) {
                            // The toast reports either outcome, but only when the listener has a
                            // main activity.
                            Toast.makeText(host, if (cleared) R.string.calibration_cleared else R.string.calibration_clear_failed, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            1 -> {
                val selectView = target as p_2
                val selectedItem = selectView.x
                if (selectedItem != null) {
                    // The helper is called only when x holds a selected item.
                    p4.b_2.v(selectView, selectedItem)
                }
                val popup = selectView.y
                val listView = popup.e_4
                if (listView != null) {
                    // Before showing, the list moves to its first item after any headers; if e_4
                    // is null, the popup is simply shown.
                    listView.setSelectionAfterHeaderView()
                }
                popup.show()
            }
            2 -> (target as StartLikeProActivity).handleButtonClick()
            3 -> (target as v4.a_2).c.invoke()
            else -> {
                val model = (target as v4.h_2).d
                // A new value is built from the model's current g and passed to the model's a.
                model.a(v4.i_2.a(model.g, true, 0, 0, null, null, 30))
            }
        }
    }
}
