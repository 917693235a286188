/*
 * Two fixed choices, daily or hourly, for a time interval.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets

sealed class Interval {
    object Daily : Interval()
    object Hourly : Interval()
}
