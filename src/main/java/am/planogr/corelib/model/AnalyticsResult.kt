/*
 * Wraps the nullable analytics object that AnalyticsResponse reads in hasData and result.
 */
package am.planogr.corelib.model

data class AnalyticsResult(
	val analytics: InstagramAnalytics?
)
