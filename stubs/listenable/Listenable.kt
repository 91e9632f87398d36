// Stand-in for Guava's ListenableFuture under these names: only the members this app's code calls.
package listenable

import java.util.concurrent.Executor

/** The root of every future name here (concurrent.ObservableFuture, async.PendingResult too). */
interface ListenableFuture : java.util.concurrent.Future<Any?> { fun addListener(listener: Runnable, executor: Executor) }

interface ObservableFuture<T> : ListenableFuture { override fun get(): T }
