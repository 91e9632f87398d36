// Stand-in for DefaultSurfaceProcessor's snapshot side under these names: only the members this app's code calls.
package pipeline

import android.util.Size
import imageutil.ImageUtils
import java.util.concurrent.Executor

/** The processor: pending snapshots wait for a frame (none comes without a camera); node is its output node. */
class ImageProcessor {
    val snapshots = ArrayList<CaptureRequest>()
    val node = Node()
    class Node {
        var surface: Any? = null
        var executor: Executor? = null
        var outputFormat = ImageUtils.Format.DEFAULT
        var inputSize: Size? = null
        fun reconfigure(size: Size?) { inputSize = size }
    }
}

/** A snapshot request: kept with its completer on the processor. */
class CaptureRequest(private val processor: ImageProcessor, val jpegQuality: Int, val rotationDegrees: Int) : callbacks.CompleterAdapter.Resolver {
    var completer: callbacks.CompleterAdapter.Completer? = null; private set
    override fun attach(completer: callbacks.CompleterAdapter.Completer): Any? { this.completer = completer; processor.snapshots += this; return "DefaultSurfaceProcessor#snapshot" }
}
