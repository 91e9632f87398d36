// Stand-in for a trace-label helper: only the members this app's code calls.
package Y0

/** d(label): the label as Trace takes it (at most 127 characters). */
object a_2 { @JvmStatic fun d(label: String) = label.take(127) }
