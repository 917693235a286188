/*
 * Unwraps analytics from a GraphResult reply, which has data only when analytics is non-null.
 */
package am.planogr.corelib.model

class AnalyticsResponse : GraphResult<AnalyticsResult, InstagramAnalytics>() {

	override fun hasData(): Boolean = data?.analytics != null

	override fun result() = data?.analytics

}
