// Stand-in for StreamSharing's still-capture access under these names: only the members this app's code calls.
package imagecapture

class CaptureHandler(@JvmField val session: Session) { class Session(val useCase: Any?) }

class ImageCaptureUseCase { var pipeline: Pipeline? = null; class Pipeline(val imageProcessor: pipeline.ImageProcessor) }
