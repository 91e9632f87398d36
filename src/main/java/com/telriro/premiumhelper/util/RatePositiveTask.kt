package com.telriro.premiumhelper.util

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs after a positive rating: opens the app's store page, then closes the screen the dialog was
 * opened from when [closeSource] is set.
 */
class RatePositiveTask(
    private val closeSource: Boolean,
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ActivityUtils.openLink(activity, "market://details?id=" + activity.packageName)
        // Finishing comes after the store link is started, from the screen that opened the dialog.
        if (closeSource) activity.finish()
    }
}
