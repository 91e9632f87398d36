// Stand-in for CameraX's dual-surface processor (DualSurfaceProcessor, DualOpenGlRenderer): only the members this app's code calls.
package dualrender

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import executor.GlExecutor
import androidx.core.util.Consumer
import java.util.concurrent.atomic.AtomicBoolean

class DualGlRenderer {
    @JvmField val ready = AtomicBoolean()
    @JvmField var glThread: Thread? = null
    @JvmField var primaryTextureId = 0
    @JvmField var secondaryTextureId = 0
}

/** No frames arrive, so frame callbacks do nothing. */
class DualTextureRenderer(@JvmField val glRenderer: DualGlRenderer, @JvmField val glExecutor: GlExecutor, @JvmField val glHandler: Handler) :
    SurfaceTexture.OnFrameAvailableListener {
    @JvmField var inputSurfaceCount = 0
    @JvmField var primaryTexture: SurfaceTexture? = null
    @JvmField var secondaryTexture: SurfaceTexture? = null
    override fun onFrameAvailable(texture: SurfaceTexture) {}
}

/** An input surface is done with: its texture and surface are released. */
class DualSurfaceCloseHandler(private val renderer: DualTextureRenderer, private val texture: SurfaceTexture, private val surface: Surface) : Consumer<Any?> {
    override fun accept(o: Any?) { texture.setOnFrameAvailableListener(null); texture.release(); surface.release(); renderer.inputSurfaceCount-- }
}
