package com.telriro.premiumhelper.ui.rate

import android.view.View
import app.ui.actions.DialogActionClickListener

/** The "rate us" dialog. Argument "arg_rate_source": where it was opened from ("relaunch" closes that screen after a positive rating). */
class RateUsDialog : RateDialog() {

    override fun bind(positive: View, dismiss: View) {
        positive.setOnClickListener(DialogActionClickListener(this, 1))
        // Allows state loss, so closing still works after the host has saved its state.
        dismiss.setOnClickListener { dismissAllowingStateLoss() }
    }
}
