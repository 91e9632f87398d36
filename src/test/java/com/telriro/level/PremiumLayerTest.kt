/*
 * Checks the monetization layer reached through the PremiumHelper singleton: the rate dialog on
 * back press, the rate dialogs' buttons, where interstitials may show, and the process-start
 * handling. configure writes the rate-on-exit flag and rate mode into the helper's configuration
 * and saves a rate intent; rateDialog finds the fragment shown under the RATE_DIALOG tag. The
 * loops build a fresh main screen for each case while the singleton's state carries over, so each
 * case sets what it depends on first.
 */
package com.telriro.level

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import androidx.startup.InitializationProvider
import com.android.billingclient.api.ProxyBillingActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.telriro.level.TestSupport.startMain
import com.telriro.level.app.MainActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.canShowInterstitial
import com.telriro.premiumhelper.ui.rate.RateBarDialog
import com.telriro.premiumhelper.ui.rate.RateDialog
import com.telriro.premiumhelper.ui.rate.RateDialogHelper.RateMode
import com.telriro.premiumhelper.ui.rate.RateUsDialog
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import config.Configuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumLayerTest {

    /**
     * A getter rather than a stored field, so every use asks for the current instance.
     */
    private val helper get() = PremiumHelper.getInstance()

    private fun configure(rateOnExit: Boolean, mode: RateMode, intent: String) {
        helper.configuration[Configuration.RATE_ON_EXIT] = rateOnExit
        helper.configuration[Configuration.RATE_MODE] = mode
        // The saved response is overwritten on each call, so no case inherits the previous one's.
        helper.rateHelper.saveResponse(intent)
    }

    private fun rateDialog(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("RATE_DIALOG") as RateDialog?

    @Test
    fun backShowsTheRateDialogOrExitsAsConfigured() {
        // Each case pairs (rate on exit, mode, saved intent) with whether back shows the rate bar.
        // With rate on exit, VALIDATE_INTENT shows it once "positive" is saved, ALL shows it with
        // nothing saved, and NONE does not show it even with "positive" saved. With rate on exit
        // off, ALL shows nothing. Wherever no dialog shows, back finishes the screen instead.
        val cases = listOf(
            Triple(true, RateMode.VALIDATE_INTENT, "positive") to true,
            Triple(true, RateMode.VALIDATE_INTENT, "") to false,
            Triple(true, RateMode.ALL, "") to true,
            Triple(true, RateMode.NONE, "positive") to false,
            Triple(false, RateMode.ALL, "positive") to false,
        )
        for ((config, rates) in cases) {
            configure(config.first, config.second, config.third)
            val activity = startMain()
            activity.onBackPressedDispatcher.onBackPressed()
            TestSupport.idle()
            // The case itself is the assertion message, so a failure names its row.
            assertEquals("$config", rates, rateDialog(activity) is RateBarDialog)
            assertEquals("$config", !rates, activity.isFinishing)
        }
    }

    @Test
    fun rateBarPositiveSavesLogsAndOpensTheStoreDismissOnlyClosesBothEndTheExit() {
        // configure saves an empty intent again on each pass, so the positive pass starts from the
        // same state as the dismiss pass.
        for (positive in listOf(false, true)) {
            configure(true, RateMode.ALL, "")
            val activity = startMain()
            activity.onBackPressedDispatcher.onBackPressed()
            TestSupport.idle()
            val dialog = rateDialog(activity)!!
            // The buttons live in the fragment's dialog, so they are looked up through dialog!!.
            dialog.dialog!!.findViewById<View>(if (positive) R.id.ratePositive else R.id.rateDismiss).performClick()
            TestSupport.idle()
            // Only the positive button saves "positive"; dismiss leaves the empty intent that
            // configure saved.
            assertEquals(if (positive) "positive" else "", helper.rateHelper.preferences.get("rate_intent", ""))
            assertEquals(positive, helper.analytics.events.any { it.first == "Rate_us_positive" })
            assertEquals(positive, dialog.rated)
            // Either button removes the tagged fragment, and either way the exit that the back
            // press began still finishes the screen.
            assertNull(rateDialog(activity))
            // The positive button opens the store page for this app's package through a market
            // URI.
            if (positive) assertEquals("market://details?id=com.telriro.level", shadowOf(activity).nextStartedActivity.dataString)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun rateUsPositiveFromARelaunchClosesThatScreen() {
        // With source "relaunch", a positive rating also finishes the hosting screen; with no
        // source the screen stays. The saved intent and the rated flag are the same either way.
        for ((source, closes) in listOf("relaunch" to true, null to false)) {
            val activity = startMain()
            val dialog = RateUsDialog()
            dialog.arguments = bundleOf("arg_rate_source" to source)
            dialog.show(activity.supportFragmentManager, "RATE_DIALOG")
            TestSupport.idle()
            dialog.dialog!!.findViewById<View>(R.id.ratePositive).performClick()
            TestSupport.idle()
            assertEquals("positive", helper.rateHelper.preferences.get("rate_intent", ""))
            assertTrue(dialog.rated)
            assertNull(rateDialog(activity))
            // The message prints "null" for the second case.
            assertEquals("$source", closes, activity.isFinishing)
        }
    }

    @Test
    fun interstitialsSkipBillingRelaunchAdScreensAndADueRateDialog() {
        // These activities are only created, not set up, and each must refuse interstitials.
        val screens = listOf(ProxyBillingActivity::class.java, AppLovinFullscreenActivity::class.java,
            AudienceNetworkActivity::class.java, AdActivity::class.java, RelaunchPremiumActivity::class.java)
        for (screen in screens) {
            // The unchecked cast lets buildActivity accept the list's mixed Class types.
            assertFalse(screen.simpleName, Robolectric.buildActivity(screen as Class<Activity>).get().canShowInterstitial())
        }
        val activity = startMain()
        // With VALIDATE_INTENT and no saved intent, back would not show the rate dialog, so
        // interstitials are allowed; with ALL it would, and they are held back.
        configure(true, RateMode.VALIDATE_INTENT, "")
        assertTrue(activity.canShowInterstitial())
        configure(true, RateMode.ALL, "")
        assertFalse(activity.canShowInterstitial())
    }

    @Test
    fun processStartRunsTheStartHandling() {
        // What the start-up provider does when the process starts on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Setting up the provider alone leaves the counter at 0; it rises after a screen starts
        // and the looper runs.
        assertEquals(0, helper.processStartHandler.starts)
        startMain()
        TestSupport.idle()
        assertTrue(helper.processStartHandler.starts > 0)
    }
}
