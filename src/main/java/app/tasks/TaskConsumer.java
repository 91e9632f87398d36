package app.tasks;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.fragment.app.FragmentManager;

import camera.Logger;
import camera.SurfaceConfigProvider;
import compat.VersionCheck;
import androidx.core.util.Consumer;
import futures.FutureAdapter;

/**
 * One consumer serving several callbacks, chosen by a mode fixed at construction. target and input
 * must have the types the mode casts to.
 */
public final class TaskConsumer implements Consumer<Object> {
    public final int mode;
    public final Object target;

    public TaskConsumer(Object target, int mode) {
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
                    // A postview image for an aborted request is closed and logged instead of
                    // processed.
                    if (packet.getRequest().callback.aborted) {
                        Logger.warn("ProcessingNode", "The postview image is closed due to request aborted");
                        packet.getImage().close();
                        return;
                    } else {
                        // Postview processing runs on the node's executor as SwitchingRunnable
                        // mode 0.
                        node.executor.execute(new SwitchingRunnable(0, node, packet));
                        return;
                    }
                case 1:
                    ((FutureAdapter.Completer) this.target).set((SurfaceConfigProvider.Result) input);
                    return;
                case 2:
                    Boolean value = (Boolean) input;
                    OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) this.target;
                    // Throws NullPointerException if the dispatcher is null. Only when
                    // VersionCheck.isSupported() returns true, a disabled callback is added and
                    // removed: each makes the dispatcher recheck its enabled callbacks and update
                    // its platform back callback if that changed.
                    onBackPressedDispatcher.getClass();
                    if (VersionCheck.isSupported()) {
                        androidx.activity.OnBackPressedCallback probe = new androidx.activity.OnBackPressedCallback(false) { @Override public void handleOnBackPressed() { } };
                        onBackPressedDispatcher.addCallback(probe);
                        probe.remove();
                    }
                    return;
                default:
                    MultiWindowModeChangedInfo info = (MultiWindowModeChangedInfo) input;
                    FragmentManager fragmentManager = (FragmentManager) this.target;
                    // The mode change reaches each fragment whose parents, if any, are all added.
                    for (androidx.fragment.app.Fragment f : fragmentManager.getFragments()) {
                        androidx.fragment.app.Fragment p = f.getParentFragment();
                        while (p != null && p.isAdded()) p = p.getParentFragment();
                        if (p == null) f.onMultiWindowModeChanged(info.isInMultiWindowMode());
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
