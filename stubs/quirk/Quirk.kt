// Stand-in for CameraX's DeviceQuirks: only the members this app's code calls.
package quirk

/** The device's quirks by class; none unless one is added. */
object DeviceQuirks { @JvmField val quirks = HashMap<Class<*>, Any>() }
