/*
 * Serves several consumer callbacks from one class, the branch fixed by the mode given at
 * construction. It forwards capture input packets to a processing node's executor unless their
 * request was aborted, recomputes output rotations for a map of outputs, releases a preview
 * surface handle, and passes a trim-memory level on to a fragment manager's fragments. Throwables
 * leave accept() unwrapped through rethrow.
 */
package app.tasks;

import android.content.ComponentCallbacks2;

import androidx.fragment.app.FragmentManager;

import camera.Logger;
import camera.SurfaceConfigProvider;
import androidx.core.util.Consumer;
import opengl.OutputConfig;
import preview.ReleaseHandle;
import processing.TransformationTarget;
import processing.TransformationUpdate;
import util.MainThread;
import util.RotationMath;

import java.util.Iterator;
import java.util.Map;

public final class SwitchingConsumer implements Consumer<Object> {
    /**
     * 0 to 2 select their cases; any other value takes the fragment branch, so target must then be
     * a FragmentManager and input an Integer.
     */
    public final int mode;
    public final Object target;

    public SwitchingConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object input) {
        try {
            switch (this.mode) {
                case 0:
                    ProcessingNode node = (ProcessingNode) this.target;
                    ProcessingNode.InputPacket packet = (ProcessingNode.InputPacket) input;
                    CaptureRequestState state = packet.getRequest().callback;
                    // An aborted request's image is closed here, since nothing downstream will
                    // take it.
                    if (state.aborted) {
                        packet.getImage().close();
                        return;
                    } else {
                        // Processing is queued on the node's executor, so accept() returns without
                        // doing the work.
                        node.executor.execute(new TaggedRunnable(0, node, packet));
                        return;
                    }
                case 1:
                    SurfaceConfigProvider.TransformationInfo info = (SurfaceConfigProvider.TransformationInfo) input;
                    Iterator it = ((Map) this.target).entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        // Rotation relative to each output; e.g. transformation 270 and output 90
                        // give 180, and a mirrored output negates the difference before within360.
                        int rotation = info.getRotationDegrees() - ((OutputConfig) entry.getKey()).getRotationDegrees();
                        if (((OutputConfig) entry.getKey()).isMirroring()) {
                            rotation = -rotation;
                        }
                        int degrees = RotationMath.within360(rotation);
                        TransformationTarget transformationTarget = (TransformationTarget) entry.getValue();
                        // Fails with NullPointerException for a null map value before any update
                        // is posted for that entry.
                        transformationTarget.getClass();
                        // One update per output is posted to the main thread rather than applied
                        // here.
                        MainThread.runOnMain(new TransformationUpdate(transformationTarget, degrees, -1));
                    }
                    return;
                case 2:
                    SurfaceConfigProvider.Result result = (SurfaceConfigProvider.Result) input;
                    Logger.debug("SurfaceViewImpl", "Safe to release surface.");
                    ReleaseHandle releaseHandle = (ReleaseHandle) this.target;
                    // The result itself is ignored; a null handle means there is nothing to
                    // release.
                    if (releaseHandle != null) {
                        releaseHandle.release();
                        return;
                    }
                    return;
                default:
                    // A null level fails with NullPointerException when unboxed below.
                    Integer level = (Integer) input;
                    FragmentManager fragmentManager = (FragmentManager) this.target;
                    // Acts only when the value is exactly 80: each fragment whose parents, if any,
                    // are all added gets onLowMemory. Any other value is ignored.
                    if (level.intValue() == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
                        for (androidx.fragment.app.Fragment f : fragmentManager.getFragments()) {
                            androidx.fragment.app.Fragment p = f.getParentFragment();
                            while (p != null && p.isAdded()) p = p.getParentFragment();
                            if (p == null) f.onLowMemory();
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions, such as those of close(), without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
