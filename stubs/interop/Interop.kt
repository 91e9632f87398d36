// Stand-in for CameraX camera2 interop (Camera2CameraControl): the same class as control.CaptureOptionsControl.
package interop

typealias RequestOptionsControl = control.CaptureOptionsControl
