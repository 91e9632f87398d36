/*
 * Runs one of several callbacks as a Runnable, chosen by the mode fixed at construction, with
 * target and argument cast to that mode's types. The camera cases convert postview packets to
 * bitmaps, attach a single input SurfaceTexture to a GL renderer, clear a preview surface
 * callback's current request, replace pending capture option updates, and forward session and
 * surface events. Mismatched types fail with ClassCastException when run, and throwables leave
 * run() unwrapped through rethrow.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.h0_2;

import app.tasks.ActionAdapter;
import callbacks.FutureWrappers;
import camera.CancelledOperationException;
import camera.Logger;
import camera.SurfaceConfigProvider;
import camera.SurfaceEvent;
import camera.SurfaceRequestHandler;
import camera.SurfaceResult;
import cameraimpl.CameraControlImpl;
import control.CaptureOptionsControl;
import executor.GlExecutor;
import androidx.core.util.Consumer;
import futures.FutureAdapter;
import opengl.GlChecks;
import preview.ReleaseHandle;
import preview.SurfaceCallback;
import processing.ConvertedPacket;
import processing.GlRenderer;
import processing.SurfaceCloseHandler;
import processing.TextureRenderer;
import session.CaptureSessionCompat;
import util.CursorDebugHelper;

public final class SwitchingRunnable implements Runnable {
    /**
     * 0 to 10 have cases; any other value takes the default branch, which expects a Consumer
     * target and a Surface argument.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public SwitchingRunnable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0:
                    ProcessingNode node = (ProcessingNode) this.target;
                    int format = node.outputSpec.outputFormat;
                    // Other formats fail here before any conversion.
                    boolean supported = format == ImageFormat.YUV_420_888 || format == ImageFormat.JPEG;
                    CursorDebugHelper.checkArgument("Postview only support YUV and JPEG output formats. Output format: " + format, supported);
                    ProcessingNode.InputPacket packet = (ProcessingNode.InputPacket) this.argument;
                    ProcessingRequest request = packet.getRequest();
                    try {
                        // The packet goes through the node's packet converter and then its bitmap
                        // converter; both must succeed before a bitmap is passed on.
                        ConvertedPacket convertedPacket = (ConvertedPacket) node.packetConverter.apply(packet);
                        Bitmap bitmap = (Bitmap) node.bitmapConverter.apply(convertedPacket);
                        // Bitmap delivery is posted to another executor together with the request,
                        // so this thread does not wait for it.
                        com.google.android.play.core.appupdate.d_2.o().execute(new DeferredRunnable(0, request, bitmap));
                        return;
                    } catch (Exception e) {
                        packet.getImage().close();
                        Logger.error("ProcessingNode", "process postview input packet failed.", e);
                        return;
                    }
                case 1:
                    FutureAdapter.Completer completer = (FutureAdapter.Completer) this.target;
                    // The completer is set to null before the future is cancelled with
                    // interruption.
                    completer.set(null);
                    ((FutureAdapter.SafeFuture) this.argument).cancel(true);
                    return;
                case 2:
                    TextureRenderer renderer = (TextureRenderer) this.target;
                    // Counted before the GL checks, so the count also rises when one of them
                    // throws.
                    renderer.inputSurfaceCount++;
                    GlRenderer glRenderer = renderer.glRenderer;
                    // Both checks throw unless the renderer is ready and the current thread is its
                    // GL thread.
                    GlChecks.checkReady(true, glRenderer.ready);
                    GlChecks.checkThread(glRenderer.glThread);
                    SurfaceTexture surfaceTexture = new SurfaceTexture(glRenderer.textureId);
                    SurfaceConfigProvider surfaceConfigProvider = (SurfaceConfigProvider) this.argument;
                    Size size = surfaceConfigProvider.resolution;
                    // Buffers take the provider's resolution, e.g. 1280x720, instead of the
                    // texture's default size.
                    surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface surface = new Surface(surfaceTexture);
                    MultiListener listener = new MultiListener(1, renderer, surfaceConfigProvider);
                    GlExecutor glExecutor = renderer.glExecutor;
                    // The transformation listener is set before the surface is handed out, both
                    // running on the GL executor.
                    surfaceConfigProvider.setTransformationListener(glExecutor, listener);
                    // The close handler receives renderer, provider, texture and surface so it can
                    // release them once the provider is done.
                    surfaceConfigProvider.provideSurface(surface, glExecutor, new SurfaceCloseHandler(renderer, surfaceConfigProvider, surfaceTexture, surface));
                    // New frames are signalled to the renderer on its GL handler.
                    surfaceTexture.setOnFrameAvailableListener(renderer, renderer.glHandler);
                    return;
                case 3:
                    SurfaceCallback callback = (SurfaceCallback) this.target;
                    SurfaceConfigProvider currentRequest = callback.currentRequest;
                    // Only the request that is still current, compared by identity, is cleared; a
                    // stale one leaves current request and size in place.
                    if (currentRequest != null && currentRequest == ((SurfaceConfigProvider) this.argument)) {
                        callback.currentRequest = null;
                        callback.currentSize = null;
                    }
                    ReleaseHandle releaseHandle = callback.pendingRelease;
                    // A pending release runs once here and is cleared, so a later call does not
                    // release it again.
                    if (releaseHandle != null) {
                        releaseHandle.release();
                        callback.pendingRelease = null;
                        return;
                    }
                    return;
                case 4:
                    ((h0_2) this.target).a.i((h0_2.a_2) this.argument);
                    return;
                case 5:
                    com.applovin.exoplayer2.m.n_2.a_2.h((com.applovin.exoplayer2.m.n_2.a_2) this.target,
                            (com.applovin.exoplayer2.c.e_2) this.argument);
                    return;
                case 6:
                    com.monetization.ads.exo.drm.f_2.a_2.f((com.monetization.ads.exo.drm.f_2.a_2) this.target,
                            (com.monetization.ads.exo.drm.f_2) this.argument);
                    return;
                // Forwards the capture-queue-empty event to the wrapped callback on whichever
                // thread runs this.
                case 7:
                    ((CaptureSessionCompat.StateCallbackWrapper) this.target).callback.onCaptureQueueEmpty((CameraCaptureSession) this.argument);
                    return;
                case 8:
                    FutureAdapter.Completer updateCompleter = (FutureAdapter.Completer) this.argument;
                    CaptureOptionsControl control = (CaptureOptionsControl) this.target;
                    // Set first; it stays true when the control is inactive, leaving the update
                    // pending.
                    control.pendingUpdate = true;
                    CancelledOperationException exception = new CancelledOperationException("Camera2CameraControl was updated with new options.");
                    FutureAdapter.Completer<Void> previous = control.updateCompleter;
                    // A superseded completer fails with CancelledOperationException, and only the
                    // newest completer is kept.
                    if (previous != null) {
                        previous.setException(exception);
                        control.updateCompleter = null;
                    }
                    control.updateCompleter = updateCompleter;
                    // Only an active control pushes the update to the camera control now.
                    if (control.active) {
                        CameraControlImpl cameraControl = control.cameraControl;
                        // Throws NullPointerException when the control has no camera control.
                        cameraControl.getClass();
                        // A no-op listener runs on control.executor once the camera control's future
                        // completes. pendingUpdate is cleared right after it is issued.
                        FutureWrappers.wrap(FutureAdapter.getFuture(new ActionAdapter(cameraControl, 10)))
                                .addListener(() -> { }, control.executor);
                        control.pendingUpdate = false;
                    }
                    return;
                // Forwards the surface request to the callback unchanged.
                case 9:
                    ((SurfaceRequestHandler.Callback) this.target).onSurfaceRequested((SurfaceConfigProvider) this.argument);
                    return;
                case 10:
                    SurfaceEvent event = (SurfaceEvent) this.argument;
                    ((SurfaceConfigProvider.StateListener) this.target).onStateChanged(event);
                    return;
                default:
                    Surface surface2 = (Surface) this.argument;
                    // The surface is reported to the consumer wrapped in a SurfaceResult with code
                    // 3.
                    SurfaceResult surfaceResult = new SurfaceResult(3, surface2);
                    ((Consumer) this.target).accept(surfaceResult);
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrown as is, without a wrapping exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions, such as those of close(), without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
