// Stand-in for androidx.core.util.Consumer under this name (the same as function.ValueConsumer).
package functional

typealias Consumer = function.ValueConsumer
