package com.telriro.premiumhelper.ui.rate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.telriro.level.R
import rating.RateListener

/** A rate dialog: a question with a positive and a dismiss button, bound by the subclass. */
abstract class RateDialog : AppCompatDialogFragment() {

    /** Set once the user has given a positive rating. */
    var rated = false

    /** Runs when the dialog closes, however it closes. */
    var listener: RateListener? = null

    protected abstract fun bind(positive: View, dismiss: View)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent; the dialog supplies the container.
        val view = layoutInflater.inflate(R.layout.ph_rate_dialog, null)
        bind(view.findViewById(R.id.ratePositive), view.findViewById(R.id.rateDismiss))
        // theme is the style set through setStyle. 0 lets the Builder use the default alert dialog
        // theme.
        return AlertDialog.Builder(requireContext(), theme).setView(view).create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is not saved with the fragment. A dialog recreated after a configuration
        // change has none, so nothing runs.
        listener?.onRateFlowComplete()
    }
}
