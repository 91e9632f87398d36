/*
 * Packs many single-method callback roles into one class that holds a target object and an integer
 * kind. Each interface method casts target to the one type it needs and forwards the call, so an
 * instance works only through the role it was built for; calling any other method throws
 * ClassCastException at the cast. Only onPreferenceClick and attachCompleter read kind, which
 * picks both the expected target type and the action.
 */
package app.tasks

import app.crashlytics.DeferredComponentRegistry
import analyticsevents.BundleReceiver
import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.e0_2
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import camera.CameraLog
import camera2.CameraControlImpl
import camera2.CameraImpl
import camera2.CapturePipeline
import cameracompat.CharacteristicsCompat
import characteristics.CharacteristicsProvider
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.vungle.ads.g0_2
import com.telriro.level.setting.SettingsActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.settings.PremiumSettingsFragment
import com.telriro.premiumhelper.util.ActivityUtils
import config.Configuration
import futurechain.AsyncTransform
import futures.FutureAdapter
import interop.RequestOptionsControl
import java.util.concurrent.RejectedExecutionException
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import listenable.ObservableFuture
import premiumsettings.SettingsActionTask

class ActionAdapter(
    val target: Any,
    val kind: Int
) : e0_2.a_2,
    BundleReceiver,
    Continuation<Any?, Any?>,
    Preference.OnPreferenceClickListener,
    AsyncTransform<Any?, Any?>,
    com.applovin.exoplayer2.h.s_2.a_2,
    com.applovin.exoplayer2.c.i_2.a_2<com.applovin.exoplayer2.c.i_2>,
    com.vungle.ads.internal.h_2.b_2,
    FutureAdapter.Resolver<Any?>,
    CharacteristicsProvider {

    override fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? {
        return (target as CharacteristicsCompat).get(key)
    }

    override fun apply(input: Any?): ObservableFuture<Any?> {
        // The input must be an AsyncStep; the future from its start() becomes this step's result,
        // so the surrounding chain goes on only when that future completes.
        val step = input as AsyncStep
        return step.start()
    }

    /**
     * Target must be a CaptureNode. A null result from the reader sends nothing; a non-null image
     * goes out on the postview edge tagged with the current request, or is closed when no request
     * is active so it is not held.
     */
    override fun b(reader: e0_2) {
        val node = target as CaptureNode
        try {
            val image = reader.b()
            if (image != null) {
                if (node.currentRequest == null) {
                    CameraLog.warn("CaptureNode", "Postview image is closed due to request completed or aborted")
                    image.close()
                } else {
                    // output must be non-null whenever a request is current, or this throws
                    // NullPointerException, which the catch below does not handle.
                    node.output!!.postviewEdge.accept(PostviewPacket(node.currentRequest, image))
                }
            }
        } catch (e: IllegalStateException) {
            // A failure here is only logged; unlike the main-image path in CallbackAdapter, no
            // error reaches the current request.
            CameraLog.error("CaptureNode", "Failed to acquire latest image of postview", e)
        }
    }

    override fun createProgressiveMediaExtractor(): com.applovin.exoplayer2.h.s_2 {
        return com.applovin.exoplayer2.h.u_2.a_2.b(target as com.applovin.exoplayer2.e.l_2)
    }

    /**
     * Kind 3 expects a SettingsActivity.SettingsFragment, kind 5 a Context, and every other kind a
     * PremiumSettingsFragment. Every branch returns true, so the click counts as handled even when
     * nothing opens.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            3 -> {
                val fragment: Fragment = target as SettingsActivity.SettingsFragment
                val activity = fragment.getActivity()
                // A fragment not attached to an activity returns null here, and the premium screen
                // is skipped.
                if (activity != null) {
                    PremiumHelper.Actions.open(activity)
                }
                return true
            }
            5 -> {
                val context = target as Context
                PremiumHelper.getInstance()
                // Only an Activity opens the configured link; any other Context does nothing.
                val activity = context as? Activity
                if (activity != null) {
                    ActivityUtils.openLink(activity, PremiumHelper.Companion.getInstance().configuration.get(Configuration.LINK))
                }
                return true
            }
            else -> {
                val fragment = target as PremiumSettingsFragment
                // The task runs in the fragment's lifecycleScope, so it is cancelled once the
                // fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = SettingsActionTask(fragment, null))
                return true
            }
        }
    }

    override fun saveInstanceState(bundle: Bundle) {
        (target as DeferredComponentRegistry).reader.saveInstanceState(bundle)
    }

    /**
     * Hands the completer to work that settles it later and returns a label naming the operation.
     * Kind 10 expects a CameraControlImpl, 11 a CameraImpl, 13 a CapturePipeline.TorchTask, and
     * any other kind a RequestOptionsControl.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            10 -> {
                val control = target as CameraControlImpl
                // The completer is settled on the control's executor, not on the calling thread.
                control.executor.execute(DispatchRunnable2(14, control, completer))
                return "updateSessionConfigAsync"
            }
            11 -> {
                val camera = target as CameraImpl
                try {
                    camera.executor.execute(app.ui.actions.DispatchRunnable(16, camera, completer))
                } catch (e: RejectedExecutionException) {
                    // A shut-down executor fails the completer at once, so the future does not
                    // stay pending.
                    completer.setException(RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."))
                }
                return "isMeteringRepeatingAttached"
            }
            13 -> {
                (target as CapturePipeline.TorchTask).cameraControl.torchControl.enableTorch(completer, true)
                return "TorchOn"
            }
            else -> {
                val control = target as RequestOptionsControl
                control.executor.execute(DispatchRunnable(24, control, completer))
                return "addCaptureRequestOptions"
            }
        }
    }

    override fun onImpression(view: View) {
        g0_2.a(target as g0_2, view)
    }

    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        (target as com.applovin.exoplayer2.i.d_2).a(buffer as com.applovin.exoplayer2.i.k_2)
    }

    /**
     * Copies a finished Task's outcome into the TaskCompletionSource held as target. The trySet
     * calls leave an already completed source unchanged instead of throwing, so a second outcome
     * is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val source = target as TaskCompletionSource<Any?>
        if (successful) {
            source.trySetResult(task.result)
        } else {
            source.trySetException(task.exception!!)
        }
        return null
    }
}
