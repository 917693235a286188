package am.planogr.planogram.analyze.instagram.tabs.audience.models

import am.planogr.corelib.extensions.now
import am.planogr.planogram.analyze.models.Period
import am.planogr.planogram.analyze.models.Week

/** data class defining data about Instagram account followers */
data class FollowersInfo(
        // arbitrary Period object indicating the applicable time span of the data
            val period: Period = Week(now),
            val delta: FollowersDelta? = null,
            val activity: FollowersActivity? = null,
            val locations: FollowerLocations? = null,
            val ages: FollowerAges? = null,
            val genders: FollowerGenders? = null
)
