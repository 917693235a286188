/*
 * Sort choices for the list; the view model maps them to creation-date order.
 */
package am.planogr.planogram.hashtags.ui

enum class SortMenuItem {
    RECENTLY_ADDED,
    OLDEST_FIRST
}
