// Stand-in for an unidentified load task: a cancelled flag and a dispatch that runs what it was handed.
package loader

class LoadTask(private val body: Runnable) {
    @Volatile var cancelled = false
    fun dispatch() = body.run()
}
