// Stand-in for library listener interfaces named under `listeners` (WorkManager's ConstraintListener as StateListener; the firebase helper's OriginListener).
package listeners

fun interface StateListener { fun onStateChanged(state: Any?) }

class OriginListener(val kind: Int) {
    @Volatile var breadcrumbs: sources.EventSource? = null
    @Volatile var logger: loggers.EventLogger? = null
}
