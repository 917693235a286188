package am.planogr.planogram.home

/**
 * A home screen tab that an intent or a link can ask HomeActivity to open with.
 */
enum class FeatureTab {
    grid,
    calendar,
    analyze,
    more,
    upload,
    linkChannel
}
