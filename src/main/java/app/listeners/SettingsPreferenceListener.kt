/*
 * Keeps three list preferences on the settings screen in step with their stored values. When the
 * rotation, inclination or coordinate-system key changes, it reads the stored string into the
 * matching ListPreference, falling back to that key's resource default, and then refreshes the
 * summaries. Null keys and all other keys are ignored.
 */
package app.listeners

import android.content.SharedPreferences
import androidx.preference.ListPreference
import com.telriro.level.R
import com.telriro.level.setting.SettingsActivity

class SettingsPreferenceListener(val owner : SettingsActivity.SettingsFragment) : SharedPreferences.OnSharedPreferenceChangeListener{
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null) {
            when (key) {
                "pref_rotation_angle" -> {
                    // If this key has no preference on the screen, the value assignment is
                    // skipped, but the summaries still refresh. The !! requires the callback to
                    // pass non-null preferences.
                    var setting: ListPreference? = owner.findPreference(key)
                    setting?.value = sharedPreferences!!.getString(key, owner.getString(R.string.pref_rotation_angle_default))
                    owner.updateSummaries()
                }
                "pref_inclination_angle" -> {
                    var setting: ListPreference? = owner.findPreference(key)
                    setting?.value = sharedPreferences!!.getString(key, owner.getString(R.string.pref_inclination_default))
                    owner.updateSummaries()
                }
                "pref_coordinate_system" -> {
                    var setting: ListPreference? = owner.findPreference(key)
                    setting?.value = sharedPreferences!!.getString(key, owner.getString(R.string.pref_coordinate_system_default))
                    owner.updateSummaries()
                }
            }
        }

    }

}
