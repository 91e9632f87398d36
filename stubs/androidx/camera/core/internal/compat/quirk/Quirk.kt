// Stand-in for CameraX's ImageCaptureRotationOptionQuirk: only the members this app's code calls.
package androidx.camera.core.internal.compat.quirk

class ImageCaptureRotationOptionQuirk
