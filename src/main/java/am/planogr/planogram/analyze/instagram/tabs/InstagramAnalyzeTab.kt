/*
 * Enumerates four lowercase constants naming the Instagram analysis tabs.
 */
package am.planogr.planogram.analyze.instagram.tabs

enum class InstagramAnalyzeTab {
    audience, engagement, posts, stories
}
