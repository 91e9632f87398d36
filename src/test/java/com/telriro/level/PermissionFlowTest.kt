/*
 * Drives the camera-permission flow that starts when the main screen's level button is clicked,
 * answering each request as the system's permission screen would. answer takes the pending request
 * and returns a result intent holding the camera permission and one result; deny first sets
 * whether a rationale should be shown. A grant asks PremiumHelper for an interstitial, opens the
 * camera level screen and records a camera property. A denial with rationale shows a dialog that
 * asks again, and a later denial without one offers the app settings. A first denial without
 * rationale only toasts.
 */
package com.telriro.level

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.telriro.level.TestSupport.startMain
import com.telriro.level.app.LevelActivity
import com.telriro.level.app.MainActivity
import com.telriro.premiumhelper.PremiumHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {

    /** Answers the pending permission request as the system's permission screen does. */
    private fun answer(activity: MainActivity, result: Int) {
        // The click launched the permission request as an activity for result; reading it removes
        // it from the shadow's queue, so each request is answered once.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // The result code is RESULT_OK either way: the grant or denial travels in the results
        // array, matched by index to the names array.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
    }

    private fun deny(activity: MainActivity, rationale: Boolean) {
        // Set before answering, because the screen chooses between dialog, settings dialog and
        // toast while it handles the result.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, rationale)
        answer(activity, PackageManager.PERMISSION_DENIED)
    }

    @Test
    fun grantedPermissionRunsTheHookAndOpensTheCameraLevel() {
        val activity = startMain()
        activity.binding.levelButton.performClick()
        // Granted on the application as well, so a later check of the permission agrees with the
        // answer delivered below.
        shadowOf(TestSupport.context as Application).grantPermissions(Manifest.permission.CAMERA)
        answer(activity, PackageManager.PERMISSION_GRANTED)
        // Exactly one interstitial request, made for this activity.
        assertEquals(listOf(activity), PremiumHelper.getInstance().ads.interstitialRequests)
        assertEquals(LevelActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("true", PremiumHelper.getInstance().properties.values[Manifest.permission.CAMERA])
    }

    @Test
    fun denialWithRationaleAsksAgainAndALaterDenialOpensTheAppSettings() {
        val activity = startMain()
        activity.binding.levelButton.performClick()
        deny(activity, rationale = true)
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the work started by the dialog button run before the request queue is read.
        TestSupport.idle()
        // Asked again: a new request waits for its answer.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).peekNextStartedActivityForResult().intent.action)

        // answer consumed the first request, so this denial answers the second one.
        deny(activity, rationale = false)
        val denied = ShadowDialog.getLatestDialog() as AlertDialog
        // A second, different dialog appears for the denial without rationale, and its positive
        // button leads to the settings.
        assertNotSame(rationale, denied)
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent points at this app through a package URI.
        assertEquals("package:com.telriro.level", settings.dataString)
    }

    @Test
    fun firstDenialWithoutRationaleOnlyToasts() {
        val activity = startMain()
        activity.binding.levelButton.performClick()
        deny(activity, rationale = false)
        assertEquals(activity.getString(R.string.photo_permission_denied), ShadowToast.getTextOfLatestToast())
        // Robolectric forgets shown dialogs between tests, so null means this flow showed none.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
