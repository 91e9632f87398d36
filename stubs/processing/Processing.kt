// Stand-in for CameraX processing (DefaultSurfaceProcessor, OpenGlRenderer, Packet, SurfaceEdge, SurfaceOutputImpl): only the members this app's code calls.
package processing

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Handler
import android.util.Size
import android.view.Surface
import androidx.camera.core.impl.w_2
import camera.SurfaceConfigProvider
import executor.GlExecutor
import androidx.core.util.Consumer
import java.util.concurrent.atomic.AtomicBoolean

interface ConvertedPacket

/** Packet: an image with its Exif, format, size, crop, rotation, sensor-to-buffer transform and capture result. */
class ImagePacket<T>(val data: T, val exif: util.ExifData?, val format: Int, val size: Size, val cropRect: Rect, val rotationDegrees: Int,
                     val sensorToBufferTransform: Matrix, val captureResult: w_2) : ConvertedPacket

/** The GL renderer's state: ready, its thread and texture; output surfaces registered. */
class GlRenderer {
    @JvmField val ready = AtomicBoolean()
    @JvmField var glThread: Thread? = null
    @JvmField var textureId = 0
    val outputSurfaces = ArrayList<Surface>()
    fun registerOutputSurface(surface: Surface) { outputSurfaces += surface }
}

/** DefaultSurfaceProcessor (SurfaceProcessor too): no frames arrive, so frame callbacks do nothing. */
class TextureRenderer(@JvmField val glRenderer: GlRenderer, @JvmField val glExecutor: GlExecutor, @JvmField val glHandler: Handler) :
    SurfaceTexture.OnFrameAvailableListener {
    @JvmField var inputSurfaceCount = 0
    val renderer get() = glRenderer
    val outputSurfaces = LinkedHashMap<camera.SurfaceOutput, Surface>()
    override fun onFrameAvailable(texture: SurfaceTexture) {}
}
typealias SurfaceProcessor = TextureRenderer

/** An input surface is done with: its texture and surface are released. */
class SurfaceCloseHandler(private val renderer: TextureRenderer, private val request: SurfaceConfigProvider, private val texture: SurfaceTexture,
                          private val surface: Surface) : Consumer<Any?> {
    /**
     * Unlike CameraX, reaching zero inputs never releases the renderer.
     */
    override fun accept(o: Any?) { texture.setOnFrameAvailableListener(null); texture.release(); surface.release(); renderer.inputSurfaceCount-- }
}

/** An output's event: the output's surface is forgotten. */
class OutputListener(private val processor: SurfaceProcessor, private val output: camera.SurfaceOutput) : Consumer<Any?> {
    /**
     * Unlike CameraX, the output is neither closed nor unregistered from the renderer.
     */
    override fun accept(o: Any?) { processor.outputSurfaces.remove(output) }
}

/** SurfaceOutputImpl's close completer. */
class SurfaceOutput { var closeCompleter: futures.FutureAdapter.Completer<Any?>? = null }

/** SurfaceEdge: its rotation. */
class TransformationTarget { var rotationDegrees = 0 }

class TransformationUpdate(private val target: TransformationTarget, private val rotationDegrees: Int, private val mirroring: Int) : Runnable {
    override fun run() { target.rotationDegrees = rotationDegrees }
}
