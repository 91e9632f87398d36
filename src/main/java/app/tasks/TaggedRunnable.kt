/*
 * Packs many small deferred actions into one Runnable: run switches on tag and casts owner and
 * payload to the types each case needs. Tags 0 to 16 each select one action; any other value falls
 * to the default, which hands a surface result to a consumer. Most cases pass straight through to
 * a callback or static helper. A few add handling of their own: reporting processing failures on
 * an executor, completing a task source with a result or an exception, or marking an operation
 * complete in a finally block.
 */
package app.tasks

import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.view.Surface
import android.webkit.WebView

import androidx.camera.core.impl.DeferrableSurface
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.appupdate.d_2
import com.vungle.ads.h0_2

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Callable

import callbacks.CompleterAdapter
import camera.Logger
import camera.ProcessingException
import camera.SurfaceResult
import cameraimpl.CameraController
import cameraimpl.SessionHolder
import cameraimpl.SessionOpener
import compat.CameraDeviceCompat
import compat.CaptureSessionCompat
import events.Event
import events.EventHandler
import androidx.core.util.Consumer

class TaggedRunnable(
    val tag: Int,
    val owner: Any?,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when (tag) {
            // Reads the callback before the try so that every failure path can reach it. On
            // success, the processed result is dispatched on the executor. A ProcessingException
            // is passed on unchanged, while OutOfMemoryError and other runtime exceptions are
            // wrapped in a ProcessingException with a message; any other Error is not caught and
            // leaves run.
            0 -> {
                val loadObjectMethod = owner as LoadObjectMethod
                val post = payload as LoadObjectMethod.Post
                val callback = post.callback()
                try {
                    Objects.requireNonNull(post.callback())
                    val processed = loadObjectMethod.process(post)
                    d_2.o().execute(DispatchRunnable(0, callback, processed))
                } catch (e: ProcessingException) {
                    d_2.o().execute(ProcessingRequest.Failure(callback, e))
                } catch (e: OutOfMemoryError) {
                    d_2.o().execute(
                        ProcessingRequest.Failure(
                            callback,
                            ProcessingException("Processing failed due to low memory.", e),
                        )
                    )
                } catch (e: RuntimeException) {
                    d_2.o().execute(
                        ProcessingRequest.Failure(
                            callback,
                            ProcessingException("Processing failed.", e),
                        )
                    )
                }
            }

            1 -> {
                val registry = owner as ObserverRegistry
                registry.observers.remove(payload as RegisteredObserver?)
            }

            2 -> {
                // The entry's key is the handler; its value is not read.
                val entry = owner as Map.Entry<*, *>
                val handler = entry.key as EventHandler
                handler.handle(payload as Event?)
            }

            3 -> {
                val surface = owner as DeferrableSurface
                val stackTrace = payload as String?
                try {
                    // Blocks on get() until it completes; only after that is the termination
                    // reported.
                    surface.e.get()
                    surface.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated")
                } catch (e: Exception) {
                    Logger.error("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    synchronized(surface.a) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, surface.c, surface.b
                            ),
                            e
                        )
                    }
                }
            }

            4 -> {
                val dispatchQueue = owner as androidx.lifecycle.c_2
                val runnable = payload as Runnable
                // offer returns false when the queue cannot take more, which becomes an
                // IllegalStateException; a() runs only after a successful enqueue.
                if (!dispatchQueue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.a()
            }

            // Cases 5 to 9 pass owner and payload unchanged to static helpers on those types.
            5 -> {
                val session = owner as com.monetization.ads.exo.drm.f_2.a_2?
                val drmSession = payload as com.monetization.ads.exo.drm.f_2?
                com.monetization.ads.exo.drm.f_2.a_2.c(session, drmSession)
            }

            6 -> {
                val adLoader = owner as com.vungle.ads.internal.b_2?
                val placementId = payload as h0_2?
                com.vungle.ads.internal.`b_2$a`.e(adLoader, placementId)
            }

            7 -> {
                val client = owner as com.vungle.ads.internal.network.e_2?
                val value = payload as String?
                com.vungle.ads.internal.network.e_2.a(client, value)
            }

            8 -> {
                val platform = owner as com.vungle.ads.internal.platform.a_2?
                val consumer = payload as Consumer<*>?
                com.vungle.ads.internal.platform.a_2.a(platform, consumer)
            }

            9 -> {
                val view = owner as com.vungle.ads.internal.ui.e_2?
                val webView = payload as WebView?
                com.vungle.ads.internal.ui.e_2.b(view, webView)
            }

            10 -> {
                // Completes the task source with the callable's result, or with the exception it
                // throws; an Error is not caught and leaves the source incomplete.
                val taskCompletionSource = payload as TaskCompletionSource<Any?>
                val callable = owner as Callable<*>
                try {
                    taskCompletionSource.setResult(callable.call())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            11 -> {
                val fontCallback = owner as ResourcesCompat.FontCallback
                val typeface = payload as Typeface
                fontCallback.onFontRetrieved(typeface)
            }

            12 -> {
                val useCases = payload as ArrayList<*>?
                val controller = owner as CameraController
                val operationTracker = controller.operationTracker
                // The finally block completes the operation tracker even when updating the use
                // cases throws.
                try {
                    controller.updateUseCases(useCases)
                } finally {
                    operationTracker.complete()
                }
            }

            13 -> {
                val opener = owner as SessionOpener
                val completer = payload as CompleterAdapter.Completer?
                opener.setCompleter(completer)
            }

            14 -> {
                val holder = owner as SessionHolder
                // The payload surface is optional; b() is called only when it is non-null.
                androidx.camera.core.impl.U_2.a(holder.surfaces)
                val surface = payload as DeferrableSurface?
                surface?.b()
            }

            // Cases 15 and 16 take the callback out of a compatibility wrapper and deliver the
            // camera event to it.
            15 -> {
                val wrapper = owner as CaptureSessionCompat.CallbackWrapper
                val cameraCaptureSession = payload as CameraCaptureSession
                wrapper.callback.onConfigured(cameraCaptureSession)
            }

            16 -> {
                val wrapper = owner as CameraDeviceCompat.CallbackWrapper
                val cameraDevice = payload as CameraDevice
                wrapper.callback.onDisconnected(cameraDevice)
            }

            else -> {
                // The default covers every tag outside 0 to 16, negatives included. It wraps the
                // payload surface, which may be null, in a result with code 4 and hands that to
                // the consumer.
                val consumer = owner as Consumer<Any?>
                val surface = payload as Surface?
                val result = SurfaceResult(4, surface)
                consumer.accept(result)
            }
        }
    }
}
