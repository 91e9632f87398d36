// Stand-in for ListenableFuture and WorkManager's AbstractFuture/SettableFuture under these names: only the members this app's code calls.
package concurrent

interface ObservableFuture<T> : listenable.ListenableFuture { override fun get(): T }

/** Java sees BaseFuture.Cancellation through futures.BaseFuture. */
open class BaseFuture<T> : futures.BaseFuture<T>()

open class ResultFuture<T> : BaseFuture<T>()
