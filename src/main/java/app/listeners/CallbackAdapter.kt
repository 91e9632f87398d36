/*
 * Fits one pair of constructor values, receiver and argument, to five callback roles: a
 * capture-session surface check, a premium-gated preference click, a listener dispatch, an
 * event-store success record and a camera init completer. Each method casts receiver and argument
 * to the types its own role needs. An instance therefore works only for the roles whose casts its
 * values satisfy, and a mismatched pairing fails with ClassCastException when that method runs.
 */
package app.listeners

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.preference.Preference
import callbacks.AsyncTransform
import callbacks.CompletedFuture
import callbacks.FutureUtils
import camera.CameraCore
import camera.CameraLog
import camera.InitTask
import com.applovin.exoplayer2.a.a_2
import com.applovin.exoplayer2.a.b_2
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.l.p_2
import com.telriro.level.app.LevelActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.preferences.PremiumPreference
import concurrent.ObservableFuture
import futures.FutureAdapter
import guard.LockGuard
import session.CaptureSession
import upload.EventUploader

// One adapter serving several callback interfaces; type picks the variant where an interface has more than one.
class CallbackAdapter(val type : Int, val receiver : Any?, val argument : Any?) : LockGuard.CriticalSection ,
    Preference.OnPreferenceClickListener ,
    p_2.a_2<Any?> , AsyncTransform , FutureAdapter.Resolver<Any?> {
    /**
     * Fails when no surfaces were returned. If any surface is null, it reports the
     * DeferrableSurface at the index of the first null, so argument must be parallel to input. For
     * example, [s0, null, s2] fails with argument[1].
     */
    override fun apply(input: Any?): ObservableFuture<Any?> {
        val surfaces: List<Surface?> = input as List<Surface?>
        val session = receiver as CaptureSession
        CameraLog.debug("SyncCaptureSessionBase", "[$session] getSurface done with results: $surfaces")
        return if (surfaces.isEmpty()) {
            CompletedFuture.Failure(IllegalArgumentException("Unable to open capture session without surfaces"))
        } else {
            if (surfaces.contains(null)) {
                val indexOfFirst = surfaces.indexOf(null)
                val deferrableSurfaces = argument as ArrayList<DeferrableSurface>

                return CompletedFuture.Failure(DeferrableSurface.SurfaceClosedException(
                    "Surface closed",
                    deferrableSurfaces[indexOfFirst]
                ))
            }
            // All surfaces are present, so the same list passes through as an already completed
            // future.
            FutureUtils.immediate(input)
        }

    }

    /**
     * A locked preference consumes the click by returning true, and it shows the offering only
     * when the context is an Activity, tagged as PREFERENCE_<key>. An unlocked preference
     * delegates to its own click listener, or returns false if it has none.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val premiumPreference = receiver as PremiumPreference
        val context = argument as Context
        return if (premiumPreference.isLocked()) {
            if(context is Activity){
                PremiumHelper.showPremiumOffering(
                    PremiumHelper.Companion.getInstance(),
                    "${Analytics.Source.PREFERENCE}_${premiumPreference.key}")
            }
            true
        }
        else {
            premiumPreference.onClickListener?.onPreferenceClick(preference) ?: false
        }
    }

    /**
     * Type 3 dispatches to W with an am argument; every other type goes to c0 with an e_2
     * argument.
     */
    override fun invoke(listener: Any?) {
        when(type){
            3 -> a_2.W(receiver as b_2.a_2, argument as am, listener as b_2)
            else -> a_2.c0(receiver as b_2.a_2, argument as e_2, listener as b_2)
        }
    }

    /**
     * Records the given events as succeeded in the uploader's event store; the result is always
     * null.
     */
    override fun execute(): Any? {
        val events = argument as Iterable<*>

        (receiver as EventUploader).eventStore.recordSuccess(events)
        return null
    }

    /**
     * The start time is read before scheduling, so InitTask receives the moment the completer was
     * attached. The returned string only labels the future.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any {
        val elapsedRealtime = SystemClock.elapsedRealtime()

        val activity = argument as LevelActivity

        (receiver as CameraCore).executor.execute(InitTask(1,elapsedRealtime,completer,activity,
            receiver.executor, receiver
        ))

        return "CameraX initInternal"
    }
}
