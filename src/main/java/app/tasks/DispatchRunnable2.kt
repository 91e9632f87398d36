/*
 * Runs one of nineteen small hand-offs, chosen by an integer action code, as a plain Runnable so
 * it can be posted to any executor. Each branch casts the two stored references to the types it
 * needs and then calls into them: delivering capture results, resolving queued providers,
 * attaching output surfaces, notifying listeners, chaining futures, or releasing surfaces. The
 * class keeps no state beyond its three constructor values. The code and the pair of references
 * must match, because every branch casts without checking.
 */
package app.tasks

import adapter.FutureAdapter
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import androidx.camera.core.impl.A0_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import camera.OutputResults
import camera.SurfaceOutput
import checks.StateCheck
import checks.ThreadCheck
import com.vungle.ads.h0_2
import com.vungle.ads.s_2
import com.yandex.mobile.ads.impl.A5_2
import compat.CameraManagerCompat
import compat.SessionCallbacks
import components.PendingSet
import control.CameraControl
import events.Broadcaster
import futures.BaseFuture
import futures.SettableFuture
import futureutils.FutureChain
import inject.Provider
import listenable.ListenableFuture
import listeners.StateListener
import processing.OutputListener
import processing.SurfaceProcessor
import trackers.StateTracker
import workrunner.ForegroundRunnable
import java.util.Objects

/**
 * A code paired with references of other types fails with ClassCastException only when run()
 * executes, not at construction.
 */
