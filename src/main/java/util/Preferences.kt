package util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's default preferences, where the main screen keeps its toggles. */
object Preferences {
    /**
     * This is the file PreferenceFragmentCompat uses by default, so it is shared with the settings
     * screen.
     */
    fun get(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
