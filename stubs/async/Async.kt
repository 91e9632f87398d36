// Stand-in for ListenableFuture under this name: only the members this app's code calls.
package async

interface PendingResult : listenable.ListenableFuture
