package listeners

import android.content.DialogInterface

/** A dialog button that only closes its dialog; kind tells the dialogs apart. */
class DialogDismissListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // kind plays no part here; every instance only dismisses.
        dialog.dismiss()
    }
}
