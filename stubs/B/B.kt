// Stand-in for CameraX's Threads main-thread check: only the members this app's code calls.
package B

object o_2 { @JvmStatic fun a() = util.MainThread.checkMainThread() }
