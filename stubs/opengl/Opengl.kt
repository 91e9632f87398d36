// Stand-in for CameraX's GL checks and SurfaceProcessorNode.OutConfig: only the members this app's code calls.
package opengl

import java.util.concurrent.atomic.AtomicBoolean

object GlChecks {
    @JvmStatic fun checkReady(expected: Boolean, ready: AtomicBoolean) = check(ready.get() == expected) { if (expected) "The renderer is not initialized." else "The renderer is already initialized." }
    @JvmStatic fun checkThread(glThread: Thread?) = check(Thread.currentThread() === glThread) { "Must run on the GL thread." }
}

class OutputConfig(val rotationDegrees: Int, val isMirroring: Boolean)
