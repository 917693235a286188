/*
 * Lists platforms with a tag for lookup and a label for display; UNSUPPORTED is an ordinary entry,
 * not a default.
 */
package am.planogr.planogram.socialset.detail.components

enum class PlatformType(val tag: String, val displayName: String) {
    TIKTOK("tiktok", "TikTok"),
    INSTAGRAM("instagram", "Instagram"),
    FACEBOOK("facebook", "Facebook"),
    YOUTUBE("youtube", "YouTube"),
    THREADS("threads", "Threads"),
    TWITTER("twitter", "Twitter"),
    LINKEDIN("linkedin", "Linkedin"),
    PINTEREST("pinterest", "Pinterest"),
    AMAZON("amazon", "Amazon"),
    UNSUPPORTED("unsupported", "Unsupported");

    companion object {
        fun getByTag(tag: String?): PlatformType? {
            // Compares case-insensitively, so "Instagram" finds INSTAGRAM; a null tag matches no
            // entry and returns null.
            return PlatformType.entries.firstOrNull { it.tag.lowercase() == tag?.lowercase() }
        }
    }
}
