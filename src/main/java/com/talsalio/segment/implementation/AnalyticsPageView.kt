package com.talsalio.segment.implementation

import com.talsalio.segment.StatTracker
import com.talsalio.segment.properties.PropertyType

interface AnalyticsPageView {
	@JvmDefault
	fun isEnabled() = true

	@JvmDefault
	fun viewing() {
		if (isEnabled()) {
			// The key is the implementing class's simple name, so renaming the class changes it.
			val key = javaClass.simpleName
			StatTracker.viewing(key, this.properties())
		}
	}

	@JvmDefault
	fun properties(): List<PropertyType> = emptyList()
}
