/*
 * Routes callbacks from many unrelated interfaces through one class: each override casts owner and
 * payload to the types its callback expects and does that callback's work with them. Only invoke
 * reads tag, where 6 selects one branch and any other value selects the second. An instance works
 * only for the interface whose casts match its owner and payload; a mismatch throws
 * ClassCastException when the callback runs. All three properties are read-only and are set once,
 * at construction.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.database.Cursor

import androidx.camera.core.impl.e0_2
import androidx.preference.Preference

import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity

import java.util.ArrayList
import java.util.Objects

import kotlinx.coroutines.Job

import async.PendingResult
import callbacks.CompleterAdapter
import camera.ImageProxyInfo
import camera.SurfaceConfigProvider
import components.ComponentFactory
import components.ServiceLocator
import continuations.TaggedContinuation
import executors.TaggedExecutor
import futures.FutureTransform
import futures.FutureUtils
import futures.ImmediateResult
import handlers.CompletionForwarder
import imagecapture.CaptureHandler
import imagecapture.ImageCaptureUseCase
import imageutil.ImageUtils
import inject.Provider
import pipeline.CaptureRequest
import pipeline.ImageProcessor
import queries.QueryFunction
import services.ServiceConnector
import storage.DatabaseOpener
import synchronization.SynchronizationGuard
import transport.TransportContext
import uploads.Uploader
import versions.SessionRequest
import versions.VersionComponent

class TaggedCallback(
    val tag: Int,
    val owner: Any?,
    val payload: Any?,
) : e0_2.a_2, SurfaceConfigProvider.Listener, CompleterAdapter.Resolver, FutureTransform,
    SynchronizationGuard.CriticalSection, Preference.OnPreferenceClickListener,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>, Continuation<Any?, Any?>, Provider, ComponentFactory {

    /**
     * Gets Context from the locator, lets the payload extractor derive a version from it, and
     * pairs that version with owner as a string, which may be null.
     */
    override fun createRequest(locator: ServiceLocator): Any {
        val context = locator.get(Context::class.java)
        val version = (payload as VersionComponent.Extractor).extract(context)
        return SessionRequest(owner as String?, version)
    }

    /**
     * Reads JPEG quality and rotation from the first capture config's options, falling back to 100
     * and 0 when the lookup throws IllegalArgumentException; a stored null still fails
     * requireNonNull. With a pipeline present, the request goes to its image processor as a
     * future; otherwise an already failed result is returned.
     */
    override fun apply(input: Any?): PendingResult {
        val v = input as Void?
        val handler = owner as CaptureHandler
        val captureConfigs = payload as ArrayList<*>
        // Reads only element 0, so the list must not be empty.
        val options = (captureConfigs.get(0) as androidx.camera.core.impl.N_2).b
        val qualityOption = androidx.camera.core.impl.N_2.j
        var quality: Any? = 100
        try {
            quality = options.b(qualityOption)
        } catch (e: IllegalArgumentException) {
        }
        val qualityInt = quality as Int?
        Objects.requireNonNull(qualityInt)
        val jpegQuality: Int = qualityInt!!
        val rotationOptions = (captureConfigs.get(0) as androidx.camera.core.impl.N_2).b
        val rotationOption = androidx.camera.core.impl.N_2.i
        var rotation: Any? = 0
        try {
            rotation = rotationOptions.b(rotationOption)
        } catch (e: IllegalArgumentException) {
        }
        val rotationInt = rotation as Int?
        Objects.requireNonNull(rotationInt)
        val rotationDegrees: Int = rotationInt!!
        val pipeline = (handler.session.useCase as ImageCaptureUseCase).pipeline
        val result: PendingResult
        if (pipeline != null) {
            val processor = pipeline.imageProcessor
            result = FutureUtils.propagate(CompleterAdapter.createFuture(CaptureRequest(processor, jpegQuality, rotationDegrees)))
        } else {
            val error = Exception("Failed to take picture: pipeline is not ready.")
            result = ImmediateResult.Failed<Any?>(error)
        }
        return result
    }

    /**
     * Forwards to the payload listener with owner as the reader.
     */
    override fun b(reader: e0_2) {
        val resultReader = owner as CaptureResultImageReader
        (payload as e0_2.a_2).b(resultReader)
    }

    /**
     * Chooses YUV only when the compatibility check passes and the image info requests YUV;
     * otherwise it uses the default format. The node is reconfigured at its current input size
     * only when the chosen format differs, so repeated updates with the same format change
     * nothing.
     */
    override fun onUpdate(info: ImageProxyInfo) {
        val processor = owner as ImageProcessor
        var format = ImageUtils.Format.DEFAULT
        if ((payload as SurfaceConfigProvider).compatibility.isSupported() && info.yuvRequested) {
            format = ImageUtils.Format.YUV
        }
        val node = processor.node
        ImageUtils.checkState(true, node.surface)
        ImageUtils.checkNotNull(node.executor)
        if (node.outputFormat != format) {
            node.outputFormat = format
            node.reconfigure(node.inputSize)
        }
    }

    /**
     * Copies three values from the preference into a settings argument object, with the other
     * optional slots null and a true flag. Its bundle goes into an intent for the settings
     * activity, which is then started; returning true reports the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val openSettingsPreference = owner as OpenSettingsPreference
        val context = payload as Context
        val supportEmail = openSettingsPreference.Q
        val supportEmailVip = openSettingsPreference.R
        val operatorName = openSettingsPreference.S
        val args = com.telriro.premiumhelper.ui.settings.a_2(supportEmail, supportEmailVip, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, true, operatorName)
        val intent = Intent(context, PHSettingsActivity::class.java)
        intent.putExtras(args.a())
        context.startActivity(intent)
        return true
    }

    /**
     * Runs as a critical-section body: loads the uploader's stored events for the payload
     * transport context and returns them.
     */
    override fun execute(): Any? {
        val uploader = owner as Uploader
        return uploader.eventStore.loadEvents(payload as TransportContext?)
    }

    /**
     * Registers a forwarder on the job's completion so the completer is notified when the job
     * finishes, then returns payload as the resolver's result.
     */
    override fun attach(completer: CompleterAdapter.Completer): Any? {
        val job = owner as Job
        job.invokeOnCompletion(CompletionForwarder(completer, job))
        return payload
    }

    /**
     * Runs the payload query against the owner connection, which may be null, and returns the
     * cursor it produces.
     */
    override fun get(): Any? {
        val connection = owner as DatabaseOpener.Connection?
        return (payload as QueryFunction).invoke(connection) as Cursor?
    }

    /**
     * Tag 6 passes owner, an Exception payload and the listener to one static helper; every other
     * tag passes a payload of another type to a second helper.
     */
    override fun invoke(listener: Any?) {
        val eventListener = listener as com.applovin.exoplayer2.a.b_2?
        when (tag) {
            6 -> {
                com.applovin.exoplayer2.a.a_2.e(
                    owner as com.applovin.exoplayer2.a.b_2.a_2?,
                    payload as Exception?,
                    eventListener
                )
            }
            else -> {
                com.applovin.exoplayer2.a.a_2.f(
                    owner as com.applovin.exoplayer2.a.b_2.a_2?,
                    payload as com.applovin.exoplayer2.c.e_2?,
                    eventListener
                )
            }
        }
    }

    /**
     * On Android O and later, when the task result equals 402, the intent is sent to the service
     * and the returned task is that send chained with a continuation. Otherwise, and on older
     * versions, the original task is returned unchanged. getResult throws if the task failed, and
     * the result must be an Int.
     */
    override fun then(task: Task<Any?>): Any? {
        var newTask: Task<*> = task
        if (PlatformVersion.isAtLeastO()) {
            if ((task.getResult() as Int) == 402) {
                val context = owner as Context?
                val intent = payload as Intent?
                newTask = ServiceConnector.sendToService(context, intent)
                    .continueWith(TaggedExecutor(0), TaggedContinuation(22))
            }
        }
        return newTask
    }
}
