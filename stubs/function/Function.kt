// Stand-in for androidx.core.util.Consumer under this name: only the members this app's code calls.
package function

fun interface ValueConsumer { fun accept(o: Any?) }
