/*
 * Names the three kinds of data paired with a SocialNetwork in ReadyShareTabViewModel selections.
 */
package am.planogr.planogram.post.readyshare

enum class CopyData {
    CAPTION,
    SOUND_SEARCH_KEYWORDS,
    SOUND_URL
}
