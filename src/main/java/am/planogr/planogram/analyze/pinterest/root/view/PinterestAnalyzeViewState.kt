/*
 * Immutable state for the Pinterest analyze screen, carrying loading, pending request, requirement
 * result and error under the shared AnalyzeViewState contract.
 */
package am.planogr.planogram.analyze.pinterest.root.view

import am.planogr.planogram.analyze.AnalyzeViewState
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading

/**
 * The result defaults to Allowed, but the view model sets None for its first state.
 */
data class PinterestAnalyzeViewState(
    override val loading: ViewStateLoading = ViewStateLoading(loading = false),
    override val request: AnalyzeViewState.ActionRequest = AnalyzeViewState.ActionRequest.None,
    override val result: AnalyzeViewState.Result = AnalyzeViewState.Result.Allowed,
    override val error: ViewStateError = ViewStateError()
) : AnalyzeViewState()
