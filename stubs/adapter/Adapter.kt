// Stand-in for CallbackToFutureAdapter under this raw (non-generic) name: only the members this app's code calls.
package adapter

object FutureAdapter {
    @JvmStatic fun getFuture(resolver: Resolver): futures.FutureAdapter.SafeFuture<Any?> = futures.resolve(futures.FutureAdapter.SafeFuture()) { resolver.attachCompleter(it) }
    fun interface Resolver { fun attachCompleter(completer: Completer): Any? }
    interface Completer { fun set(value: Any?): Boolean; fun setException(t: Throwable): Boolean; fun setCancelled(): Boolean }
}
