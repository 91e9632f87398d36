// Stand-in for datatransport's SynchronizationGuard.CriticalSection (raw form), the same type as sync.SyncGuard.Block.
package synchronization

interface SynchronizationGuard { fun interface CriticalSection : sync.SyncGuard.Block<Any?> }
