/*
 * Tests the settings screen through its preference fragment: entries are clicked by key with
 * performClick, and the intents they start are read from the activity's shadow. The activity is
 * built lazily, so the help-button test, which never touches it, builds only the main screen.
 * Stored values are written straight to the default shared preferences to see the list entries
 * follow them. A purchase set on the billing object decides whether the link entry opens its link
 * or the offering.
 */
package com.telriro.level

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.telriro.level.TestSupport.startMain
import com.telriro.level.setting.SettingsActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.billing.ActivePurchaseInfo
import com.telriro.premiumhelper.ui.rate.RateUsDialog
import com.telriro.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import purchases.PurchaseStatus

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Lazy, so a test builds at most one settings screen, and only when it first needs one.
     */
    private val activity by lazy { Robolectric.buildActivity(SettingsActivity::class.java).setup().get() }
    private val fragment get() = activity.preferenceFragment!!

    /**
     * The !! throws a NullPointerException when the fragment has no preference with that key.
     */
    private fun click(key: String) = fragment.findPreference<Preference>(key)!!.performClick()

    /**
     * Each call removes the intent it returns from the shadow's queue, so consecutive calls see
     * consecutive starts.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun helpButtonOpensTheSettings() {
        val main = startMain()
        main.binding.helpButton.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun listSummariesFollowTheirValues() {
        val changes = mapOf(
            "pref_rotation_angle" to ("180" to "−180° to 180°"),
            "pref_inclination_angle" to ("percent" to "Percent"),
            "pref_coordinate_system" to ("polar" to "Polar"),
        )
        // Read before any value is written, so this is the summary of the default value.
        assertEquals("0° to 360°", fragment.findPreference<ListPreference>("pref_rotation_angle")!!.summary)
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        for ((key, change) in changes) {
            // Written to the store, not through the ListPreference; the assertions show the entry
            // still picks up the new value and its summary.
            preferences.edit().putString(key, change.first).commit()
            val setting = fragment.findPreference<ListPreference>(key)!!
            assertEquals(change.first, setting.value)
            assertEquals(change.second, setting.summary)
        }
    }

    @Test
    fun resetDialogClearsTheStoredCalibration() {
        // Activity.getPreferences names its file after the activity's class name without the app's
        // package, which gives app.MainActivity, so the calibration stored by the main screen is
        // here.
        val calibration = activity.getSharedPreferences("app.MainActivity", Context.MODE_PRIVATE)
        calibration.edit().putFloat("calibration_x_0", 1f).commit()
        click("pref_reset_calibration")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertFalse(calibration.contains("calibration_x_0"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun rateEntryShowsTheRateDialog() {
        click("pref_rate")
        TestSupport.idle()
        // The rate dialog is added to the fragment's parent fragment manager under RATE_DIALOG.
        assertTrue(fragment.parentFragmentManager.findFragmentByTag("RATE_DIALOG") is RateUsDialog)
    }

    @Test
    fun premiumEntryOpensTheOffering() {
        click("pref_premium")
        assertEquals(StartLikeProActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun lockedLinkEntryShowsTheOfferingAndOpensTheLinkOncePaid() {
        click("pref_link")
        val offering = started()
        assertEquals(StartLikeProActivity::class.java.name, offering.component!!.className)
        // The offering is told where it was opened from: PREFERENCE_ followed by the entry's key.
        assertEquals("PREFERENCE_pref_link", offering.getStringExtra("source"))

        // With an active purchase, the same entry opens its link instead of the offering.
        PremiumHelper.getInstance().billing.activePurchase = ActivePurchaseInfo("pro", "token", 1L, PurchaseStatus.PURCHASED, "")
        click("pref_link")
        val link = started()
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The link is a VIEW intent on the link_url string.
        assertEquals(activity.getString(R.string.link_url), link.dataString)
    }

    @Test
    fun insetsPadTheHeaderAndTheList() {
        // binding is a Lazy here, hence .value.
        TestSupport.applyInsets(activity.binding.value.root, 30, 70)
        assertEquals(30, activity.binding.value.header.paddingTop)
        // The bottom inset pads the fragment's list, while the top inset pads the header.
        assertEquals(70, fragment.listView.paddingBottom)
    }
}
