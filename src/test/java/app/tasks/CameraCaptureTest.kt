/*
 * Checks the capture pipeline one piece at a time. Requests are built with app callbacks that run
 * inline and append to delivered or errors, and jpeg makes a real JPEG with a chosen Exif
 * orientation. The tests cover ActionAdapter starting an AsyncStep, and CaptureResultImageReader
 * tagging acquired images. They also cover ImagePacketProcessor deriving size, crop and rotation,
 * and ProcessingNode delivering, failing or closing images depending on whether their request is
 * aborted.
 */
package app.tasks

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.ExifInterface
import android.os.Looper
import android.util.Size
import androidx.camera.core.BufferImageProxy
import androidx.camera.core.c_2
import androidx.camera.core.impl.QueueImageReader
import camera.CaptureProcessingException
import metadata.CaptureResultImageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import processing.ImagePacket
import java.io.File
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class CameraCaptureTest {
    /**
     * Runs each task on the calling thread, so callbacks have already fired when a call returns.
     */
    private val direct = Executor { it.run() }
    /**
     * Shared by all requests made in one test. JUnit builds a new test instance for each method,
     * so the lists start empty every time.
     */
    private val delivered = ArrayList<Any?>()
    private val errors = ArrayList<Any?>()

    /** A captured request whose app callbacks record what they get. */
    private fun request(rotation: Int = 0, crop: Rect = Rect(), tagKey: String = "", stages: List<Int> = listOf(0)) =
        ProcessingRequest(CaptureRequestState(PictureRequest(direct, { delivered += it }, null, { errors += it }))
            .apply { completeCompleter!!.set(null) }, 0, rotation, crop, android.graphics.Matrix(), tagKey, stages)

    /**
     * Writes a 4x2 bitmap as JPEG to a temp file, sets its Exif orientation through ExifInterface
     * and returns the file's bytes, so the bytes carry readable Exif.
     */
    private fun jpeg(orientation: Int): ByteArray {
        val file = File.createTempFile("exif", ".jpg").apply { deleteOnExit() }
        file.outputStream().use { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$orientation"); saveAttributes() }
        return file.readBytes()
    }

    @Test
    fun asyncTransformStartsTheStepItIsHanded() {
        val handed = futures.BaseFuture<Any?>()
        val other = futures.BaseFuture<Any?>().apply { set(AsyncStep { futures.BaseFuture() }) }
        // other already holds a different step. The result must be the exact future produced by
        // the step passed to apply.
        assertSame(handed, ActionAdapter(other, 0).apply(AsyncStep { handed }))
    }

    @Test
    fun readerTagsTheNextImageWithThePendingStageOnly() {
        val inner = QueueImageReader(4, 2, ImageFormat.JPEG)
        val reader = CaptureResultImageReader(inner)
        val acquired = ArrayList<c_2?>()
        // Registers a listener that runs on the direct executor, so each image is acquired as soon
        // as it is queued.
        reader.h({ acquired += it.b() }, direct)
        // The pending request has tag key "stage" and stages 7 and 8.
        reader.mPending = request(tagKey = "stage", stages = listOf(7, 8))
        inner.add(BufferImageProxy(ImageFormat.JPEG, 4, 2, ByteArray(1), 5))
        inner.add(BufferImageProxy(ImageFormat.JPEG, 4, 2, ByteArray(1), 6))
        val results = acquired.map { (it!!.X() as CaptureResultImageInfo).captureResult }
        // The first image gets {stage=7} and the second gets no tags, so the pending request tags
        // only one image, and only with its first stage. Timestamps come from the buffers.
        assertEquals(listOf(mapOf("stage" to 7), emptyMap<String, Any?>()), results.map { it.tagBundle.tags })
        assertEquals(listOf(5L, 6L), results.map { it.timestamp })
    }

    @Test
    fun packetCropFollowsExifRotationAndUnreadableExifFails() {
        // Feeds a 40x30 buffer through ImagePacketProcessor, with a request for 180 degrees and a
        // crop of (0,0,20,10).
        fun packet(format: Int, bytes: ByteArray) = ImagePacketProcessor().apply(ProcessingNode.InputPacket(
            request(180, Rect(0, 0, 20, 10)), BufferImageProxy(format, 40, 30, bytes))) as ImagePacket<*>
        // Request 180, Exif 90: the crop turns 90 degrees into a 30x40 buffer.
        val turned = packet(ImageFormat.JPEG, jpeg(ExifInterface.ORIENTATION_ROTATE_90))
        // For JPEG, the Exif 90 replaces the request's 180. The size swaps to 30x40, and the crop
        // turned 90 degrees clockwise in a frame 40 wide and 30 high moves from x 0..20, y 0..10
        // to x 20..30, y 0..20.
        assertEquals(listOf(Size(30, 40), Rect(20, 0, 30, 20), 90), listOf(turned.size, turned.cropRect, turned.rotationDegrees))
        // YUV has no Exif, so the request's 180, the original size and the crop all stand, and
        // exif is null.
        val yuv = packet(ImageFormat.YUV_420_888, ByteArray(8))
        assertEquals(listOf(Size(40, 30), Rect(0, 0, 20, 10), 180), listOf(yuv.size, yuv.cropRect, yuv.rotationDegrees))
        assertNull(yuv.exif)
        // Bytes labelled JPEG that hold no readable Exif raise CaptureProcessingException.
        val e = assertThrows(CaptureProcessingException::class.java) { packet(ImageFormat.JPEG, ByteArray(8)) }
        assertEquals("Failed to extract EXIF data.", e.message)
    }

    @Test
    fun abortedImagesAreClosedOthersReachTheAppCallbacks() {
        val node = ProcessingNode(direct)
        fun packet(format: Int = ImageFormat.YUV_420_888, bytes: ByteArray = ByteArray(8)) =
            ProcessingNode.InputPacket(request(), BufferImageProxy(format, 4, 2, bytes))
        // Sets the abort flag before SwitchingConsumer accepts the packet and may change it
        // afterwards. It then idles the main looper, so work posted there sees the later flag.
        fun send(p: ProcessingNode.InputPacket, abortBefore: Boolean = false, abortAfter: Boolean = false) {
            p.request!!.callback.aborted = abortBefore
            SwitchingConsumer(node, 0).accept(p)
            p.request.callback.aborted = abortAfter
            shadowOf(Looper.getMainLooper()).idle()
        }
        val ok = packet()
        send(ok)
        assertEquals(listOf(ok.image), delivered)
        val failing = packet(ImageFormat.JPEG)
        // A JPEG without Exif fails during processing, and the exception reaches the error
        // callback with the Exif message.
        send(failing)
        assertEquals("Failed to extract EXIF data.", (errors.single() as Exception).message)
        // Aborted before processing, after processing (on the main thread), and a postview image.
        val aborted = listOf(packet(), packet(), packet())
        send(aborted[0], abortBefore = true)
        send(aborted[1], abortAfter = true)
        aborted[2].request!!.callback.aborted = true
        // The third packet, already aborted, goes through TaskConsumer rather than
        // SwitchingConsumer.
        TaskConsumer(node, 0).accept(aborted[2])
        // All three aborted images end up closed, and none reaches delivered or errors. The
        // delivered image stays open for the app.
        assertTrue(aborted.all { (it.image as BufferImageProxy).closed })
        assertEquals(listOf(ok.image), delivered)
        assertEquals(1, errors.size)
        assertTrue(!(ok.image as BufferImageProxy).closed)
    }
}
