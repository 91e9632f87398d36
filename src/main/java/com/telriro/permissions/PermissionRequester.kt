package com.telriro.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.tasks.MultiTaskAdapter

/**
 * Asks for one runtime permission through the activity-result API and hands the outcome to the
 * actions set on it. Create it before the activity starts.
 */
class PermissionRequester(val activity: AppCompatActivity, val permission: String = Manifest.permission.CAMERA) {

    var grantedAction: ((PermissionRequester) -> Unit)? = null
    var deniedAction: ((PermissionRequester) -> Unit)? = null
    var rationaleAction: ((PermissionRequester) -> Unit)? = null
    var permanentlyDeniedAction: ((PermissionRequester, Boolean) -> Unit)? = null

    /** True until the first answer has come back. */
    var firstRequest = true

    /**
     * registerForActivityResult throws once the activity is STARTED, which is why this must be
     * created earlier.
     */
    @Suppress("UNCHECKED_CAST")
    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MultiTaskAdapter(this, 0) as ActivityResultCallback<Boolean>
    )

    fun request() {
        // If the permission is already granted, grantedAction runs at once and no system dialog is
        // shown.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            grantedAction?.invoke(this)
        } else {
            launcher.launch(permission)
        }
    }
}
