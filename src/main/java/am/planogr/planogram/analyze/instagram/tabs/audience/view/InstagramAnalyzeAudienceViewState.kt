/*
 * Holds the audience tab's screen state: a loading flag, the pending request, the latest result
 * and any errors. Every field has an idle default, so a bare constructor call gives a state that
 * is not loading and has no request and no result.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view

import am.planogr.planogram.analyze.instagram.tabs.audience.models.FollowersInfo
import am.planogr.planogram.analyze.models.Period
import am.planogr.planogram.architecture.ViewState
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequest
import am.planogr.planogram.architecture.ViewStateResult

data class InstagramAnalyzeAudienceViewState(
        override val loading: ViewStateLoading = ViewStateLoading(loading = false),
        override val request: AudienceRequest = AudienceRequest.None,
        override val result: AudienceResult = AudienceResult.None,
        val errors: ViewStateError = ViewStateError()
) : ViewState() {

    /**
     * Requests the tab can issue. Only Load carries data, namely the period to fetch, and None
     * means nothing is pending.
     */
    sealed class AudienceRequest : ViewStateRequest() {
        data class Load(val period: Period) : AudienceRequest()
        object ChooseCustomPeriod : AudienceRequest()
        object InitialLoad : AudienceRequest()
        object None : AudienceRequest()
    }

    /**
     * Update carries the fetched FollowersInfo, and None means no data has been delivered yet.
     */
    sealed class AudienceResult : ViewStateResult() {
        data class Update(val insights: FollowersInfo) : AudienceResult()
        object None : AudienceResult()
    }
}