class DispatchRunnable2 (val mAction:Int, val mTargetCallback:Any?, val mReceiver:Any?):Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Codes 0 to 18 have their own branches; every other value, including negative ones, falls
        // through to the else branch.
        when(mAction){
            0 ->{
                val tracker = (mTargetCallback as ResultCallbackHolder).tracker
                ThreadCheck.checkMainThread()
                // An aborted tracker makes the whole branch a no-op, so no result is delivered and
                // nothing is marked complete.
                if (!tracker.aborted) {
                    // Precondition: the captured signal's future must already be done, otherwise
                    // checkState throws before the tracker is marked complete.
                    StateCheck.checkState("onImageCaptured() must be called before onFinalResult()",
                        tracker.capturedSignal.future.isDone)
                    tracker.markComplete()
                    val results = mReceiver as OutputResults
                    ThreadCheck.checkMainThread()
                    val request = tracker.request
                    // Delivery is posted to the request's own executor rather than run here, so
                    // app code never runs on the main thread inside this branch.
                    request.appExecutor().execute(ResultDelivery(request, results))
                }
            }
            1 ->{
                // notifyStart()!! throws if no callback is set, and requireNonNull throws if the
                // receiver is null, both before any image is handed over.
                val pictureRequest= mTargetCallback as PictureRequest
                // notifyStart() is the in-memory callback; it gets the captured image.
                pictureRequest.notifyStart()!!.accept(Objects.requireNonNull(mReceiver as androidx.camera.core.c_2?))
            }
            2->{
                val pendingSet= mTargetCallback as PendingSet
                val provider= mReceiver as Provider

                // Providers are queued until the backing set exists, then resolved directly
                synchronized(pendingSet) {
                    // The null test and the write share one lock, so another thread holding that
                    // lock cannot install actualSet between them.
                    if(pendingSet.actualSet==null)
                    {
                        pendingSet.providers.add(provider)
                    }
                    else
                    {
                        pendingSet.actualSet.add(provider.get())

                    }
                }
            }
             3->{
                 val processor:SurfaceProcessor= mTargetCallback as SurfaceProcessor
                 val executor=processor.glExecutor
                 val output=mReceiver as SurfaceOutput
                 // The surface is requested on the processor's GL executor, with an OutputListener
                 // bound to this processor and output.
                 val surface=output.getSurface(executor, OutputListener(processor, output))
                 processor.renderer.registerOutputSurface(surface)
                 // The surface is recorded under its output; running this again for the same
                 // output replaces the stored surface.
                 processor.outputSurfaces[output]=surface
            }
            4->{
                 val broadcaster:Broadcaster= mTargetCallback as Broadcaster
                 val result:String= mReceiver as String
                 Broadcaster.publish(broadcaster, result)
            }
            5->{
                val listener= mTargetCallback as androidx.appcompat.app.F_2.a_2
                val runnable:Runnable= mReceiver as Runnable
                try {
                    runnable.run()
                } finally {
                    // The finally block calls the listener even when the runnable throws; the
                    // exception still propagates out of run().
                    listener.a()
                }
            }
            // Branches 6 to 11 only cast both references and pass them to a static method on the
            // target's type; in branches 9 and 10 the receiver may be null.
            6->{
                 val listener=mTargetCallback as com.applovin.exoplayer2.b.g_2.a_2
                 val decoderException=mReceiver as Exception
                 com.applovin.exoplayer2.b.g_2.a_2.g(listener, decoderException)
            }
            7->{
                 val listener=mTargetCallback as com.applovin.exoplayer2.d.g_2.a_2
                 val audioSink=mReceiver as com.applovin.exoplayer2.d.g_2
                 com.applovin.exoplayer2.d.g_2.a_2.f(listener, audioSink)
            }
            8->{
                val listener=mTargetCallback as com.applovin.exoplayer2.m.n_2.a_2
                val counters=mReceiver as com.applovin.exoplayer2.c.e_2
                com.applovin.exoplayer2.m.n_2.a_2.i(listener, counters)
            }
            9->{
                val ad=mTargetCallback as s_2
                val placementId:h0_2?= mReceiver as h0_2?
                s_2.a.b(ad, placementId)
            }
            10->{
                 val adLoader=mTargetCallback as com.vungle.ads.internal.j_2
                 val placementRefId=mReceiver as h0_2?
                 com.vungle.ads.internal.j_2.a(adLoader, placementRefId)
            }
            11->{
                 val context=mTargetCallback as Context
                 val util=mReceiver as com.vungle.ads.internal.util.a_2
                 com.vungle.ads.internal.util.a_2.b(context, util)
            }
            12->{
                val list:List<StateListener> = mTargetCallback as List<StateListener>
                val tracker:StateTracker = mReceiver as StateTracker
                for (callback in list) {
                    // tracker.state is read again for each listener rather than captured once
                    // before the loop.
                    callback.onStateChanged(tracker.state)
                }
            }
            13->{
                 val foregroundRunnable= mTargetCallback as ForegroundRunnable
                 val future= mReceiver as SettableFuture<Any?>
                 // If the foreground runnable's own future was cancelled, the output future is
                 // cancelled with interruption; otherwise it follows the worker's foreground info
                 // future.
                 if (foregroundRunnable.future.value is BaseFuture.Cancellation) {
                     future.cancel(true)
                 } else {
                     future.setFuture(foregroundRunnable.worker.foregroundInfoAsync)
                 }
            }
            14->{
                val cameraControl=mTargetCallback as CameraControl
                // A fresh session update id is taken before the future is built, and that future's
                // outcome is forwarded into the completer passed as the receiver.
                val sessionUpdateId= cameraControl.nextSessionUpdateId()
                FutureChain.propagate(true, FutureAdapter.getFuture(A5_2(cameraControl, sessionUpdateId)), mReceiver as FutureAdapter.Completer, com.google.android.play.core.appupdate.d_2.i())
            }
            15->{
                 val errorListener= mTargetCallback as A0_2.d_2
                 val error: A0_2.g_2 = A0_2.g_2.SESSION_ERROR_SURFACE_NEEDS_RESET
                 // Always reports the same fixed error value, together with the receiver.
                 errorListener.a(mReceiver as A0_2,error)
            }
            16 ->{
                val surface:Surface= mTargetCallback as Surface
                val surfaceTexture:SurfaceTexture = mReceiver as SurfaceTexture
                // The Surface is released before the SurfaceTexture it was created over.
                surface.release()
                surfaceTexture.release()
            }
            17 ->{
                val wrapper:SessionCallbacks.Wrapper = mTargetCallback as SessionCallbacks.Wrapper
                val session:CameraCaptureSession = mReceiver as CameraCaptureSession
                // Branches 17 and 18 unwrap the stored callback and forward the event unchanged.
                wrapper.callback.onActive(session)
            }
            18 ->{
                val wrapper:CameraManagerCompat.AvailabilityWrapper = mTargetCallback as CameraManagerCompat.AvailabilityWrapper
                val cameraId:String = mReceiver as String
                wrapper.callback.onCameraAvailable(cameraId)
            }
            else->{
                val constraintTrackingWorker:ConstraintTrackingWorker=mTargetCallback as ConstraintTrackingWorker
                val innerFuture=mReceiver as ListenableFuture
                // The flag test and the write to the settable future happen under one lock, so the
                // choice between a fixed result and chaining to innerFuture cannot interleave with
                // another holder of that lock.
                synchronized(constraintTrackingWorker.d) {
                    if (constraintTrackingWorker.e) constraintTrackingWorker.f.set(androidx.work.l_2.a_2.b_2()) else constraintTrackingWorker.f.setFuture(
                        innerFuture)
                }
            }
        }

    }



}
