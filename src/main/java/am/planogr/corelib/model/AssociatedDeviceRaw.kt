/*
 * Raw device shape with a numeric id and nullable nested accounts that AssociatedDevicesResponse
 * flattens.
 */
package am.planogr.corelib.model

data class AssociatedDeviceRaw(
	val accounts: List<Account?>?,
	val id: Int?,
	val name: String?,
	val type: String?,
	val version: String?
) {
	data class Account(
		val id: String?
	)
}
