/*
 * Four target networks; adding one forces a new branch in getCaptionByPlatform's exhaustive when.
 */
package am.planogr.planogram.post.readyshare

enum class SocialNetwork {
    TIKTOK,
    INSTAGRAM,
    YOUTUBE_SHORTS,
    PINTEREST
}
