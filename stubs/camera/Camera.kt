// Stand-in for CameraX core types (Logger, ImageCaptureException, SurfaceRequest, SettableImageProxy, CameraX init) under these names: only the members this app's code calls.
package camera

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.util.Size
import android.view.Surface
import androidx.camera.core.ImageInfo
import androidx.camera.core.c_2
import androidx.core.util.Consumer
import java.util.concurrent.Executor

object Logger {
    /**
     * Logs every call, while CameraX's Logger drops messages below its minimum log level.
     */
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic @JvmOverloads fun error(tag: String, message: String, e: Throwable? = null) { Log.e(tag, message, e) }
}
typealias CameraLog = Logger

class CancelledOperationException(message: String) : Exception(message)

/** A capture failure; ProcessingException and CaptureProcessingException are one with it. */
open class CaptureException(message: String?, cause: Throwable?) : Exception(message, cause)
typealias ProcessingException = CaptureException
class CaptureProcessingException(message: String?, cause: Throwable?) : CaptureException(message, cause)

class CaptureController { class PendingRequest { var completed = false; fun complete() { completed = true } } }

class ImageProxyInfo(val yuvRequested: Boolean)

class OutputResults(@JvmField val savedUri: Uri?)

/** The wrapped image with its own size (crop: the whole of it) and image info; close() closes the wrapped image. */
class SettableImageProxy(private val image: c_2, size: Size, private val info: ImageInfo) : c_2 by image {
    override val width = size.width
    override val height = size.height
    override var cropRect = Rect(0, 0, width, height)
    override fun X() = info
}

/** A surface request: no camera consumes the surface, so the result listener is only kept. */
class SurfaceConfigProvider @JvmOverloads constructor(@JvmField val resolution: Size, @JvmField val isPrimary: Boolean = true) {
    @JvmField val compatibility = Compatibility(false)
    var surface: Surface? = null; private set
    var resultListener: Consumer<Any?>? = null; private set
    var transformationListener: StateListener? = null; private set
    /**
     * The executor is ignored and the listener is never called; CameraX's SurfaceRequest calls it
     * with each transformation update.
     */
    fun setTransformationListener(executor: Executor, listener: StateListener) { transformationListener = listener }
    fun provideSurface(surface: Surface, executor: Executor, listener: Consumer<Any?>) { this.surface = surface; resultListener = listener }
    open class Result(@JvmField val code: Int, @JvmField val surface: Surface?)
    class TransformationInfo(val rotationDegrees: Int)
    class Compatibility(private val supported: Boolean) { fun isSupported() = supported }
    fun interface Listener { fun onUpdate(info: ImageProxyInfo) }
    fun interface StateListener { fun onStateChanged(event: SurfaceEvent) }
}

open class SurfaceEvent

class SurfaceResult(code: Int, surface: Surface?) : SurfaceConfigProvider.Result(code, surface)

interface SurfaceOutput { fun getSurface(executor: Executor, listener: Consumer<Any?>): Surface }

object SurfaceRequestHandler { fun interface Callback { fun onSurfaceRequested(request: SurfaceConfigProvider) } }

class CameraCore(@JvmField val executor: Executor)

/** CameraX initialisation: with no device to open it completes at once. */
class InitTask(val attempt: Int, val startMs: Long, private val completer: futures.FutureAdapter.Completer<Any?>, val context: Context,
               val executor: Executor, val core: CameraCore) : Runnable {
    override fun run() { completer.set(null) }
}
