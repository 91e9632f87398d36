// Stand-in for WorkManager's WorkForegroundRunnable: its result future and its worker.
package workrunner

import androidx.work.l_2
import workfutures.SettableFuture

class ForegroundRunnable(@JvmField val worker: l_2) { @JvmField val future = SettableFuture<Any?>() }
