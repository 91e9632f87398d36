// Stand-in for a future-mapping function under this name.
package transforms

typealias FutureMapper = (Any?) -> Any?
