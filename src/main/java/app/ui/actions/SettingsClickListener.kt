/*
 * Opens SettingsActivity from MainActivity on click, always calling ScreenNavigator.onNavigate
 * with the activity before the new activity starts.
 */
package app.ui.actions

import android.content.Intent
import android.view.View
import com.telriro.level.app.MainActivity
import com.telriro.level.setting.SettingsActivity
import util.ScreenNavigator

class SettingsClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ScreenNavigator.onNavigate(activity)
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }
}
