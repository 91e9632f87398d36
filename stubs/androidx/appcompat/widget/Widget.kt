// Stand-in for an unidentified AppCompat widget runnable body (e0_2): runs what it was handed.
package androidx.appcompat.widget

class e0_2(private val body: Runnable) { fun a() = body.run() }
