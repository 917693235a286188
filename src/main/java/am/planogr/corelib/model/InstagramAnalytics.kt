/*
 * Models an Instagram account's insights for a period. Every field is nullable with a null
 * default, so any part a response lacks is simply null. Audience gathers activity, age, location
 * and gender breakdowns. The isNonZero extension lets callers test a nullable count without a
 * separate null check.
 */
package am.planogr.corelib.model

import java.util.Date

/**
 * An Instagram account's insights over a period: followers, audience, performance and engagement.
 */
data class InstagramAnalytics(
    val startDate: Date? = null,
    val endDate: Date? = null,
    val followerOverview: FollowerOverview? = null,
    val audience: Audience? = null,
    val performanceOverview: Map<String, Number?>? = null,
    val engagement: Map<String, Number?>? = null
) {
    /**
     * Its dates are kept as strings, unlike the Date fields on the enclosing class.
     */
    data class FollowerOverview(
        val hasRecords: Boolean? = null,
        val startDate: String? = null,
        val endDate: String? = null,
        val followerStart: Int? = null,
        val followerEnd: Int? = null
    )

    data class Audience(
        val activityHours: List<HourValue>? = null,
        val activityDays: List<DayValue>? = null,
        val ageAll: List<AgeData>? = null,
        val ageMale: List<AgeData>? = null,
        val ageFemale: List<AgeData>? = null,
        val ageUnknown: List<AgeData>? = null,
        val locationCities: List<LocationData>? = null,
        val locationCountries: List<LocationData>? = null,
        val genderMale: Int? = null,
        val genderFemale: Int? = null,
        val genderUnknown: Int? = null
    ) {
        /**
         * Counts each missing gender bucket as 0, so male 10, female null and unknown 2 gives 12.
         */
        val genderTotal: Int
            get() = (genderMale ?: 0) + (genderFemale ?: 0) + (genderUnknown ?: 0)
    }

    /**
     * A label paired with a count, used for each age breakdown list.
     */
    data class AgeData(val label: String, val value: Int)

    /**
     * Same label-and-count shape as AgeData, used for city and country lists.
     */
    data class LocationData(val label: String, val value: Int)
}

// True only for a non-null, non-zero value.
internal fun Int?.isNonZero(): Boolean {
    // Both null and 0 return false, so callers can skip empty metrics with one test.
    return this != null && this != 0
}
