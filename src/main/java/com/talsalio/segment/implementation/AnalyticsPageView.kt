/*
 * Page-view hook that, when isEnabled returns true (the default), passes the implementing class's
 * simple name and properties (empty by default) to StatTracker.viewing.
 */
package com.talsalio.segment.implementation

import com.talsalio.segment.StatTracker
import com.talsalio.stats.properties.PropertyType

interface AnalyticsPageView {
	fun isEnabled() = true

	fun viewing() {
		if (isEnabled()) {
			val key = javaClass.simpleName
			StatTracker.viewing(key, this.properties())
		}
	}

	fun properties(): List<PropertyType> = emptyList()
}
