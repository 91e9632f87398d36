package com.telriro.premiumhelper

// Work launched from the process lifecycle onStart callback.
internal class PremiumHelperOnStartCoroutine(
    private val helper: PremiumHelper
) {
    suspend fun run() {
        helper.run {
            // Runs the process-start handling with the helper as receiver and suspends until it
            // returns.
            processStartHandler.onProcessStart()
        }
    }
}
