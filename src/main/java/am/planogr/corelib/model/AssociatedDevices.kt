/*
 * Holds the nullable list of raw devices under the me field of AssociatedDevicesResult.
 */
package am.planogr.corelib.model

data class AssociatedDevices(
	val devices: List<AssociatedDeviceRaw>?
)
