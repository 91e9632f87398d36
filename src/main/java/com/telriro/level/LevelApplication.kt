package com.telriro.level

import android.app.Application
import com.telriro.level.app.MainActivity
import com.telriro.premiumhelper.PremiumHelper
import config.Configuration

/** Sets up the premium layer with the app's main screen and its link. */
class LevelApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val configuration = Configuration(MainActivity::class.java)
        // Set before initialize, so the link is present when the premium layer first starts.
        configuration[Configuration.LINK] = getString(R.string.link_url)
        // The process onStart that triggers start-up work comes after this onCreate.
        PremiumHelper.initialize(this, configuration)
    }
}
