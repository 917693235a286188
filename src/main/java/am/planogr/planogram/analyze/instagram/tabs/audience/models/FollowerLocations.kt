/*
 * Pairs optional country and city breakdowns, both null by default.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

data class FollowerLocations(
    val countries: ByCountry? = null,
    val cities: ByCity? = null
)
