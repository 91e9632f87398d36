// Stand-in for the CameraX-to-provider mapping function under this name.
package providers

typealias ProviderTransform = (Any?) -> Any?
