/*
 * Keeps the premium helper's splash screen behaviour and, once super.onCreate has set up its
 * layout, shows the loading text in bold.
 */
package com.telriro.level.app

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import com.telriro.level.R
import com.telriro.premiumhelper.ui.splash.PHSplashActivity

class SplashActivity : PHSplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val loadingText = findViewById<TextView>(R.id.loadingText)
        loadingText.setTypeface(loadingText.typeface, Typeface.BOLD)
    }

}
