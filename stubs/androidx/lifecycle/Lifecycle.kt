// Stand-in for androidx.lifecycle's internal DispatchQueue (c_2): a queue of runnables drained in order.
package androidx.lifecycle

class c_2 {
    @JvmField val d: java.util.Queue<Runnable> = java.util.ArrayDeque()
    fun a() { while (true) (synchronized(d) { d.poll() } ?: return).run() }
}
