// Stand-in for Crashlytics' report model (thread record and its frame list): only the members this app's code calls.
package report

class ReportList(private val items: List<Any?>) : List<Any?> by items {
    override fun equals(other: Any?) = items == other
    override fun hashCode() = items.hashCode()
    override fun toString() = items.toString()
}

class ThreadInfo(val name: String, val importance: Int, val frames: ReportList)
