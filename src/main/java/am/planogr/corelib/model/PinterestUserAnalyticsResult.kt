/*
 * Wraps the analytics sent under userAnalytics, which may be null.
 */
package am.planogr.corelib.model

data class PinterestUserAnalyticsResult(
    val userAnalytics: PinterestUserAnalytics?
)
