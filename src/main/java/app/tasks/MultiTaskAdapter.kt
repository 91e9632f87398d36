/*
 * Acts as one adapter object that several callback interfaces can share, with target cast per
 * method and kind choosing between branches where a method has more than one. Most methods are
 * thin forwards. apply builds capture pipeline futures, send performs a blocking gzipped JSON POST
 * and turns the outcome into an HttpResponse, and attachCompleter hands a future's completer to
 * the component that will finish it. Permission results, wakeful intent completion and window
 * insets each get a single fixed handler. The adapter holds no mutable state; any state it changes
 * lives in the target.
 */
package app.tasks

import adapter.FutureAdapter
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import callbacks.Lists
import callbacks.Requests
import cct.CctBackend
import cctmodel.LogResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.telriro.level.setting.SettingsActivity
import com.telriro.permissions.PermissionRequester
import com.telriro.premiumhelper.PremiumHelper
import conditions.MessageFormat
import control.CapturePipeline
import control.FlashResolver
import encoding.EncodingException
import futureutils.AsyncFunction
import futureutils.TimeoutResolver
import intents.WakefulIntents
import interop.RequestOptionsControl
import jsonencoding.JsonDataEncoder
import jsonencoding.JsonValueWriter
import listenable.ListenableFuture
import logging.Logging
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * One adapter for several callback interfaces. kind picks the branch in methods that have more
 * than one, and target is cast to the type that branch needs.
 */
class MultiTaskAdapter (val target:Any?, val kind:Int):FutureAdapter.Resolver,OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?>, AsyncFunction, arch.Function, Lists.Source, com.applovin.exoplayer2.l.p_2.a_2<Any?>, OnCompleteListener<Any?>,Requests.Sender {

    /**
     * The target must be an ArrayList; it is returned as is rather than as a copy.
     */
    override fun items(): List<*>{
        return target as ArrayList<*>
    }

    /**
     * Kind 5 switches the preview state to STREAMING and yields null; every other kind treats
     * target as a one-argument function and casts its result.
     */
    override fun transform(input: Any?): Any? {
        return when (kind) {
            5-> {
                val previewState = target as androidx.camera.view.a_2
                previewState.b(PreviewView.e_2.STREAMING)
                null
            }
            else->{
                (target as (Any?) -> Any?).invoke(input) as androidx.camera.lifecycle.d_2
            }

        }
    }

    /**
     * Forwards the target and the listener to a static helper without inspecting either.
     */
    override fun invoke(listener: Any?) {
        com.applovin.exoplayer2.a.a_2.f0(target as com.applovin.exoplayer2.a.b_2.a_2,  listener as com.applovin.exoplayer2.a.b_2)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun apply(input: Any?): ListenableFuture {
        when(kind) {
            // Blocks the calling thread on the target future before starting the capture stage, so
            // an interrupt or a failed future surfaces as the declared exceptions.
            4-> return  ((target as ListenableFuture).get() as CaptureStage).start()
            11-> {
                val flashTask:CapturePipeline.FlashTask = target as CapturePipeline.FlashTask
                return FutureAdapter.getFuture(FlashResolver(flashTask))
            }
            else-> {
                val checker= MessageFormat(16)
                val pipeline = target as CapturePipeline.Pipeline
                val executor = pipeline.executor
                // The timeout constant is in nanoseconds, and TimeoutResolver receives
                // milliseconds; for example 1,000,000,000 ns becomes 1000 ms.
                val timeout: Long = CapturePipeline.Pipeline.TIMEOUT_NANOS
                val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeout)
                val resultListener = CapturePipeline.ResultListener(checker)
                val cameraControl = pipeline.cameraControl
                // The listener is registered before the DispatchRunnable is attached, and that
                // runnable runs on the camera control's executor once the result future completes,
                // whether by result, failure or cancellation.
                cameraControl.addResultListener(resultListener)
                val listener = DispatchRunnable(21, cameraControl, resultListener)
                val future = resultListener.future
                future.delegate.addListener(listener, cameraControl.executor)
                // The returned future completes from the result listener's future, bounded by the
                // converted timeout on the pipeline's executor.
                return FutureAdapter.getFuture(TimeoutResolver(future, executor, timeoutMillis))
            }
        }
    }

