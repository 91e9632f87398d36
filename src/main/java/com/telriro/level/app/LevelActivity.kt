package com.telriro.level.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.d_2
import androidx.core.content.ContextCompat
import app.ui.actions.ActionClickListener
import app.ui.actions.DispatchRunnable
import databinding.ActivityLevelBinding
import y.E_2

/**
 * The camera level: the back camera's preview under a toolbar whose navigation returns to the
 * main screen.
 */
class LevelActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is the setContentView call below.
     */
    val binding: ActivityLevelBinding by lazy { ActivityLevelBinding.inflate(layoutInflater) }

    /** The capture use case bound with the preview; a new one on each start. */
    var imageCapture: E_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Navigation ends in onNavigationClick, which finishes this activity and so returns to the
        // main screen.
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))
        startCamera()
    }

    private fun startCamera() {
        val cameraProviderFuture = d_2.getInstance(this)
        // The listener is handed the main-thread executor, so its work runs on the main thread.
        cameraProviderFuture.addListener(DispatchRunnable(0, cameraProviderFuture, this), ContextCompat.getMainExecutor(this))
    }

    fun onNavigationClick() {
        finish()
    }
}
