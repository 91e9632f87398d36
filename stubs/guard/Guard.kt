// Stand-in for a lock guard's critical section: only the members this app's code calls.
package guard

interface LockGuard { fun interface CriticalSection { fun execute(): Any? } }
