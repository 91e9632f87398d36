/*
 * Drives the main screen: onCreate sets up the view binding, a single-stream SoundPool and the
 * sound, calibration and lock buttons, then looks up the magnetometer, accelerometer and gravity
 * sensors. onResume registers this activity as sensor listener only for sensors that were found,
 * and onPause unregisters them under the same conditions. onSensorChanged smooths the
 * accelerometer and magnetometer values into shared arrays, derives a bearing in degrees and
 * passes it to the surface view. The permission requester opens LevelActivity once access is
 * granted and shows a toast or dialog when it is refused, while onBackAction chooses between a
 * rate dialog and the premium helper's exit handling.
 */
package com.telriro.level.app

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.tasks.CallbackAdapter
import app.ui.actions.ActionClickListener
import app.ui.actions.DialogActionClickListener
import app.ui.actions.MenuClickListener
import app.ui.actions.SettingsClickListener
import app.ui.actions.ToggleSoundClickListener
import com.telriro.level.R
import com.telriro.level.view.CustomSurfaceView
import com.telriro.permissions.PermissionRequester
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.rate.RateDialogHelper
import common.BaseActivity
import config.Configuration
import databinding.ActivityMainBinding
import dialogs.OpenAppSettingsListener
import dialogs.OpenSettingsListener
import listeners.DialogDismissListener
import orientation.OrientationListener
import rating.RateListener
import util.Preferences
import util.ScreenNavigator

/**
 * [MainActivity] shows the compass heading from the sensors on a [CustomSurfaceView].
 */
class MainActivity : BaseActivity(), SensorEventListener {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Created in onCreate, then resumed in onResume and paused in onPause so it only runs while
     * the screen is visible.
     */
    var orientationListener: OrientationListener? = null

