/*
 * Top-level reply data whose non-null me field holds the device list.
 */
package am.planogr.corelib.model

data class AssociatedDevicesResult(
	val me: AssociatedDevices
)
