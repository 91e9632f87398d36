// Stand-in for Firebase's Provider, under the raw name its callers use.
package inject

typealias Provider = deferral.ComponentProvider<Any?>
