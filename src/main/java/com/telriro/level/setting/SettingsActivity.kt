/*
 * The settings screen lays out edge to edge and inflates its header-and-list layout on first use.
 * It hosts a preference fragment that builds the list from an XML resource, attaches click
 * handlers to the reset, rate, premium and link entries, and sets each list entry's summary when
 * it is created. The fragment's shared-preference listener is registered only between onResume and
 * onPause.
 */
package com.telriro.level.setting

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.listeners.DialogClickListener
import app.listeners.SettingsPreferenceListener
import app.tasks.ActionAdapter
import app.tasks.CallbackAdapter
import app.tasks.MultiTaskAdapter
import com.telriro.level.R
import databinding.SettingsBinding

/** The settings screen: a header above the preference list. */
class SettingsActivity : AppCompatActivity() {

    /**
     * Inflation waits until the first read of value, which onCreate makes before anything else
     * reads the binding.
     */
    val binding: Lazy<SettingsBinding> = lazy { SettingsBinding.inflate(layoutInflater) }

    var preferenceFragment: SettingsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate and setContentView so the content is laid out under
        // the system bars, and the root's insets go to the listener set just below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.value.root, MultiTaskAdapter(this, 0))
        // After recreation the framework has already restored the fragment in the container, so a
        // new one is added only when none is found, which avoids stacking a second copy; commitNow
        // runs the transaction at once, before the field is set.
        val fragment = supportFragmentManager.findFragmentById(R.id.settings) as SettingsFragment?
            ?: SettingsFragment().also { supportFragmentManager.beginTransaction().replace(R.id.settings, it).commitNow() }
        preferenceFragment = fragment
    }

    class SettingsFragment : PreferenceFragmentCompat() {

        /**
         * One instance is kept for the fragment's life so that onPause unregisters the same object
         * onResume registered; SharedPreferences holds its listeners only weakly, so this field
         * also keeps the listener alive.
         */
        private val preferenceListener = SettingsPreferenceListener(this)

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)
            // The click only opens a confirmation and returns true to mark it handled; the reset
            // runs from the positive button, and Cancel, with a null listener, just closes the
            // dialog.
            findPreference<Preference>("pref_reset_calibration")?.setOnPreferenceClickListener {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.pref_reset_calibration_title)
                    .setMessage(R.string.reset_calibration_message)
                    .setPositiveButton(R.string.reset, DialogClickListener(this, 0))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
                true
            }
            // findPreference returns null when the XML has no such key, and the safe call then
            // leaves that entry without a handler; the link entry's handler gets the context
            // rather than the fragment.
            findPreference<Preference>("pref_rate")?.onPreferenceClickListener = CallbackAdapter(this, 6)
            findPreference<Preference>("pref_premium")?.onPreferenceClickListener = ActionAdapter(this, 3)
            findPreference<Preference>("pref_link")?.onPreferenceClickListener = ActionAdapter(requireContext(), 5)
            updateSummaries()
        }

        override fun onResume() {
            super.onResume()
            // The preference manager's store is nullable; when it is null nothing is registered
            // here or removed in onPause.
            preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(preferenceListener)
        }

        override fun onPause() {
            preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(preferenceListener)
            super.onPause()
        }

        /** Shows each list setting's chosen entry as its summary. */
        fun updateSummaries() {
            // Only these three keys are updated; a ListPreference's entry is the label of its
            // stored value and is null when the value matches no entry, which leaves the summary
            // blank.
            for (key in arrayOf("pref_rotation_angle", "pref_inclination_angle", "pref_coordinate_system")) {
                findPreference<ListPreference>(key)?.let { it.summary = it.entry }
            }
        }
    }
}
