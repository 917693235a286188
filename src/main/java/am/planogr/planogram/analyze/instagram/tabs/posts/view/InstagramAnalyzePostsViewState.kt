/*
 * Describes the immutable state of the Instagram posts tab: the loading flag, the pending
 * engagement request, the engagement result and the errors, each defaulting to an idle or empty
 * value. The view model builds every new state from this one with copy(). The sealed request and
 * result classes limit which values can appear.
 */
package am.planogr.planogram.analyze.instagram.tabs.posts.view

import am.planogr.planogram.architecture.ViewState
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequest
import am.planogr.planogram.architecture.ViewStateResult

data class InstagramAnalyzePostsViewState(
    override val loading: ViewStateLoading = ViewStateLoading(false),
    override val request: InstagramAnalyzePostsViewState.EngagementRequest = EngagementRequest.None,
    override val result: InstagramAnalyzePostsViewState.EngagementResult = EngagementResult.None,
    val errors: ViewStateError = ViewStateError()
) : ViewState() {

    /**
     * None is the only result case, so it serves to clear results.
     */
    sealed class EngagementResult : ViewStateResult() {
        object None : EngagementResult()
    }

    sealed class EngagementRequest : ViewStateRequest() {

        /** Perform initial load of content */
        object InitialLoad : EngagementRequest()

        /** No request */
        object None : EngagementRequest()
    }
}
