/*
 * Where the screen was opened from; it is passed to the repository fetch and defaults to
 * FROM_POST.
 */
package am.planogr.planogram.hashtags.ui

enum class SourceType {
    FROM_SETTINGS,
    FROM_POST
}