    var soundPool: SoundPool? = null
    var soundId = 0
    var pingVolume = 0
    var lastPingTime = 0L
    /**
     * Assigned in onCreate, which runs before onResume and onPause read it.
     */
    lateinit var sensorManager: SensorManager
    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null
    var gravitySensor: Sensor? = null
    /**
     * These flags are set once in onCreate and decide which sensors get registered and
     * unregistered.
     */
    var hasAccelerometer = false
    var hasMagnetometer = false
    var hasGravitySensor = false
    var isOrientationLocked = false
    val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    var isSoundOn = true
    var isCustomCalibrate = true
    /**
     * Filtered state kept across events; both arrays start at zero and move toward the raw
     * readings one event at a time.
     */
    val accelerometerReadings = FloatArray(3)
    val magnetometerReadings = FloatArray(3)
    val rotationMatrix = FloatArray(9)
    val inclinationMatrix = FloatArray(9)
    /**
     * Smoothing weight of each new reading: from 0, a steady 9.8 gives 0.49 after one event and
     * 0.9555 after two, so the filter settles slowly.
     */
    val filterAlpha = 0.05f
    /**
     * Degrees per radian, used to turn the azimuth from radians into degrees.
     */
    val radToDeg = 57.29577951308232
    val twoPi = 6.283185307179586
    /**
     * The requester is built with the activity, so its callbacks can reach this activity and its
     * dialogs.
     */
    val permissionRequester = PermissionRequester(this).apply {
        // On grant, ScreenNavigator is notified before LevelActivity is started.
        grantedAction = {
            ScreenNavigator.onNavigate(this@MainActivity)
            this@MainActivity.startActivity(Intent(this@MainActivity, LevelActivity::class.java))
        }
        deniedAction = {
            Toast.makeText(
                this@MainActivity,
                com.telriro.permissions.R.string.photo_permission_denied,
                Toast.LENGTH_SHORT
            ).show()
        }
        // A permanent denial opens a dialog whose positive button leads to the app settings;
        // otherwise the plain denial toast is reused.
        permanentlyDeniedAction = { requester, permanentlyDenied ->
            if (permanentlyDenied) {
                val activity = requester.activity
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.permission_denied_title))
                    .setMessage(activity.getString(R.string.permission_denied_dialog_message))
                    .setPositiveButton(
                        activity.getString(R.string.permission_denied_dialog_ok),
                        OpenAppSettingsListener(activity)
                    )
                    .setNegativeButton(
                        activity.getString(R.string.permission_denied_dialog_cancel),
                        DialogDismissListener(1)
                    )
                    .create()
                    .show()
            } else {
                // A first denial that asks for no rationale only tells the user.
                requester.deniedAction?.invoke(requester)
            }
        }
        // Offers a single button that hands the requester to OpenSettingsListener.
        rationaleAction = { requester ->
            val context = requester.activity
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.permission_denied_title))
                .setMessage(context.getString(R.string.permission_denied_dialog_message))
                .setPositiveButton(
                    context.getString(R.string.permission_denied_dialog_rationale_ok),
                    OpenSettingsListener(requester)
                )
                .create()
                .show()
        }
    }

    /**
     * Shows a rate dialog instead of leaving when the rate configuration asks for it; otherwise
     * the exit handler's result decides whether the activity finishes.
     */
    override fun onBackAction() {
        val premiumHelper = PremiumHelper.getInstance()
        val rateHelper = premiumHelper.rateHelper
        val configuration = rateHelper.configuration
        // With RATE_ON_EXIT off, no rate dialog is shown, whatever the rate mode.
        val shouldShowRate = if (configuration.getBoolean(Configuration.RATE_ON_EXIT)) {
            when (configuration.get(Configuration.RATE_MODE)) {
                // In this mode the dialog is shown only when the stored rate intent equals
                // "positive"; a missing value falls back to the empty string and so counts as no.
                RateDialogHelper.RateMode.VALIDATE_INTENT ->
                    rateHelper.preferences.get("rate_intent", "") == "positive"
                RateDialogHelper.RateMode.ALL -> true
                RateDialogHelper.RateMode.NONE -> false
            }
        } else {
            false
        }
        // The rate dialog takes over from here, so the activity is not finished right away.
        val shouldFinish = if (shouldShowRate) {
            RateDialogHelper.showRateDialog(this, RateListener(this, premiumHelper))
            false
        } else {
            premiumHelper.exitHandler.handleExit(this)
        }

        if (shouldFinish) finish()
    }


    /**
     * Shows a warning dialog indicating that a Sensor is not supported.
     */
    fun showSensorWarning() {
        // Called on every resume while the accelerometer or the magnetometer is missing, so the
        // warning can show again each time.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.dialog_title_warning))
            .setMessage(getString(R.string.dialog_message_accelerometer_not_present))
            .setNegativeButton(R.string.ok, DialogDismissListener(0))
            .create()
            .show()
    }

    /**
     * The theme is set before super.onCreate, and the binding is inflated lazily at
     * setContentView, so the views are created with this theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // change the theme for this activity
        setTheme(R.style.AppTheme)
        // let the content be laid out behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            CallbackAdapter(this, 3)
        )
        setSupportActionBar(binding.toolbar)

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> display?.rotation
            else -> {
                @Suppress("DEPRECATION") val display =
                    windowManager.defaultDisplay
                display.rotation
            }
        }

        // create a new orientation listener
        orientationListener = OrientationListener(this)

        // One stream is enough for the single ping sample loaded below.
        val builder = SoundPool.Builder()
        builder.setMaxStreams(1)
        val soundPool = builder.build()
        soundId = soundPool.load(this, R.raw.ping, 1)
        this.soundPool = soundPool
        // Default volume comes from resources, not from preferences.
        pingVolume = resources.getInteger(R.integer.default_ping_volume)

        // initialise the sound on / off icon
        isSoundOn = Preferences.get(this)
            .getBoolean("pref_sound_on_off", true)
        // The icon and the background below both follow the stored sound setting; it defaults to
        // on when nothing is stored.
        binding.soundButton.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                when {
                    isSoundOn -> R.drawable.ic_sound_on
                    else -> R.drawable.ic_sound_off
                }
            )
        )
        binding.soundButton.background = when {
            isSoundOn -> {
                ContextCompat.getDrawable(
                    applicationContext, R.drawable.theme_background_selected
                )
            }
            else -> {
                ContextCompat.getDrawable(
                    applicationContext, R.drawable.theme_background_non_selected
                )
            }
        }
        binding.soundButton.setOnClickListener(ToggleSoundClickListener(this, 0))

        // initialise the custom / default calibration icon
        isCustomCalibrate = Preferences.get(this).getBoolean("pref_custom_calibrate", false)
        // Custom calibration defaults to off when nothing is stored.
        binding.calibrateButton.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                when {
                    isCustomCalibrate -> R.drawable.ic_calibrate_custom
                    else -> R.drawable.ic_calibrate_default
                }
            )
        )
        binding.calibrateButton.background = when {
            isCustomCalibrate -> {
                ContextCompat.getDrawable(
                    applicationContext, R.drawable.theme_background_selected
                )
            }
            else -> {
                ContextCompat.getDrawable(
                    applicationContext, R.drawable.theme_background_non_selected
                )
            }
        }
        binding.calibrateButton.setOnClickListener(MenuClickListener(this, 0))

        // toggle flip state
        binding.lockButton.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                when {
                    isOrientationLocked -> R.drawable.icon_flip_default
                    else -> R.drawable.icon_flip_selected
                }
            )
        )
        // The surface view receives the same lock state that chooses the icon and background.
        binding.surfaceView.setOrientationLock(isOrientationLocked)
        // diff background when flip is active
        binding.lockButton.background = when {
            isOrientationLocked -> {
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.theme_background_selected
                )
            }
            else -> {
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.theme_background_non_selected
                )
            }
        }
        binding.lockButton.setOnClickListener(
            ActionClickListener(
                this,
                1
            )
        )

        binding.helpButton.setOnClickListener(SettingsClickListener(this))

        binding.levelButton.setOnClickListener(DialogActionClickListener(this, 0))
        // Each sensor is found from getDefaultSensor returning non-null, and the sensor itself is
        // kept for later registration.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // If either lookup throws, both flags are cleared, so a magnetometer found just before the
        // failure is treated as missing as well.
        try {
            hasMagnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD).also {
                magnetometer = it
            } != null
            hasAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER).also {
                accelerometer = it
            } != null
        } catch (t: Throwable) {
            hasAccelerometer = false
            hasMagnetometer = false
        }

        // Looked up on its own, so a failure here leaves the accelerometer and magnetometer flags
        // unchanged.
        try {
            hasGravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY).also {
                gravitySensor = it
            } != null
        } catch (t: Throwable) {
            hasGravitySensor = false
        }
    }

    /**
     * Releases the SoundPool before the activity is torn down.
     */
    override fun onDestroy() {
        soundPool?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // pause the orientation listener
        orientationListener?.pause()

        // unregister the sensor(s) listeners
        if (hasAccelerometer && hasMagnetometer) {
            // Same condition as registration in onResume, so only listeners that were registered
            // are removed.
            sensorManager.unregisterListener(this, accelerometer)
            sensorManager.unregisterListener(this, magnetometer)
        }

        if (hasGravitySensor) {
            sensorManager.unregisterListener(this, gravitySensor)
        }
    }

    /**
     * Registration happens on every resume and is matched by onPause.
     */
    override fun onResume() {
        super.onResume()

        // start the orientation listener
        orientationListener?.resume(this)

        // register the sensor(s) listeners
        if (hasAccelerometer && hasMagnetometer) {
            // Both sensors are needed, because the rotation matrix is built from the two of them.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME)
        } else {
            // If either sensor is missing, no compass listeners are registered.
            showSensorWarning()
        }

        if (hasGravitySensor) {
            // Gravity events land in the else branch of onSensorChanged, so they only trigger a
            // recomputation with the current filtered values.
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    /**
     * Every event, from any of the registered sensors, recomputes the bearing from both filtered
     * arrays and updates the surface view.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        sensorEvent?.let {
            val alpha = filterAlpha
            // low-pass filter the raw readings
            when (it.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    // Exponential low-pass filter: each component keeps 95% of its old value and
                    // takes 5% of the new one.
                    accelerometerReadings[0] = alpha * it.values[0] + (1 - alpha) * accelerometerReadings[0]
                    accelerometerReadings[1] = alpha * it.values[1] + (1 - alpha) * accelerometerReadings[1]
                    accelerometerReadings[2] = alpha * it.values[2] + (1 - alpha) * accelerometerReadings[2]
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    magnetometerReadings[0] = alpha * it.values[0] + (1 - alpha) * magnetometerReadings[0]
                    magnetometerReadings[1] = alpha * it.values[1] + (1 - alpha) * magnetometerReadings[1]
                    magnetometerReadings[2] = alpha * it.values[2] + (1 - alpha) * magnetometerReadings[2]
                }
                else -> {}
            }

            // The call returns false when the inputs cannot give a rotation, for example while the
            // filtered gravity vector is still near zero right after start.
            val success = SensorManager.getRotationMatrix(
                rotationMatrix, inclinationMatrix, accelerometerReadings, magnetometerReadings
            )
            // When the matrix cannot be built, the bearing falls back to 0 degrees.
            val bearing = when {
                success -> {
                    val orientation = FloatArray(3)
                    SensorManager.getOrientation(rotationMatrix, orientation)
                    var azimuth = orientation[0].toDouble() // orientation contains: azimuth, pitch and roll
                    // Shifts the azimuth, which lies between -pi and pi, into 0 to 2pi: -pi/2
                    // becomes 3pi/2, which is 4.712 rad and then 270 degrees.
                    azimuth = (azimuth + twoPi) % twoPi
                    (azimuth * radToDeg).toFloat() // 0-2pi clamp to degrees
                }
                else -> 0f
            }
            // Called on each event, including when the bearing has fallen back to 0.
            binding.surfaceView.setNorthAngle(bearing)
        }
    }

    /**
     * Must be implemented since the class implements [SensorEventListener].
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
