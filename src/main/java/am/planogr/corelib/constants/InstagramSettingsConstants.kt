/*
 * Holds Instagram text and tag limits, the link prefixes recognised for posts, TV and reels, and
 * the requested scope names.
 */
package am.planogr.corelib.constants

object InstagramSettingsConstants {
    const val captionCharacterLimit = 2000
    const val captionHashtagLimit = 30
    const val captionMentionLimit = 20
    const val firstCommentCharacterLimit = 2000
    const val firstCommentHashtagLimit = 30
    const val firstCommentMentionLimit = 10
    const val commentCharacterLimit = 300
    const val commentHashtagLimit = 4
    const val userTagLimit = 20
    const val shareLink = "instagram.com/p/"

    /**
     * _IGID_ and _BEARER_ are literal tokens within this path and are not filled in here.
     */
    const val noBusinessUrl = "/instagram/enable-facebook?fromApp=1&ig=_IGID_&bearer=_BEARER_"
    const val redirectUrl = "https://www.planner.example/instagram/authenticate"

    /**
     * The first entry is shareLink itself, so changing that constant also changes this list.
     */
    @JvmField
    val shareLinks = arrayListOf(
        shareLink,
        "ig.me/"
    )
    @JvmField
    val tvShareLinks = arrayListOf("instagram.com/tv/")
    @JvmField
    val reelShareLinks = arrayListOf("instagram.com/reel/")
    @JvmField
    val scopes = arrayListOf(
        "basic",
        "public_content",
    )
}
