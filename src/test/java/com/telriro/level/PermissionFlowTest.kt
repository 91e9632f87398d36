package com.telriro.level

import android.Manifest
import android.app.Application
import android.content.DialogInterface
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

    private fun deny(activity: MainActivity, rationale: Boolean) {
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, rationale)
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    }

    @Test
    fun grantedPermissionRunsTheHookAndOpensTheCameraLevel() {
        val activity = startMain()
        activity.binding.levelButton.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(TestSupport.context as Application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(activity), PremiumHelper.getInstance().ads.interstitialRequests)
        assertEquals(LevelActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("true", PremiumHelper.getInstance().properties.values[Manifest.permission.CAMERA])
    }

    @Test
    fun denialWithRationaleAsksAgainAndALaterDenialOpensTheAppSettings() {
        val activity = startMain()
        activity.binding.levelButton.performClick()
        val first = shadowOf(activity).lastRequestedPermission
        deny(activity, rationale = true)
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertNotSame(first, shadowOf(activity).lastRequestedPermission)

        deny(activity, rationale = false)
        val denied = ShadowDialog.getLatestDialog() as AlertDialog
        assertNotSame(rationale, denied)
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.telriro.level", settings.dataString)
    }

    @Test
    fun firstDenialWithoutRationaleOnlyToasts() {
        val activity = startMain()
        activity.binding.levelButton.performClick()
        deny(activity, rationale = false)
        assertEquals(activity.getString(R.string.photo_permission_denied), ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
