package am.planogr.planogram.hashtags.model

/**
 * Data structure to hold hashtag groups and total template count
 */
data class HashtagGroupData(
    val hashtagGroups: List<HashtagGroup>,
    val totalCaptionTemplates: Int
)
