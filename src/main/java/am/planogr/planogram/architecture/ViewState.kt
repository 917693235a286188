/*
 * Screen state: by default not loading, with an empty request and an empty result.
 */
package am.planogr.planogram.architecture

open class ViewState(
    open val loading: ViewStateLoading = ViewStateLoading(false),
    open val request: ViewStateRequest = ViewStateRequest(),
    open val result: ViewStateResult = ViewStateResult()
)
