/*
 * Sealed root for activity series, extended by ByDay and ByHour.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

sealed class ActivityInterval
