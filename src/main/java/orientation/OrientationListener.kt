package orientation

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import com.telriro.level.app.MainActivity
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Turns gravity readings into the tilt shown by the level view, less the calibration stored for the
 * device's orientation (flat, portrait, landscape) in the activity's own preferences.
 */
class OrientationListener(val activity: MainActivity) : SensorEventListener {

    /** While locked, the orientation the tilt is measured in is kept. */
    var orientationLocked = false

    /** The next reading becomes the calibration of its orientation. */
    var calibrationRequested = false

    /** Calibration readings, one entry per orientation. */
    val calibrationX = FloatArray(ORIENTATIONS)
    val calibrationY = FloatArray(ORIENTATIONS)
    val calibrationZ = FloatArray(ORIENTATIONS)

    /** The resumed activity, which shows messages; null while paused. */
    var mainActivity: MainActivity? = null

    /**
     * Starts as FLAT. While orientationLocked it is not changed, so calibration and angles use the
     * locked orientation.
     */
    private var orientation = FLAT

    init {
        val stored = activity.getPreferences(Context.MODE_PRIVATE)
        // A missing entry reads as 0, and angles(0, 0, 0) is 0 on both axes, so an uncalibrated
        // orientation adds no offset.
        for (i in 0 until ORIENTATIONS) {
            calibrationX[i] = stored.getFloat("calibration_x_$i", 0f)
            calibrationY[i] = stored.getFloat("calibration_y_$i", 0f)
            calibrationZ[i] = stored.getFloat("calibration_z_$i", 0f)
        }
    }

    fun resume(activity: MainActivity) {
        mainActivity = activity
        // Without an accelerometer nothing is registered and no readings arrive.
        activity.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            activity.sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun pause() {
        activity.sensorManager.unregisterListener(this)
        mainActivity = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Only the first three values, x, y and z, are used.
        val (x, y, z) = event.values
        if (!orientationLocked) {
            // The axis carrying the most gravity picks the orientation; ties go to FLAT, then
            // PORTRAIT.
            orientation = when {
                abs(z) >= abs(x) && abs(z) >= abs(y) -> FLAT
                abs(y) >= abs(x) -> PORTRAIT
                else -> LANDSCAPE
            }
        }
        // Runs after the orientation is chosen, so the reading is stored under that orientation.
        // The stored key index must keep matching FLAT, PORTRAIT and LANDSCAPE.
        if (calibrationRequested) {
            calibrationRequested = false
            calibrationX[orientation] = x
            calibrationY[orientation] = y
            calibrationZ[orientation] = z
            activity.getPreferences(Context.MODE_PRIVATE).edit()
                .putFloat("calibration_x_$orientation", x)
                .putFloat("calibration_y_$orientation", y)
                .putFloat("calibration_z_$orientation", z)
                .apply()
        }
        val tilt = angles(x, y, z)
        // The offset is subtracted as angles rather than raw readings, both taken about the
        // current orientation's axes.
        val offset = angles(calibrationX[orientation], calibrationY[orientation], calibrationZ[orientation])
        val tiltX = tilt[0] - offset[0]
        val tiltY = tilt[1] - offset[1]
        activity.binding.surfaceView.setTilt(tiltX, tiltY)
        // Both axes within LEVEL_DEGREES counts as level.
        if (abs(tiltX) < LEVEL_DEGREES && abs(tiltY) < LEVEL_DEGREES) ping()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /** The two tilt angles, in degrees, of a reading about the axes of the current orientation. */
    private fun angles(x: Float, y: Float, z: Float): FloatArray = when (orientation) {
        FLAT -> floatArrayOf(degrees(x, z), degrees(y, z))
        PORTRAIT -> floatArrayOf(degrees(x, y), degrees(z, y))
        else -> floatArrayOf(degrees(y, x), degrees(z, x))
    }

    /**
     * abs(down) keeps the result between -90 and 90 whichever face points down. Example: side 0.17
     * and down 9.8 give about 0.99 degrees, just inside LEVEL_DEGREES.
     */
    private fun degrees(side: Float, down: Float) =
        Math.toDegrees(atan2(side.toDouble(), abs(down).toDouble())).toFloat()

    /** Pings on level while the sound is on, at most once per interval. */
    private fun ping() {
        // No ping while paused, when mainActivity is null.
        val host = mainActivity ?: return
        val now = SystemClock.elapsedRealtime()
        // lastPingTime 0 means no ping yet, so the first level reading always pings.
        // elapsedRealtime is unaffected by wall-clock changes.
        if (!host.isSoundOn || (host.lastPingTime != 0L && now - host.lastPingTime < PING_INTERVAL_MS)) return
        host.lastPingTime = now
        // pingVolume is on a 0 to 100 scale: 50 plays at 0.5 on both channels.
        val volume = host.pingVolume / 100f
        host.soundPool?.play(host.soundId, volume, volume, 1, 0, 1f)
    }

    companion object {
        const val FLAT = 0
        const val PORTRAIT = 1
        const val LANDSCAPE = 2
        const val ORIENTATIONS = 3
        const val LEVEL_DEGREES = 1f
        const val PING_INTERVAL_MS = 1000L
    }
}
