// Stand-in for Preconditions/Threads/Predicate helpers under these names: only the members this app's code calls.
package checks

fun interface Check { fun test(o: Any?): Boolean }

object Checks {
    /** The shared accept-everything check. */
    @JvmField val acceptAll = app.bridge.MultiInterfaceAdapter(2)
    @JvmStatic fun checkState(message: Any?, expression: Boolean) { if (!expression) throw IllegalStateException(message?.toString()) }
}

object StateCheck { @JvmStatic fun checkState(message: String, expression: Boolean) = Checks.checkState(message, expression) }

object ThreadCheck { @JvmStatic fun checkMainThread() = util.MainThread.checkMainThread() }

/** A capture-result checker (kind picks the condition) handed to a result listener. */
class ConditionChecker(val kind: Int)
