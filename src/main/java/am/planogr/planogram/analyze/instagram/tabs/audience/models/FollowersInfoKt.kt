/*
 * Converts a possibly null InstagramAnalytics into the FollowersInfo model for the audience tab,
 * with the caller's period attached. Missing source fields fall back to false, zero, empty lists
 * or null gender counts.
 */
@file:JvmName("FollowersInfoKt")

package am.planogr.planogram.analyze.instagram.tabs.audience.models

import am.planogr.corelib.extensions.toISO8601Date
import am.planogr.corelib.model.InstagramAnalytics
import am.planogr.planogram.analyze.models.Period

/** method converting an InstagramAnalytics object to [FollowersInfo] object */
fun InstagramAnalytics?.followersInfo(period: Period): FollowersInfo {
    // A null receiver skips this block and returns FollowersInfo(), whose period is a Week from
    // now and whose sections are all null, so the period argument is not used then.
    return this?.run {
        // Activity, locations, ages and genders are built even when audience is null, holding
        // empty lists or null counts.
        FollowersInfo(
                period = period,
                delta = followerOverview?.run {
                    // Delta stays null without followerOverview; missing counts become 0, so a
                    // null followerStart with followerEnd 120 gives change 120.
                    FollowersDelta(
                            hasRecords = hasRecords ?: false,
                            startDate = startDate?.let { it.toISO8601Date()  },
                            startCount = followerStart ?: 0,
                            endDate = endDate?.let { it.toISO8601Date() },
                            endCount = followerEnd ?: 0) },
                activity = FollowersActivity(
                        hours = ByHour(this?.audience?.activityHours?.toList() ?: emptyList()),
                        days = ByDay(this?.audience?.activityDays?.toList() ?: emptyList())),
                locations = FollowerLocations(
                        ByCountry(this?.audience?.locationCountries ?: emptyList()),
                        ByCity(this?.audience?.locationCities ?: emptyList())),
                ages = FollowerAges(
                        AllAges(this?.audience?.ageAll ?: emptyList()),
                        MaleAges(this?.audience?.ageMale ?: emptyList()),
                        FemaleAges(this?.audience?.ageFemale ?: emptyList()),
                        UnknownAges(this?.audience?.ageUnknown ?: emptyList())),
                genders = FollowerGenders(
                        MaleGender(this?.audience?.genderMale, this?.audience?.genderTotal),
                        FemaleGender(this?.audience?.genderFemale, this?.audience?.genderTotal),
                        UnknownGender(this?.audience?.genderUnknown, this?.audience?.genderTotal)))
    } ?: FollowersInfo()
}
