// Stand-in for FirebaseMessaging: its auto-init flag (g) and the sync start (f) that it records.
package com.google.firebase.messaging

class FirebaseMessaging(val g: AutoInit = AutoInit(true)) {
    @Volatile var syncStarts = 0
    fun f() { syncStarts++ }
    class AutoInit(@Volatile var enabled: Boolean) { fun b() = enabled }
}
