/*
 * Inflates activity_settings without a parent and finds its header, giving the settings screen
 * both views through one call.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.telriro.level.R

/** View binding of layout/activity_settings. */
class SettingsBinding private constructor(val root: LinearLayout, val header: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SettingsBinding {
            val root = inflater.inflate(R.layout.activity_settings, null, false) as LinearLayout
            return SettingsBinding(root, root.findViewById(R.id.header))
        }
    }
}
