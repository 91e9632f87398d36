// Stand-in for DivKit-like warning collection: warnings recorded during evaluation, published to an optional observer.
package warnings

class WarningCollector(private val onPublish: (List<Throwable>) -> Unit = {}) {
    val warnings: MutableList<Throwable> = mutableListOf()
    fun publish() = onPublish(warnings.toList())
}
