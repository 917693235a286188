/*
 * Holds the screen state for the Instagram posts analysis tab in a LiveData of Event wrappers and
 * moves that state between loading, request, result and error. Each inform method launches a
 * coroutine on the main dispatcher, copies the state returned by peekState() and posts the copy.
 * Every update is therefore a whole new state. Error, result and request updates reset the fields
 * that conflict with them, while loading updates keep the other fields as they are.
 * onContentAllowed starts the flow by posting an InitialLoad request.
 */
package am.planogr.planogram.analyze.instagram.tabs.posts.view

import am.planogr.planogram.analyze.AnalyzeTabContentAllowed
import am.planogr.planogram.architecture.BaseStatefulViewModel
import am.planogr.planogram.architecture.Event
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequestImpl
import am.planogr.planogram.architecture.ViewStateResultImpl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InstagramAnalyzePostsViewModel:
    BaseStatefulViewModel<InstagramAnalyzePostsViewState>(),
    ViewStateRequestImpl<InstagramAnalyzePostsViewState.EngagementRequest>,
    ViewStateResultImpl<InstagramAnalyzePostsViewState.EngagementResult>,
    AnalyzeTabContentAllowed {

    companion object {
        fun create() = InstagramAnalyzePostsViewModel()
    }

    /**
     * Each update is wrapped in a new Event. The init block seeds a default state, so a value
     * exists before the first inform call.
     */
    override val state = MutableLiveData<Event<InstagramAnalyzePostsViewState>>()

    init {
        state.value = Event(generateState())
    }

    override fun generateState() = InstagramAnalyzePostsViewState()

    override fun informOfLoading(message: String?) {
        // Runs on the main dispatcher, so callers on any thread can trigger it. The new value is
        // set once the coroutine is dispatched and may not be visible when this method returns.
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(true, message)
                )
            )
        }
    }

    override fun informOfLoading(messageResId: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(true, null, messageResId)
                )
            )
        }
    }

    override fun informOfError(exception: Throwable?, title: String?, message: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            // An error turns loading off and resets both request and result to None. This leaves
            // only the error in state.
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = InstagramAnalyzePostsViewState.EngagementRequest.None,
                    result = InstagramAnalyzePostsViewState.EngagementResult.None,
                    errors = ViewStateError(exception, title, null, message)
                )
            )
        }
    }

    /**
     * Does the same reset as the string variant, but the error carries resource IDs for its title
     * and message instead of text.
     */
    override fun informOfError(exception: Throwable?, titleResId: Int?, messageResId: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = InstagramAnalyzePostsViewState.EngagementRequest.None,
                    result = InstagramAnalyzePostsViewState.EngagementResult.None,
                    errors = ViewStateError(exception, null, titleResId, null, messageResId)
                )

            )
        }
    }

    override fun informOfResult(result: InstagramAnalyzePostsViewState.EngagementResult) {
        viewModelScope.launch(Dispatchers.Main) {

            // A result resets the pending request to None, clears errors to an empty
            // ViewStateError and turns loading off.
            state.value = Event(
                peekState().copy(
                    request = InstagramAnalyzePostsViewState.EngagementRequest.None,
                    result = result,
                    errors = ViewStateError(),
                    loading = ViewStateLoading(false)
                )

            )
        }
    }

    override fun informOfRequest(request: InstagramAnalyzePostsViewState.EngagementRequest) {
        viewModelScope.launch(Dispatchers.Main) {
            // A new request drops any previous result and error. The request stays in state until
            // a result or error resets it to None.
            state.value = Event(
                peekState().copy(
                    request = request,
                    result = InstagramAnalyzePostsViewState.EngagementResult.None,
                    errors = ViewStateError(),
                    loading = ViewStateLoading(false)
                )
            )
        }
    }

    /**
     * Posts InitialLoad once the tab reports that its content is allowed.
     */
    override fun onContentAllowed() {
        informOfRequest(InstagramAnalyzePostsViewState.EngagementRequest.InitialLoad)
    }
}
