// Stand-in for the premium offering screen: one button; billing answers unpaid, so it only closes.
package com.telriro.premiumhelper.ui.startlikepro

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.ui.actions.MenuClickListener

class StartLikeProActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "Start"
            setOnClickListener(MenuClickListener(this@StartLikeProActivity, 2))
        })
    }

    fun handleButtonClick() = finish()
}
