// Stand-in for a DivKit-like value provider (javax.inject-style get).
package provision

interface ValueProvider { fun get(): Any }
