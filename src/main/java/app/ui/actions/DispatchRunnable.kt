/*
 * Runs one of 21 branches chosen by kind, using the two objects stored at construction. Kind 0
 * builds a preview use case and an image capture use case and binds them to LevelActivity's
 * lifecycle. Kinds 15 to 17 detach a capture callback, answer a completer from camera state, or
 * unregister and close a capture session. Most other kinds cast first and second and pass them to
 * a static helper or a wrapped callback. Both objects are cast only when run is called, so a
 * mismatched pair fails then.
 */
package app.ui.actions

import android.app.job.JobParameters
import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.os.Trace
import android.util.Log
import androidx.camera.core.impl.c0_2
import androidx.camera.core.impl.p0_2
import androidx.camera.core.impl.s0_2
import androidx.camera.lifecycle.d_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.vungle.ads.h0_2
import com.vungle.ads.q_2
import com.yandex.mobile.ads.impl.gi1
import com.yandex.mobile.ads.impl.hr
import com.yandex.mobile.ads.impl.il1
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.oe
import com.yandex.mobile.ads.impl.pj
import com.yandex.mobile.ads.impl.tj
import com.yandex.mobile.ads.impl.ug
import com.yandex.mobile.ads.impl.vc1
import com.yandex.mobile.ads.impl.vf0
import com.yandex.mobile.ads.impl.wm0
import com.yandex.mobile.ads.impl.z5_2
import com.yandex.mobile.ads.impl.zc1
import com.telriro.level.app.LevelActivity
import h3.k_2
import java.util.HashSet
import java.util.Objects
import r.j_2
import r.m0
import r.o0_2
import y.E_2
import y.M_2
import y.O_2
import y.Z_2
import y.r_2

class DispatchRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val cameraProviderFuture = first as D.b_2
                val activity = second as LevelActivity

                val cameraProvider = cameraProviderFuture.get() as d_2

                val previewBuilder = O_2.a_2()
                val previewConfig = s0_2(p0_2.I(previewBuilder.a))
                c0_2.e(previewConfig)
                // The preview is built from a fresh builder's config and then sent frames through
                // the activity's preview view surface provider.
                val preview = O_2(previewConfig)
                preview.q = O_2.x
                preview.D(activity.binding.previewView.surfaceProvider)

                // The capture use case is stored on the activity before binding, so the bind call
                // and later captures share this one instance.
                activity.imageCapture = E_2.b_2().c()

                val rearCamera = r_2.c

                try {
                    // Release every bound use case before binding preview and capture again
                    Trace.beginSection(Y0.a_2.d("CX:unbindAll"))
                    try {
                        B.o_2.a()
                        d_2.b(cameraProvider, 0)
                        cameraProvider.c.j()
                    } finally {
                        Trace.endSection()
                    }
                    // Binds to the activity as lifecycle owner with the selector in rearCamera,
                    // after the unbinding above has finished.
                    cameraProvider.c(activity, rearCamera, preview, activity.imageCapture)
                } catch (e: Exception) {
                    // Any failure in unbinding or binding is only logged; no retry is made and
                    // imageCapture stays assigned.
                    Log.d("_TAG_", "startCamera-48: Use case binding failed $e")
                }
            }

            // Passing false tells JobScheduler the job is done and should not be rescheduled.
            1 -> (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            // Kinds 2 to 14 call a static helper with first as receiver and second as argument,
            // except kind 11, where first is a HashSet, and kind 14, which ignores first.
            2 -> com.applovin.exoplayer2.b.g_2.a_2.f(
                first as com.applovin.exoplayer2.b.g_2.a_2,
                second as Exception
            )
            3 -> q_2.a(first as q_2, second as h0_2)
            4 -> hr.b(first as hr, second as String)
            5 -> il1.i(first as il1, second as il1.a_2)
            6 -> oe.a_2.e(first as oe.a_2, second as String)
            7 -> pj.d(first as pj, second as z5_2)
            8 -> tj.e(first as tj, second as z5_2)
            9 -> ug.b(first as ug, second as z5_2)
            10 -> vc1.c(first as vc1, second as m3_2)
            11 -> vf0.e(first as HashSet<*>, second as mh0)
            12 -> wm0.f(first as wm0, second as String)
            13 -> zc1.c(first as zc1, second as gi1)
            14 -> k_2.a(second as Intent)
            15 -> {
                val sessionCallback = (first as j_2).z
                val captureCallback = second as androidx.camera.core.impl.l_2
                // The callback is removed from both a and b, so no reference to it is kept in
                // either.
                sessionCallback.a.remove(captureCallback)
                sessionCallback.b.remove(captureCallback)
            }
            16 -> {
                val camera = first as r.q_2
                val cameraState = camera.z
                val completer = second as V.b_2.a_2
                // Without z there is nothing to query, so the completer gets false at once.
                if (cameraState == null) {
                    completer.a(false)
                } else {
                    val cameraId = r.q_2.x(cameraState)
                    completer.a(camera.c.d(cameraId))
                }
            }
            17 -> {
                val session = first as o0_2
                val closedSession = second as m0
                val repository = session.b
                // Forget the session in the repository before reporting it closed
                synchronized(repository.b) {
                    // Both removals run under the lock on repository.b, so other code holding that
                    // lock never sees the session in only one of the two collections.
                    repository.c.remove(session)
                    repository.d.remove(session)
                }
                // l runs before onClosed is forwarded, so the session's own handling comes first.
                session.l(closedSession)
                if (session.g != null) {
                    // requireNonNull makes a null f throw NullPointerException instead of being
                    // skipped.
                    Objects.requireNonNull(session.f)
                    session.f.h(closedSession)
                } else {
                    // Without g, onClosed is not forwarded and only a log line is written.
                    M_2.g(
                        "SyncCaptureSessionBase",
                        "[" + session + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured."
                    )
                }
            }
            // Kinds 18 and 19 hand second to the callback wrapped in first.
            18 -> (first as s.l_2.b_2).a.onClosed(second as CameraDevice)
            19 -> (first as s.q_2.a_2).b.onCameraUnavailable(second as String)
            else -> (first as Z_2.e_2).c(second as y.j_2)
        }
    }

}
