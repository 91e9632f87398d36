// Stand-in for datatransport's SynchronizationGuard.CriticalSection (generic form).
package sync

interface SyncGuard { fun interface Block<T> { fun execute(): T } }
