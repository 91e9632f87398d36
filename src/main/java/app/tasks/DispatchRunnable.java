/*
 * Runs one of many unrelated callbacks as a Runnable, picked by the mode given at construction,
 * with target and argument cast to the types that mode expects. Camera capture delivery,
 * dual-texture GL surface setup, work scheduling, camera session callbacks and capture option
 * updates each have their own case, while other cases hand the pair to a static method of one of
 * their two types. A mode whose objects do not match its casts fails with ClassCastException when
 * run. Any throwable, checked ones included, leaves run() unwrapped through rethrow.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.util.Size;
import android.view.Surface;
import android.widget.ImageView;

import androidx.camera.core.impl.h0_2;

import com.vungle.ads.J_2$c;
import com.vungle.ads.internal.load.c_2$c;
import com.yandex.mobile.ads.impl.et0;
import com.yandex.mobile.ads.impl.fg0;
import com.yandex.mobile.ads.impl.il1;
import com.yandex.mobile.ads.impl.k32;
import com.yandex.mobile.ads.impl.m3_2;
import com.yandex.mobile.ads.impl.oe;
import com.yandex.mobile.ads.impl.rf;
import com.yandex.mobile.ads.impl.rf1;
import com.yandex.mobile.ads.impl.rg;
import com.yandex.mobile.ads.impl.s5_2;
import com.yandex.mobile.ads.impl.sj;
import com.yandex.mobile.ads.impl.ty0;
import com.yandex.mobile.ads.impl.uy0;
import com.yandex.mobile.ads.impl.wc1;
import com.yandex.mobile.ads.impl.xc1;
import com.yandex.mobile.ads.impl.z5_2;

import java.util.HashMap;

import app.tasks.ActionAdapter;
import callbacks.FutureWrappers;
import camera.CancelledOperationException;
import camera.SurfaceConfigProvider;
import cameraimpl.CameraControlImpl;
import cameraimpl.CaptureTracker;
import concurrent.BaseFuture;
import concurrent.ResultFuture;
import control.CaptureOptionsControl;
import dualrender.DualGlRenderer;
import dualrender.DualSurfaceCloseHandler;
import dualrender.DualTextureRenderer;
import futures.FutureAdapter;
import opengl.GlChecks;
import reporting.EventReporter;
import session.CameraDeviceCompat;
import session.CaptureSessionCompat;
import util.CursorDebugHelper;
import util.MainThread;
import work.WorkProcessor;
import work.WorkRunner;
import workmodel.WorkId;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 23 have their own cases, and every other value, negative
     * ones included, takes the default branch.
     */
    public final int mode;
    /**
     * Receiver of the dispatched call; its runtime type must match what the mode's case casts it
     * to, and the same holds for argument.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0:
                    // The request's callback state decides whether the captured image is still
                    // wanted.
                    CaptureRequestState state = ((ProcessingRequest) this.target).callback;
                    // Must run on the main thread; the check fails before the image is touched.
                    MainThread.checkMainThread();
                    androidx.camera.core.c_2 image = (androidx.camera.core.c_2) this.argument;
                    // An aborted request no longer wants the image, so it is closed here instead
                    // of being delivered.
                    if (state.aborted) {
                        image.close();
                        return;
                    }
                    // Fails unless the capture future is already done, so a final image cannot be
                    // delivered before the capture step has completed.
                    CursorDebugHelper.checkState("onImageCaptured() must be called before onFinalResult()", state.captureState.captureFuture.isDone());
                    // State is marked complete before the image is handed off, so the work posted
                    // to the picture executor runs after it.
                    state.markComplete();
                    PictureRequest pictureRequest = state.pictureRequest;
                    // Delivery runs on the picture request's own executor, not on the main thread.
                    pictureRequest.getExecutor().execute(new DispatchRunnable2(1, pictureRequest, image));
                    return;
                case 1:
                    DualTextureRenderer dualRenderer = (DualTextureRenderer) this.target;
                    // Counted before the GL checks, so the count also rises when a check below
                    // throws.
                    dualRenderer.inputSurfaceCount++;
                    SurfaceConfigProvider surfaceConfigProvider = (SurfaceConfigProvider) this.argument;
                    DualGlRenderer dualGlRenderer = dualRenderer.glRenderer;
                    // Both checks throw unless the GL renderer is ready and the current thread is
                    // its GL thread.
                    GlChecks.checkReady(true, dualGlRenderer.ready);
                    GlChecks.checkThread(dualGlRenderer.glThread);
                    boolean isPrimary = surfaceConfigProvider.isPrimary;
                    // A primary provider binds to the primary texture id, any other provider to
                    // the secondary one.
                    int textureId = isPrimary ? dualGlRenderer.primaryTextureId : dualGlRenderer.secondaryTextureId;
                    SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                    Size size = surfaceConfigProvider.resolution;
                    // Producers write at the requested resolution, e.g. 1920x1080, instead of the
                    // texture's default buffer size.
                    surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface surface = new Surface(surfaceTexture);
                    DualSurfaceCloseHandler closeHandler = new DualSurfaceCloseHandler(dualRenderer, surfaceTexture, surface);
                    // The close handler receives renderer, texture and surface so they can be
                    // released when the provider is done; its callbacks run on the GL executor.
                    surfaceConfigProvider.provideSurface(surface, dualRenderer.glExecutor, closeHandler);
                    // Only the secondary texture registers this renderer as frame listener on the
                    // GL handler; the primary texture is only stored.
                    if (isPrimary) {
                        dualRenderer.primaryTexture = surfaceTexture;
                        return;
                    } else {
                        dualRenderer.secondaryTexture = surfaceTexture;
                        surfaceTexture.setOnFrameAvailableListener(dualRenderer, dualRenderer.glHandler);
                        return;
                    }
                case 2:
                    EventReporter.report((EventReporter) this.target, (HashMap) this.argument);
                    return;
                case 3:
                    h0_2.a_2 observer = (h0_2.a_2) this.target;
                    if (observer.c.get()) {
                        androidx.camera.core.impl.F_2.a_2 value = ((h0_2.b_2) this.argument).a;
                        observer.d.a(value);
                        return;
                    }
                    return;
                case 4:
                    com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) this.target,
                            (com.applovin.exoplayer2.d.g_2) this.argument);
                    return;
                case 5:
                    com.applovin.exoplayer2.m.n_2.a_2.f((com.applovin.exoplayer2.m.n_2.a_2) this.target,
                            (com.applovin.exoplayer2.m.o_2) this.argument);
                    return;
                case 6:
                    J_2$c.a((ImageView) this.target, (Bitmap) this.argument);
                    return;
                case 7:
                    c_2$c.b((com.vungle.ads.internal.load.c_2) this.target,
                            (com.vungle.ads.internal.downloader.c_2) this.argument);
                    return;
                case 8:
                    et0.d((et0) this.target, (rf1) this.argument);
                    return;
                case 9:
                    fg0.b((fg0) this.target, (String) this.argument);
                    return;
                case 10:
                    il1.g((il1) this.target, (il1.a_2) this.argument);
                    return;
                case 11:
                    k32.a_2.g((k32.a_2) this.target, (String) this.argument);
                    return;
                case 12:
                    oe.a_2.c((oe.a_2) this.target, (Exception) this.argument);
                    return;
                case 13:
                    rf.f((rf) this.target, (m3_2) this.argument);
                    return;
                case 14:
                    rg.b((rg) this.target, (m3_2) this.argument);
                    return;
                case 15:
                    sj.d((sj) this.target, (z5_2) this.argument);
                    return;
                case 16:
                    ty0.d((ty0) this.target, (uy0) this.argument);
                    return;
                case 17:
                    wc1.f((s5_2) this.target, (wc1) this.argument);
                    return;
                case 18:
                    xc1.c((xc1) this.target, (m3_2) this.argument);
                    return;
                case 19:
                    ((WorkProcessor) this.target).onExecuted((WorkId) this.argument, false);
                    return;
                case 20:
                    WorkRunner workRunner = (WorkRunner) this.target;
                    BaseFuture pendingFuture = (ResultFuture) this.argument;
                    // Only a cancelled work future cancels the pending future, with interruption;
                    // any other state leaves it running.
                    if (workRunner.future.value instanceof BaseFuture.Cancellation) {
                        pendingFuture.cancel(true);
                        return;
                    }
                    return;
                case 21:
                    CaptureTracker.Listener listener = (CaptureTracker.Listener) this.argument;
                    ((CameraControlImpl) this.target).sessionCallback.listeners.remove(listener);
                    return;
                case 22:
                    ((CaptureSessionCompat.StateCallbackWrapper) this.target).callback.onReady((CameraCaptureSession) this.argument);
                    return;
                case 23:
                    ((CameraDeviceCompat.StateCallbackWrapper) this.target).callback.onOpened((CameraDevice) this.argument);
                    return;
                default:
                    // Default branch: a new options update replaces any pending one.
                    FutureAdapter.Completer updateCompleter = (FutureAdapter.Completer) this.argument;
                    CaptureOptionsControl control = (CaptureOptionsControl) this.target;
                    // Set before anything else and cleared only when the control is active, so an
                    // inactive control keeps the update pending.
                    control.pendingUpdate = true;
                    CancelledOperationException exception = new CancelledOperationException("Camera2CameraControl was updated with new options.");
                    FutureAdapter.Completer<Void> previous = control.updateCompleter;
                    // The earlier completer fails with CancelledOperationException, so its caller
                    // learns it was superseded, and only the newest completer is kept.
                    if (previous != null) {
                        previous.setException(exception);
                        control.updateCompleter = null;
                    }
                    control.updateCompleter = updateCompleter;
                    // Only an active control pushes the update to the camera control right away.
                    if (control.active) {
                        CameraControlImpl cameraControl = control.cameraControl;
                        // Throws NullPointerException when the control has no camera control.
                        cameraControl.getClass();
                        // The camera control's future gets a no-op listener on the control's
                        // executor; pendingUpdate clears as soon as the request is issued, not
                        // when it completes.
                        FutureWrappers.wrap(FutureAdapter.getFuture(new ActionAdapter(cameraControl, 10)))
                                .addListener(() -> { }, control.executor);
                        control.pendingUpdate = false;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrown unchanged, so callers see the original throwable rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions, such as those of close(), without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
