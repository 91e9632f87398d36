/*
 * Holds a target object and an integer kind fixed at construction, and every interface method
 * casts target to the single type it expects before forwarding. Only attachCompleter,
 * onPreferenceClick and onSuccess branch on kind; the other methods ignore it. attachCompleter
 * links a FutureAdapter completer to camera work, surface closing, 3A waits or a screen-flash
 * callback and returns a label for the operation. Other roles report captured images or errors to
 * a CaptureNode, queue breadcrumb handlers, pad the main screen's bars for system insets and route
 * settings clicks.
 */
package app.tasks

import app.crashlytics.DeferredComponentRegistry
import android.content.Context
import android.view.Display
import android.view.View
import androidx.camera.core.impl.e0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbSource
import breadcrumbs.DisabledBreadcrumbSource
import camera.CaptureException
import camera2.CapturePipeline
import camera2.CaptureSessionImpl
import camera2.FlashUiCallback
import camera2.StillCaptureCallback
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.telriro.level.app.MainActivity
import com.telriro.level.setting.SettingsActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.settings.PremiumSettingsFragment
import components.ComponentRegistry
import futurechain.FutureChains
import futures.FutureAdapter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import listenable.ObservableFuture
import persistence.EventStore
import processing.SurfaceOutput
import sync.SyncGuard
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class CallbackAdapter(
    val target: Any,
    val kind: Int
) : e0_2.a_2,
    FutureAdapter.Resolver<Any?>,
    BreadcrumbSource,
    OnApplyWindowInsetsListener,
    Continuation<Any?, Any?>,
    Preference.OnPreferenceClickListener,
    SyncGuard.Block<Any?>,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.exoplayer2.e.a_2.d_2,
    com.applovin.exoplayer2.c.i_2.a_2<com.applovin.exoplayer2.c.i_2>,
    com.applovin.exoplayer2.m.m_2.b_2.a_2,
    com.vungle.ads.internal.h_2.b_2,
    OnSuccessListener<Any?>,
    ComponentRegistry.ListProvider {

    /**
     * Keeps only the request, as target with kind 17, the attachCompleter branch that attaches a
     * still-capture callback to it.
     */
    constructor(task: CapturePipeline.CaptureTask, request: androidx.camera.core.impl.N_2.a_2) : this(request, 17)

    /**
     * Returns the target list itself, not a copy, so changes the caller makes through it land in
     * target.
     */
    @Suppress("UNCHECKED_CAST")
    override fun provideList(): List<Any?> {
        return target as ArrayList<Any?>
    }

    /**
     * A non-null image goes to the node. A null image or an IllegalStateException becomes a
     * CaptureError keyed by the current request's requestId; with no current request the failure
     * is dropped unreported.
     */
    override fun b(reader: e0_2) {
        val node = target as CaptureNode
        try {
            val image = reader.b()
            if (image != null) {
                node.onImage(image)
            } else {
                val request = node.currentRequest
                if (request != null) {
                    val requestId = request.requestId
                    val error = CaptureException("Failed to acquire latest image", null)
                    node.sendError(CaptureError(requestId, error))
                }
            }
        } catch (e: IllegalStateException) {
            val request = node.currentRequest
            if (request != null) {
                // The caught exception is kept as the cause, unlike the null-image case above,
                // which passes none.
                val error = CaptureException("Failed to acquire latest image", e)
                node.sendError(CaptureError(request.requestId, error))
            }
        }
    }

    /**
     * Checking state and applying the config under session.lock stops other code holding that lock
     * from changing the state between the two; a session in any state but OPENED is left alone.
     */
    fun resumeIfOpened() {
        val session = target as CaptureSessionImpl
        synchronized(session.lock) {
            if (session.state == CaptureSessionImpl.State.OPENED) {
                session.applyConfig(session.config)
            }
        }
    }

    /**
     * Counts down whether the task succeeded or failed, so a thread waiting on the latch is
     * released on any completion.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * Kind 1 expects an ObservableFuture, 5 a SurfaceOutput, 17 the capture request, 18 a
     * CapturePipeline.ResultListener, and every other kind an AtomicReference. Kinds 5, 18 and the
     * default only store the completer or a wrapper around it, leaving completion to whatever
     * reads it later; the returned string labels the operation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            1 -> {
                val executor = com.google.android.play.core.appupdate.d_2.i()
                val future = target as ObservableFuture<*>
                FutureChains.propagate(false, future, completer, executor)
                "nonCancellationPropagating[$future]"
            }
            5 -> {
                (target as SurfaceOutput).closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
            17 -> {
                val callback = StillCaptureCallback(completer)
                (target as androidx.camera.core.impl.N_2.a_2).b(callback)
                "submitStillCapture"
            }
            18 -> {
                (target as CapturePipeline.ResultListener).completer = completer
                "waitFor3AResult"
            }
            else -> {
                // Setting the reference replaces any callback stored earlier.
                val callback = FlashUiCallback(completer)
                (target as AtomicReference<Any?>).set(callback)
                "OnScreenFlashUiApplied"
            }
        }
    }

    override fun offerEvent(handler: BreadcrumbHandler) {
        val analytics = target as DeferredComponentRegistry
        // Locking the registry makes the writer check, the queueing and the offer one step for any
        // other code that synchronizes on the same registry.
        synchronized(analytics) {
            // While the source is disabled the handler is also queued in listeners; it is
            // offered to the current source in every case.
            if (analytics.writer is DisabledBreadcrumbSource) {
                analytics.listeners.add(handler)
            }
            analytics.writer.offerEvent(handler)
        }
    }

    override fun onDefaultDisplayChanged(display: Display) {
        com.applovin.exoplayer2.m.m_2.a(target as com.applovin.exoplayer2.m.m_2, display)
    }

    /**
     * Moves system-bar insets into padding: the top bar's top padding becomes the top inset and
     * the bottom bar's bottom padding the bottom inset, e.g. insets of 24 and 48 give 24 and 48,
     * other sides unchanged. Returning CONSUMED keeps the insets from being passed on to child
     * views.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target as MainActivity
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val topBar = activity.binding.topBar
        topBar.setPadding(topBar.paddingLeft, bars.top, topBar.paddingRight, topBar.paddingBottom)
        val bottomBar = activity.binding.bottomBar
        bottomBar.setPadding(bottomBar.paddingLeft, bottomBar.paddingTop, bottomBar.paddingRight, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        com.applovin.exoplayer2.i.c_2.a(target as com.applovin.exoplayer2.i.c_2, buffer as com.applovin.exoplayer2.i.k_2)
    }

    override fun invoke(listener: Any?) {
        com.applovin.exoplayer2.a.a_2.M(target as com.applovin.exoplayer2.a.b_2.a_2, listener as com.applovin.exoplayer2.a.b_2)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as com.applovin.exoplayer2.e.p_2).a(timeUs)
    }

    /**
     * Runs the EventStore cleanup as the guarded block and returns its result unchanged.
     */
    override fun execute(): Any? {
        return (target as EventStore).cleanUp()
    }

    override fun onImpression(view: View) {
        com.vungle.ads.J_2.d(target as com.vungle.ads.J_2, view)
    }

    /**
     * Kind 6 expects a SettingsActivity.SettingsFragment and every other kind a
     * PremiumSettingsFragment; both return true. parentFragmentManager and requireContext throw
     * IllegalStateException if the fragment is not attached, so clicks must arrive while it is.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            6 -> {
                val fragment: Fragment = target as SettingsActivity.SettingsFragment
                val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
                PremiumHelper.Companion.getInstance().dialogs.show(parentFragmentManager, -1, null, null)
                return true
            }
            else -> {
                val fragment: Fragment = target as PremiumSettingsFragment
                PremiumHelper.getInstance()
                val context: Context = fragment.requireContext()
                PremiumHelper.Actions.open(context)
                return true
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 13 expects an AppSetIdInfo; every other kind passes the result unchanged to
            // the target function.
            13 -> com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, result as AppSetIdInfo)
            else -> (target as (Any?) -> Unit).invoke(result)
        }
    }
}
