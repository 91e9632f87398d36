// Stand-in for unidentified scheduled jobs: ScheduledJob runs what it was handed; Scheduler.Task records whether it is running.
package jobs

class ScheduledJob(private val body: Runnable) {
    companion object { @JvmStatic fun runJob(job: ScheduledJob) = job.body.run() }
}

class Scheduler {
    class Task {
        @Volatile var running = false
        fun start() { running = true }
        fun finish() { running = false }
    }
}
