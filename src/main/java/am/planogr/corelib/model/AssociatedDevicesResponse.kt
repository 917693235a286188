/*
 * Maps raw devices under me into AssociatedDevice values, dropping null accounts and null ids and
 * turning each numeric id into text.
 */
package am.planogr.corelib.model

class AssociatedDevicesResponse : GraphResult<AssociatedDevicesResult, List<AssociatedDevice>>() {

	override fun hasData() = !(data?.me?.devices.isNullOrEmpty())

	override fun result() = data?.me?.devices?.map {
		AssociatedDevice(
			it.accounts?.mapNotNull { it?.id },
			id = "${it.id}",
			name = it.name,
			type = it.type,
			version = it.version
		)
	}

}
