// Stand-in for CameraX's CameraCaptureResultImageInfo: only the members this app's code calls.
package metadata

import androidx.camera.core.ImageInfo
import result.TaggedCaptureResult

/** Image info carrying a capture result (its tag bundle and timestamp). */
class CaptureResultImageInfo(@JvmField val captureResult: TaggedCaptureResult) : ImageInfo { override val timestamp get() = captureResult.timestamp }
