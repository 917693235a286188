/*
 * Maps each video tab to the social network it shows, for example REELS to INSTAGRAM.
 */
package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.planogram.post.readyshare.SocialNetwork

enum class VideoPlatformTab(val type: SocialNetwork) {
    TIKTOK(SocialNetwork.TIKTOK),
    REELS(SocialNetwork.INSTAGRAM),
    SHORT(SocialNetwork.YOUTUBE_SHORTS),
    PIN(SocialNetwork.PINTEREST)
}
