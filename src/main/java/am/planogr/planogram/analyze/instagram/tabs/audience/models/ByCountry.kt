/*
 * Wraps country location data and tells whether its values add up to more than zero.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

import am.planogr.corelib.model.InstagramAnalytics

data class ByCountry(override val data: List<InstagramAnalytics.LocationData>): LocationBreakdown(data) {

    fun hasData(): Boolean {
        // An empty list sums to zero, so it reports false.
        return data.map { it.value }.sum() > 0
    }
}
