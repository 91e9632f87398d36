/*
 * Exercises the main screen through TestSupport, which registers sensors and hands readings
 * straight to the listeners the screen registered. Readings flow from the orientation listener
 * into the surface view's bearing, tilt and lock state. The sound, calibrate and lock buttons
 * change stored preferences and icons, and with them what later readings do. Robolectric resets
 * the sensor manager and preferences between test methods, so each test registers its sensors
 * again with startMain. Icons are checked by the resource id each drawable was created from.
 */
package com.telriro.level

import android.hardware.Sensor
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telriro.level.TestSupport.drawableId
import com.telriro.level.TestSupport.send
import com.telriro.level.TestSupport.startMain
import com.telriro.level.app.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import util.Preferences

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun sensorReadingsReachTheViewAsTheBearing() {
        val activity = startMain()
        // Lying flat with magnetic north along the device's right side: the top points west.
        // Gravity passes the free-fall check once the low-pass filter has taken in a few readings.
        repeat(50) { send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f) }
        send(Sensor.TYPE_MAGNETIC_FIELD, 30f, 0f, -40f)
        // A single magnetometer reading already gives 270 within half a degree, while the turn
        // below needs 200 readings to settle.
        assertEquals(270f, activity.binding.surfaceView.northAngle, 0.5f)
        // Pointing the top at magnetic north turns the bearing to 0 once the filter has settled.
        repeat(200) { send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f) }
        val bearing = activity.binding.surfaceView.northAngle
        // A bearing of 0 and one of 360 point the same way, so a settled value may land just above
        // 0 or just below 360, and both sides of the wrap are accepted.
        assertTrue("bearing $bearing", bearing < 1f || bearing > 359f)
    }

    @Test
    fun withoutSensorsTheWarningDialogShowsOnceAndNotForAMissingGravitySensor() {
        // Built directly rather than through startMain, so no sensor is registered and the screen
        // finds none.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only one dialog, naming the accelerometer, even though the magnetometer and gravity
        // sensor are missing too.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(
            activity.getString(R.string.dialog_message_accelerometer_not_present),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        // Forgets the dialogs shown so far, so the check below sees only what the second screen
        // shows.
        ShadowDialog.reset()
        // The level and the compass need the accelerometer and the magnetometer alone.
        startMain(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }

    @Test
    fun soundButtonTogglesPreferenceIconAndTheSpacedPing() {
        val activity = startMain()
        val button = activity.binding.soundButton
        val pool = shadowOf(activity.soundPool)
        // Each call clears the pool's record of played sounds and sends one flat reading, so the
        // result tells whether that very reading played the ping.
        fun pingsOnLevel(): Boolean {
            pool.clearPlayed()
            send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
            return pool.wasResourcePlayed(R.raw.ping)
        }
        assertEquals(0x7f08014f, drawableId(button.drawable))
        assertTrue(pingsOnLevel())
        // Within the interval the next level reading stays silent.
        assertFalse(pingsOnLevel())
        // The second immediate reading stayed silent and a reading 2 seconds later pings again, so
        // the spacing between pings is above 0 and at most 2 seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        assertTrue(pingsOnLevel())

        button.performClick()
        // The lookup defaults to true, so this passes only if the click stored false explicitly.
        assertFalse(Preferences.get(activity).getBoolean("pref_sound_on_off", true))
        assertEquals(0x7f08014e, drawableId(button.drawable))
        assertEquals(0x7f0800eb, drawableId(button.background))
        // Five seconds is past the spacing shown above, so the silence that follows comes from the
        // preference and not from the interval.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        assertFalse(pingsOnLevel())
    }

    @Test
    fun calibrationOnStoresTheNextReadingAndOffClearsIt() {
        val activity = startMain()
        val button = activity.binding.calibrateButton
        // Taken before the clicks, so the same listener instance is checked after calibration is
        // switched off.
        val listener = activity.orientationListener!!
        assertEquals(0x7f08012a, drawableId(button.drawable))

        button.performClick()
        assertTrue(Preferences.get(activity).getBoolean("pref_custom_calibrate", false))
        assertEquals(0x7f080129, drawableId(button.drawable))
        // This is the first reading after calibration is switched on, so it is stored as the
        // calibration in the activity's own private preferences (getPreferences(0) is
        // MODE_PRIVATE).
        send(Sensor.TYPE_ACCELEROMETER, 1f, -0.5f, 9.7f)
        assertEquals(1f, activity.getPreferences(0).getFloat("calibration_x_0", 0f))
        // The calibrated reading is the new level.
        assertEquals(0f, activity.binding.surfaceView.tiltX, 0.01f)
        assertEquals(0f, activity.binding.surfaceView.tiltY, 0.01f)

        button.performClick()
        assertEquals(0x7f08012a, drawableId(button.drawable))
        // Switching off empties the activity's private preferences entirely, not just the x key,
        // and zeroes the listener's calibrationX array.
        assertTrue(activity.getPreferences(0).all.isEmpty())
        assertArrayEquals(FloatArray(3), listener.calibrationX, 0f)
        assertEquals(activity.getString(0x7f120086), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun storedCalibrationAppliesToItsOrientationOnly() {
        val activity = startMain()
        activity.binding.calibrateButton.performClick()
        // With calibration switched on, this flat reading is stored as the flat calibration, with
        // x = 1.
        send(Sensor.TYPE_ACCELEROMETER, 1f, 0f, 9.7f)
        // Held upright, the flat calibration does not apply.
        send(Sensor.TYPE_ACCELEROMETER, 0f, 9.81f, 0f)
        // The upright reading has x = 0, so a tiltX of 0 shows that the stored x of 1 was not
        // subtracted from it.
        assertEquals(0f, activity.binding.surfaceView.tiltX, 0.01f)
        // A new activity reads the stored calibration back.
        val again = startMain()
        send(Sensor.TYPE_ACCELEROMETER, 1f, 0f, 9.7f)
        // A reading with x = 1 coming out level shows the new screen read back and subtracted the
        // calibration the first screen stored.
        assertEquals(0f, again.binding.surfaceView.tiltX, 0.01f)
    }

    @Test
    fun lockButtonTogglesIconBackgroundViewAndListener() {
        val activity = startMain()
        val button = activity.binding.lockButton
        assertEquals(0x7f080149, drawableId(button.drawable))
        button.performClick()
        assertEquals(0x7f080133, drawableId(button.drawable))
        assertEquals(0x7f0800ea, drawableId(button.background))
        assertTrue(activity.binding.surfaceView.isOrientationLocked)
        assertTrue(activity.orientationListener!!.orientationLocked)
        // Locked flat, an upright reading is still measured as a flat one.
        send(Sensor.TYPE_ACCELEROMETER, 0f, 9.81f, 0f)
        // Once locked flat, the upright reading, with all of gravity on y, is read as a flat
        // device tipped a full 90 degrees on its y tilt.
        assertEquals(90f, activity.binding.surfaceView.tiltY, 0.01f)
    }

    @Test
    fun insetsPadTheTopAndBottomBars() {
        val activity = startMain()
        // The top and bottom insets get different values, so each padding can only have come from
        // its own side.
        TestSupport.applyInsets(activity.binding.root, 40, 60)
        assertEquals(40, activity.binding.topBar.paddingTop)
        assertEquals(60, activity.binding.bottomBar.paddingBottom)
    }
}