    // Posts the gzipped JSON payload and reads the next request delay from the response
    @Throws(IOException::class)
    override fun send(request: Any?): CctBackend.HttpResponse {
        val httpRequest: CctBackend.HttpRequest = request as CctBackend.HttpRequest
        val backend: CctBackend = target as CctBackend

        val url: URL = httpRequest.url
        val tag: String? = Logging.tag("CctTransportBackend")
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val openConnection: HttpURLConnection = httpRequest.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        openConnection.connectTimeout = 30000
        openConnection.readTimeout = backend.readTimeout
        openConnection.doOutput = true
        // Redirects are not followed automatically; 301, 302 and 307 come back below as responses
        // carrying the Location URL.
        openConnection.instanceFollowRedirects = false
        openConnection.requestMethod = "POST"
        openConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        openConnection.setRequestProperty("Content-Encoding", "gzip")
        openConnection.setRequestProperty("Content-Type", "application/json")
        openConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey: String? = httpRequest.apiKey
        // The API key header is sent only when the request has a key.
        if (apiKey != null) {
            openConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The payload is JSON-encoded straight into a gzip stream over the connection's output
            // stream, and both streams are closed by use even if encoding throws.
            openConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val config = backend.encoderConfig
                    val payload = httpRequest.payload
                    val writer =
                        BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val dataEncoder = config.dataEncoder as JsonDataEncoder
                    val valueWriter = JsonValueWriter(
                        writer, dataEncoder.objectEncoders, dataEncoder.valueEncoders, dataEncoder.fallbackEncoder, dataEncoder.ignoreNullValues)
                    valueWriter.add(payload)
                    valueWriter.finish()
                    valueWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are both IOExceptions, so these catches
            // must stay ahead of the generic IOException catch or they would never be reached.
            Logging.error(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            return CctBackend.HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.error(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            return CctBackend.HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.error(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            // An encoding failure and any other I/O error during the write both map to a 400
            // response with no wait.
            return CctBackend.HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.error(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            return CctBackend.HttpResponse(400, null, 0L)
        }
        // Reading the status sits outside the try, so I/O failures from here on propagate to the
        // caller instead of becoming a 500 or 400.
        val responseCode: Int = openConnection.responseCode
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Status Code: %d", responseCode))
        }
        Logging.debug(
            "CctTransportBackend",
            "Content-Type: %s",
            openConnection.getHeaderField("Content-Type")
        )
        Logging.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            openConnection.getHeaderField("Content-Encoding")
        )
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return CctBackend.HttpResponse(
                responseCode,
                URL(openConnection.getHeaderField("Location")), 0L
            )
        } else if (responseCode != 200) {
            // Any non-redirect status other than 200 returns with no redirect and a zero wait; the
            // body is not read.
            return CctBackend.HttpResponse(responseCode, null, 0L)
        } else {
            // The body is unzipped only when Content-Encoding is exactly "gzip"; otherwise the raw
            // stream is parsed.
            openConnection.inputStream.use { inputStream ->
                val stream: InputStream =
                    if ("gzip" == openConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                stream.use {
                    val logResponse = LogResponse.fromJson(BufferedReader(InputStreamReader(it)))
                    // Only a 200 response carries a wait time, taken from the parsed
                    // nextRequestWaitMillis.
                    return CctBackend.HttpResponse(responseCode, null, logResponse.nextRequestWaitMillis)
                }
            }
        }
    }


    override fun onActivityResult(result: Any?) {
        val granted = result as Boolean
        val requester = target as PermissionRequester
        val permission = requester.permission
        // Only a grant runs grantedAction and stores the permission as a "true" user property; a
        // denial runs the rationale action when the platform says a rationale should be shown, and
        // the permanently denied action otherwise.
        if (granted) {
            requester.grantedAction?.invoke(requester)
            PremiumHelper.getInstance().properties.setUserProperty(permission, "true")
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(requester.activity, permission)) {
            requester.rationaleAction?.invoke(requester)
        } else {
            // The flag is false only on the first request, so a first denial without rationale
            // passes false and later ones pass true.
            requester.permanentlyDeniedAction?.invoke(requester, !requester.firstRequest)
        }
        // Cleared after every result, whatever the outcome.
        requester.firstRequest = false
    }

    override fun onComplete(task: Task<Any?>) {
        // Completes the wakeful intent whether the task succeeded, failed or was cancelled.
        WakefulIntents.complete(target as Intent)

    }
    /**
     * Each branch hands the completer to the component that will finish the future, then returns a
     * string naming the operation.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): Any? {
        return when (kind) {
            0 -> {
                val tracker: CaptureTracker = target as CaptureTracker
                tracker.completeCompleter = completer
                "CaptureCompleteFuture"
            }

            10-> {
                 val preCaptureTask=target as CapturePipeline.AePreCaptureTask
                 // The precapture is triggered with the completer first, and only then is the
                 // pipeline state marked as triggered.
                 preCaptureTask.cameraControl.focusControl.triggerAePrecapture(completer)
                 preCaptureTask.pipelineState.triggered = true
                 "AePreCapture"
            }
            else->{
                val optionsControl: RequestOptionsControl = target as RequestOptionsControl
                val runnable = SwitchingRunnable(8, optionsControl, completer)
                // The clearing work is posted to the options control's executor rather than run on
                // the calling thread.
                optionsControl.executor.execute(runnable)
                "clearCaptureRequestOptions"
            }
        }

    }


    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity=target as SettingsActivity
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val header = activity.binding.value.header
        // Only the top padding is replaced with the status bar inset; the other three sides keep
        // their current values.
        header.setPadding(header.paddingLeft, systemInsets.top, header.paddingRight, header.paddingBottom)
        val preferenceFragmentCompat = activity.preferenceFragment
        if(preferenceFragmentCompat!=null) {
            val recyclerView: RecyclerView? = preferenceFragmentCompat.listView
            if (recyclerView != null) {
                // The list gets the bottom inset as padding with clipToPadding off, so its items
                // can scroll through the padded area.
                recyclerView.setPadding(0, 0, 0, systemInsets.bottom)
                recyclerView.clipToPadding = false
            }
        }
        // Returning CONSUMED stops the insets from being dispatched further down the view
        // hierarchy.
        return WindowInsetsCompat.CONSUMED
    }
}
