// Stand-in for TraceCompat's section calls (Tracer.Section).
package tracing

import android.os.Trace

class Tracer {
    object Section {
        @JvmStatic fun begin(name: String) = Trace.beginSection(name)
        @JvmStatic fun end() = Trace.endSection()
    }
}
