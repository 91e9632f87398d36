/*
 * Runs one of many unrelated actions on a single untyped target, chosen by the integer kind given
 * at construction. Each branch casts target to the type it expects, so a mismatched kind and
 * target pair throws ClassCastException when run. Most branches are a single call. The longer ones
 * load a font into an emoji metadata object and report success or failure to the loader's
 * callback, release a layout's child views, post a camera reopen at most once, and flush a capture
 * queue. Any kind outside 0 to 18 completes a pending completer.
 */
package callbacks

import app.tasks.DispatchTask

import android.graphics.Typeface
import android.view.View

import androidx.camera.core.impl.S_2
import androidx.core.view.children
import androidx.core.widget.ContentLoadingProgressBar
import androidx.emoji2.text.k_2
import androidx.emoji2.text.l_2
import androidx.emoji2.text.m_2

import com.vungle.ads.J_2
import com.vungle.ads.`J_2$b`
import com.vungle.ads.s_2
import com.vungle.ads.`s_2$a`
import com.vungle.ads.internal.presenter.g_2
import com.telriro.premiumhelper.ui.splash.PHSplashActivity

import completion.CompletionHolder
import jobs.ScheduledJob
import loader.LoadTask
import merge.CombinedCallback
import tracing.Tracer
import typeface.FontFileUtil
import typeface.TypefaceFactory
import views.ReleasableLayout
import visitors.ReleaseUtils
import workers.WorkerTask

import java.nio.MappedByteBuffer
import java.util.concurrent.ScheduledFuture

import capture.CameraController
import capture.CaptureSessionQueue

import usecase.ResourceGuard
import usecase.StateTracker
import usecase.UseCaseRegistry

/**
 * Shared runnable; [kind] selects which action runs against [target].
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Passing true lets the cancel interrupt the task's thread if it is already running.
            0 -> (target as ScheduledFuture<*>).cancel(true)
            1 -> (target as StateTracker).update()
            2 -> (target as ResourceGuard).release()
            3 -> (target as S_2).b()
            4 -> ScheduledJob.runJob(target as ScheduledJob)
            5 -> {
                val loadTask = target as LoadTask
                // The flag is set before dispatch so that dispatch already sees the task as
                // cancelled.
                loadTask.cancelled = true
                loadTask.dispatch()
            }
            6 -> (target as CombinedCallback).perform()
            7 -> (target as ContentLoadingProgressBar).visibility = View.GONE
            8 -> {
                val loader = target as k_2.b_2
                synchronized(loader.d) {
                    // With no callback registered the load is skipped, and run returns without
                    // touching the loader.
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {

                        }
                    }
                    // Only result code 0 continues; any other code, 2 included, is thrown here and
                    // handled by the catch below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }
                    val repo = try {
                        // Each begin is paired with an end in a finally block, so trace sections
                        // stay balanced even when opening the font throws.
                        Tracer.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val typeface: Typeface? = TypefaceFactory.impl.createFromFonts(context, arrayOf(fontInfo), 0)
                        val buffer: MappedByteBuffer? = FontFileUtil.map(loader.a, fontInfo.uri)
                        // Both the typeface and the mapped font file are required; either one
                        // being null aborts into the failure path.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Tracer.Section.begin("EmojiCompat.MetadataRepo.create")
                            m_2(typeface, l_2.a(buffer))
                        } finally {
                            Tracer.Section.end()
                        }
                    } finally {
                        Tracer.Section.end()
                    }
                    // The callback is read again under the same lock that guards the null check at
                    // the top, since it may have been cleared since then.
                    synchronized(loader.d) {
                        loader.h?.b(repo)
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(e)
                    }
                    loader.b()
                }
            }
            9 -> (target as WorkerTask).start()
            10 -> `s_2$a`.e(target as s_2)
            11 -> `J_2$b`.b(target as J_2)
            12 -> g_2.f(target as g_2)
            13 -> (target as PHSplashActivity).startMainActivity()
            14 -> {
                val layout = target as ReleasableLayout
                // Children are visited before removeAllViews, because removing them first would
                // leave nothing to iterate.
                for (view in layout.children) {
                    ReleaseUtils.visit(layout.releaseViewVisitor, view)
                }
                layout.removeAllViews()
            }
            15 -> scheduleReopen()
            16 -> (target as UseCaseRegistry.Entries).clear()
            17 -> flushPending()
            18 -> (target as androidx.camera.core.e_2).c()
            else -> completePending()
        }
    }

    private fun flushPending() {
            val queue = target as CaptureSessionQueue
            synchronized(queue.lock) {
                if (!queue.pending.isEmpty()) {
                    try {
                        // Clearing in finally drops the batch even when process throws, so a
                        // failed batch is not retried on the next flush.
                        queue.process(queue.pending)
                    } finally {
                        queue.pending.clear()
                    }
                }
            }
        }

    private fun scheduleReopen() {
        val reopenTask = target as CameraController.StateHandler.ReopenTask
        // getAndSet makes only the first run post the reopen task; later runs see true and do
        // nothing.
        if (!reopenTask.cancelled.getAndSet(true)) {
            reopenTask.owner.owner.executor.execute(DispatchTask(reopenTask, 12))
        }
    }

    private fun completePending() {
        val holder = target as CompletionHolder

        val completer = holder.completer
        if (completer != null) {
            completer.complete(null)
            // Nulling the field turns later runs into no-ops instead of completing the same
            // completer twice.
            holder.completer = null
        }
    }
}
