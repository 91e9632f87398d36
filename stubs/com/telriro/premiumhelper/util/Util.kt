// Stand-in for the premium layer's small utilities.
package com.telriro.premiumhelper.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

object ActivityUtils {
    fun openLink(activity: Activity, url: String) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

object ListUtils {
    fun <T> listOf(item: T): List<T> = java.util.Collections.singletonList(item)
}

/** A premium screen that tells its id. */
abstract class f_2 : AppCompatActivity() {
    abstract fun a(): Int
}
