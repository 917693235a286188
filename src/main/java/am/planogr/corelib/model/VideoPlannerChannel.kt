/*
 * Lists the video planner channels, each paired with a toggle tag string. fromName turns a tag
 * string back into a channel by exact match.
 */
package am.planogr.corelib.model

enum class VideoPlannerChannel(val tag: String) {
    TIKTOK_CHANNEL("tiktokToggle"),
    INSTAGRAM_CHANNEL("instagramToggle"),
    YOUTUBE_CHANNEL("youtubeToggle"),
    PINTEREST_CHANNEL("pinterestToggle"),
    FACEBOOK_CHANNEL("facebookToggle"),
    TWITTER_CHANNEL("twitterToggle"),
    LINKEDIN_CHANNEL("linkedinToggle"),
    TALSALIO_CHANNEL("talsalioToggle"),
    THREADS_CHANNEL("talsalioToggle");
    companion object {
        /**
         * The match is exact and case-sensitive, so any string not listed in the branches returns
         * null. For example, "TikTokToggle" gives null, while "tiktokToggle" gives TIKTOK_CHANNEL.
         */
        fun fromName(name: String): VideoPlannerChannel? {
            return when (name) {
                "tiktokToggle" -> TIKTOK_CHANNEL
                "instagramToggle" -> INSTAGRAM_CHANNEL
                "youtubeToggle" -> YOUTUBE_CHANNEL
                "pinterestToggle" -> PINTEREST_CHANNEL
                "facebookToggle" -> FACEBOOK_CHANNEL
                "twitterToggle" -> TWITTER_CHANNEL
                "linkedinToggle" -> LINKEDIN_CHANNEL
                "talsalioToggle" -> TALSALIO_CHANNEL
                else -> null
            }
        }
    }
}
