package am.planogr.planogram.analyze.instagram.tabs.audience.models

import java.util.Date

/** data class defining follower change */
data class FollowersDelta (
        val hasRecords: Boolean, // false if account has no records spanning the applicable dates
        val startDate: Date?,
        val startCount: Int,
        val endDate: Date?,
        val endCount: Int
) {
    /**
     * Negative when followers were lost, e.g. start 150, end 120 gives -30.
     */
    val change = endCount - startCount
}
