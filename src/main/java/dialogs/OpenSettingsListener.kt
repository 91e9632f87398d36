package dialogs

import android.content.DialogInterface
import com.telriro.permissions.PermissionRequester

/** The rationale dialog's positive button: asks for the permission again. */
class OpenSettingsListener(private val requester: PermissionRequester) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // If the permission was granted in the meantime, grantedAction runs and no dialog appears.
        requester.request()
    }
}
