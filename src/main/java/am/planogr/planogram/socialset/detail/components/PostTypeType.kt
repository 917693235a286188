/*
 * Lists post kinds with the tag used for lookup.
 */
package am.planogr.planogram.socialset.detail.components

enum class PostTypeType(val tag: String) {
    UNSUPPORTED("unsupported"),
    VIDEO_POST("video-post"),
    GRID_POST("grid-post"),
    FEED_POST("feed-post"),
    PAGE_POST("page-post"),
    REEL("reel"),
    STORY("story"),
    VIDEO("video"),
    SHORTS("shorts"),
    VIDEO_PIN("video-pin"),
    IMAGE_PIN("image-pin"),
    PIN("pin"),
    AMAZON_POST("amazon-post"),
    /**
     * Tag is "thread", singular, so lookups must pass that exact spelling.
     */
    THREADS_POST("thread");

    companion object {
        fun getByTag(tag: String): PostTypeType? {
            // Exact, case-sensitive match, unlike PlatformType.getByTag, so "Reel" returns null
            // rather than REEL.
            return PostTypeType.entries.firstOrNull { it.tag == tag }
        }
    }
}
