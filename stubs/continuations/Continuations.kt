// Stand-in for a Firebase Messaging continuation lambda (kind 22: the fallback result code 403).
package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class TaggedContinuation(val kind: Int) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? = if (kind == 22) 403 else task.result
}
