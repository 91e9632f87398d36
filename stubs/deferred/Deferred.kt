// Stand-in for Firebase's Deferred<T> interface.
package deferred

interface Deferred<T> : deferral.DeferredValue<T>
