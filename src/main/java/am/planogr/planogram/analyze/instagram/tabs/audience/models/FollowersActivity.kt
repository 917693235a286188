package am.planogr.planogram.analyze.instagram.tabs.audience.models

/** * Data class representing follower activity info */
data class FollowersActivity (
        val hours: ByHour? = null,
        val days: ByDay? = null
)
