// Stand-in for the camera provider's future (ListenableFuture of ProcessCameraProvider): only the members this app's code calls.
package D

class b_2 : futures.BaseFuture<Any?>()
