// Stand-in for a predicate interface: only the members this app's code calls.
package filters

fun interface Filter { fun test(obj: Any?): Boolean }
