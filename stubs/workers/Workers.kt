// Stand-in for an unidentified worker task: start() runs what it was handed.
package workers

class WorkerTask(private val body: Runnable) { fun start() = body.run() }
