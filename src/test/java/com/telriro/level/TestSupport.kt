/*
 * Shared Robolectric helpers for the app's tests. Sensors are added to the application's sensor
 * manager before the main screen is built. Readings are then built for that manager's default
 * sensor of a type and delivered straight to the listeners registered for it. The helpers also run
 * the main looper, apply system-bar insets to a view, and read the resource id a drawable was
 * created from.
 */
package com.telriro.level

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.telriro.level.app.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Shared steps of the app's tests. */
object TestSupport {
    val context: Context get() = RuntimeEnvironment.getApplication()
    val sensorManager get() = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** The main screen on a device with these sensors, by default the accelerometer, magnetometer and gravity sensor. */
    fun startMain(vararg types: Int = intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GRAVITY)): MainActivity {
        for (type in types) {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(type))
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * getDefaultSensor returns null for a type that was never added, so readings should follow a
     * startMain that registered the type; every event carries timestamp 1.
     */
    fun event(type: Int, vararg values: Float): SensorEvent = SensorEventBuilder.newBuilder()
        .setSensor(sensorManager.getDefaultSensor(type)).setValues(values).setTimestamp(1).build()

    /** Hands a reading to the listeners registered for its sensor, as the sensor service does. */
    fun send(type: Int, vararg values: Float) = event(type, *values).let { shadowOf(sensorManager).sendSensorEventToListeners(it, it.sensor) }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only the top and bottom system-bar insets are set; left and right stay 0.
     */
    fun applyInsets(view: View, top: Int, bottom: Int) {
        ViewCompat.dispatchApplyWindowInsets(
            view,
            WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, top, 0, bottom)).build()
        )
    }

    fun drawableId(drawable: android.graphics.drawable.Drawable?) = shadowOf(drawable).createdFromResId
}
