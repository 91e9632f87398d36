// Stand-in for CameraX still-capture internals (ProcessingNode, ProcessingRequest, RequestWithCallback, TakePictureRequest, CaptureNode) and the classes app.tasks names: only the members this app's code calls.
package app.tasks

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import androidx.camera.core.c_2
import camera.CaptureException
import camera.OutputResults
import androidx.core.util.Consumer
import processing.ImagePacket
import util.CursorDebugHelper
import util.MainThread
import java.util.concurrent.Executor
import java.util.concurrent.Future

/** ProcessingNode (LoadObjectMethod too): packets go through ImagePacketProcessor on [executor]. */
open class LoadObjectMethod(@JvmField val executor: Executor, outputFormat: Int) {
    @JvmField val outputSpec = Spec(outputFormat)
    @JvmField val packetConverter = ImagePacketProcessor()
    /** Packet to Bitmap: decodes the image's JPEG bytes. */
    @JvmField var bitmapConverter = java.util.function.Function<Any?, Any?> { p ->
        val b = ((p as ImagePacket<*>).data as c_2).x()[0].q().duplicate().apply { rewind() }
        ByteArray(b.remaining()).let { b.get(it); BitmapFactory.decodeByteArray(it, 0, it.size) }
    }
    /** The in-memory capture: the packet's image once its Exif, crop and rotation are read; throws CaptureProcessingException. */
    fun process(post: Post): Any? = (packetConverter.apply(post) as ImagePacket<*>).data
    open class Post(val request: ProcessingRequest?, val image: c_2) { fun callback(): Any? = request }
    class Spec(@JvmField val outputFormat: Int)
}

class ProcessingNode @JvmOverloads constructor(executor: Executor, outputFormat: Int = ImageFormat.JPEG) : LoadObjectMethod(executor, outputFormat) {
    class InputPacket(request: ProcessingRequest?, image: c_2) : Post(request, image)
}
typealias PostviewPacket = ProcessingNode.InputPacket

/** One capture's processing: its request state (callback), crop, rotation, transform and tag. ResultCallbackHolder too. */
class ProcessingRequest @JvmOverloads constructor(
    @JvmField val callback: CaptureRequestState,
    @JvmField val requestId: Int = 0,
    @JvmField val rotationDegrees: Int = 0,
    @JvmField val cropRect: Rect = Rect(),
    @JvmField val sensorToBufferTransform: Matrix = Matrix(),
    @JvmField val tagKey: String = "",
    @JvmField val stageIds: List<Int> = listOf(0),
) {
    val tracker get() = callback

    /** onProcessFailure, run on the main thread: an aborted request drops it; else the request completes and its onError gets it. */
    class Failure(private val request: Any?, private val error: CaptureException) : Runnable {
        override fun run() {
            val state = (request as ProcessingRequest).callback
            MainThread.checkMainThread()
            if (state.aborted) return
            CursorDebugHelper.checkState("onImageCaptured() must be called before onProcessFailure()", state.captureState.captureFuture.isDone)
            state.markComplete()
            val picture = state.pictureRequest
            picture.getExecutor().execute { picture.onError?.accept(error) }
        }
    }
}
typealias ResultCallbackHolder = ProcessingRequest

/** RequestWithCallback (CaptureTracker too): aborted flag, capture future (done once completeCompleter is set), completes once. */
class CaptureRequestState(@JvmField val pictureRequest: PictureRequest) {
    @JvmField var aborted = false
    var completeCompleter: adapter.FutureAdapter.Completer? = null
    @JvmField val captureState = Signal(adapter.FutureAdapter.getFuture(MultiTaskAdapter(this, 0)))
    var completed = false; private set
    val capturedSignal get() = captureState
    val request get() = pictureRequest
    fun markComplete() { check(!completed) { "The request can complete only once." }; completed = true }
    class Signal(@JvmField val captureFuture: Future<*>) { val future get() = captureFuture }
}
typealias CaptureTracker = CaptureRequestState

/** TakePictureRequest (CaptureRequestCallback too): the app's executor and callbacks. */
class PictureRequest @JvmOverloads constructor(private val executor: Executor, @JvmField val inMemory: Consumer<Any?>? = null,
                                               @JvmField val onDisk: Consumer<Any?>? = null, @JvmField val onError: Consumer<Any?>? = null) {
    fun getExecutor() = executor
    fun appExecutor() = executor
    fun notifyStart() = inMemory
    fun verifyState() = inMemory
    fun markComplete() = onDisk
}
typealias CaptureRequestCallback = PictureRequest

/** Hands the saved-file results to the request's on-disk callback. */
class ResultDelivery(@JvmField val request: PictureRequest, @JvmField val results: OutputResults) : Runnable {
    override fun run() { request.onDisk?.accept(results) }
}

/** CaptureNode: images of the current request go to output's edge, postview images to its postview edge, errors to its error edge. */
class CaptureNode(@JvmField var output: Out?) {
    var currentRequest: ProcessingRequest? = null
    /** An image with no request is closed; otherwise it is the current request's only image. */
    fun onImage(image: c_2) {
        val request = currentRequest ?: return image.close()
        currentRequest = null
        output?.edge?.accept(ProcessingNode.InputPacket(request, image))
    }
    fun sendError(error: CaptureError) { output?.errorEdge?.accept(error) }
    class Out(@JvmField val edge: Consumer<Any?>, @JvmField val postviewEdge: Consumer<Any?>, @JvmField val errorEdge: Consumer<Any?>)
}

data class CaptureError(val requestId: Int, val exception: CaptureException)

/** Postview bitmap hand-over (kind 0) or session follow-up ((manager, 4)): notifications with nobody to notify here. */
class DeferredRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    constructor(target: Any?, kind: Int) : this(kind, target, null)
    override fun run() {}
}

open class FrameProcessor { open fun refresh() {}; open fun dispatch() {} }

fun interface AsyncStep { fun start(): listenable.ObservableFuture<Any?> }
typealias CaptureStage = AsyncStep

/** The renderer's transformation listener: nothing to re-render without frames. */
class MultiListener(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : camera.SurfaceConfigProvider.StateListener {
    override fun onStateChanged(event: camera.SurfaceEvent) {}
}

class ObserverRegistry { val observers: MutableSet<RegisteredObserver?> = LinkedHashSet() }
interface RegisteredObserver

class TaskHost {
    @JvmField val binding = Binding()
    class Binding { var model: Model? = null }
    class Model(val listener: Listener)
    fun interface Listener { fun onChanged() }
}

/** A serial executor's slot: scheduleNext runs the next queued task. */
class PendingTask(private val executor: Executor) {
    val tasks = ArrayDeque<Runnable>()
    var current: Runnable? = null
    fun scheduleNext() { current = tasks.removeFirstOrNull()?.also { executor.execute(it) } }
}

/** The camera reopen task: there is no camera device to reopen. */
class DispatchTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable { override fun run() {} }

/** Sets the completer's future to null. */
class CompleterRunnable(private val completer: futures.CompleterFutures.ResultCompleter<*>, @JvmField val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST") override fun run() { (completer as futures.CompleterFutures.ResultCompleter<Any?>).set(null) }
}

/** The torch/flash resolver: with no flash unit it completes at once. */
class ControlResolver(@JvmField val target: Any?, @JvmField val kind: Int) : futures.CompleterFutures.Attacher {
    @Suppress("UNCHECKED_CAST")
    override fun attach(completer: futures.CompleterFutures.ResultCompleter<*>): Any? { (completer as futures.CompleterFutures.ResultCompleter<Any?>).set(null); return "FlashControl" }
}
