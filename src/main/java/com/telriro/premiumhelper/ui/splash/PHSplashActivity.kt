package com.telriro.premiumhelper.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import callbacks.DispatchRunnable
import com.telriro.level.R
import com.telriro.premiumhelper.PremiumHelper

/** The launcher screen: shows its loading text, then goes on to the app's main screen. */
open class PHSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ph_splash)
        // Posted, so it runs from the message queue after onCreate has returned.
        window.decorView.post(DispatchRunnable(this, 13))
    }

    /** Opens the main screen and closes the splash. */
    fun startMainActivity() {
        startActivity(Intent(this, PremiumHelper.getInstance().configuration.mainActivityClass))
        // Finished, so back from the main screen does not return to the splash.
        finish()
    }
}
