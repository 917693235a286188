/*
 * Holds one immutable snapshot of the analysis screen, which the view model replaces whole by
 * copying it.
 */
package am.planogr.planogram.analyze.instagram.root.view

import am.planogr.planogram.analyze.AnalyzeViewState
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading

/**
 * The defaults describe an idle screen: not loading, no request, no result and an empty error.
 */
data class InstagramAnalyzeViewState (
    override val loading : ViewStateLoading             = ViewStateLoading (loading = false),
    override val request : AnalyzeViewState.ActionRequest = AnalyzeViewState.ActionRequest.None,
    override val result  : AnalyzeViewState.Result         = AnalyzeViewState.Result.None,

    val errors: ViewStateError = ViewStateError ()
)
: AnalyzeViewState ()
