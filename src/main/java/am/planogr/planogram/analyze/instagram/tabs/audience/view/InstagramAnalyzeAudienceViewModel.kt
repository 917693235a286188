/*
 * Holds the audience tab's screen state as single-use events in LiveData and moves it between
 * loading, error, result and request phases. Each inform method launches on the main dispatcher
 * and builds the new state by copying the current one from peekState. Requests such as InitialLoad
 * or Load are only published as state; loadInsights is the method that calls the use case, and its
 * callback turns the outcome into an error state or a result state.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view

import am.planogr.planogram.analyze.AnalyzeTabContentAllowed
import am.planogr.planogram.analyze.instagram.tabs.audience.models.FollowersInfo
import am.planogr.planogram.analyze.instagram.tabs.audience.usecases.LoadAudienceInsightsUsecase
import am.planogr.planogram.analyze.models.Period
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

class InstagramAnalyzeAudienceViewModel(
        private val loadInsightsUseCase: LoadAudienceInsightsUsecase
): BaseStatefulViewModel<InstagramAnalyzeAudienceViewState>(),
        ViewStateRequestImpl<InstagramAnalyzeAudienceViewState.AudienceRequest>,
        ViewStateResultImpl<InstagramAnalyzeAudienceViewState.AudienceResult>,
        AnalyzeTabContentAllowed {
    
    companion object {
        fun create(loadInsightsUseCase: LoadAudienceInsightsUsecase) = InstagramAnalyzeAudienceViewModel(loadInsightsUseCase)
    }
    
    /**
     * Seeded with generateState, so observers see a default state before any inform call.
     */
    override val state = MutableLiveData<Event<InstagramAnalyzeAudienceViewState>>()
        .apply { value = Event(generateState()) }
    public override fun generateState() = InstagramAnalyzeAudienceViewState()
    
    override fun informOfLoading(message: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            // Only the loading field changes; any errors, result and request already in the state
            // are kept.
            state.value = Event(peekState().copy(loading = ViewStateLoading(true, message)))
        }
    }
    override fun informOfLoading(messageResId: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(peekState().copy(loading = ViewStateLoading(true, messageResId = messageResId)))
        }
    }
    override fun informOfError(exception: Throwable?, title: String?, message: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            // An error ends loading and clears result and request together, so the error state
            // carries no leftover request or result.
            state.value = Event(peekState()
                .copy(loading = ViewStateLoading(loading = false))
                .copy(errors = ViewStateError(exception, title, message = message))
                .copy(result = InstagramAnalyzeAudienceViewState.AudienceResult.None)
                .copy(request = InstagramAnalyzeAudienceViewState.AudienceRequest.None)
            )
        }
    }
    override fun informOfError(exception: Throwable?, titleResId: Int?, messageResId: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(peekState()
                .copy(loading = ViewStateLoading(loading = false))
                .copy(errors = ViewStateError(exception, titleResId = titleResId, messageResId = messageResId))
                .copy(result = InstagramAnalyzeAudienceViewState.AudienceResult.None)
                .copy(request = InstagramAnalyzeAudienceViewState.AudienceRequest.None)
            )
        }
    }
    override fun informOfResult(result: InstagramAnalyzeAudienceViewState.AudienceResult) {
        viewModelScope.launch(Dispatchers.Main) {
            // A result clears errors with an empty ViewStateError and drops the pending request,
            // which this result answers.
            state.value = Event(peekState()
                .copy(loading = ViewStateLoading(loading = false))
                .copy(errors = ViewStateError())
                .copy(result = result)
                .copy(request = InstagramAnalyzeAudienceViewState.AudienceRequest.None)
            )
        }
    }
    override fun informOfRequest(request: InstagramAnalyzeAudienceViewState.AudienceRequest) {
        viewModelScope.launch(Dispatchers.Main) {
            // Publishing a request sets loading back to false and clears result and errors.
            state.value = Event(peekState()
                .copy(loading = ViewStateLoading(loading = false))
                .copy(errors = ViewStateError())
                .copy(result = InstagramAnalyzeAudienceViewState.AudienceResult.None)
                .copy(request = request)
            )
        }
    }
    
    /**
     * Both calls launch on the main dispatcher in this order, so the request state is copied from
     * the loading state and sets loading back to false; the loading flag is visible only between
     * the two updates.
     */
    override fun onContentAllowed() {
        this.informOfLoading("Loading")
        
        this.informOfRequest(InstagramAnalyzeAudienceViewState.AudienceRequest.InitialLoad)
    }
    
    fun loadInsightsRequested(period: Period) {
        this.informOfRequest(InstagramAnalyzeAudienceViewState.AudienceRequest.Load(period))
    }
    
    fun loadInsights(period: Period) {
        this.informOfLoading("Loading")
        
        // A non-null error becomes an error state; otherwise the payload is cast to FollowersInfo,
        // and a payload of any other type throws ClassCastException. The inform methods dispatch
        // to main, so this callback can run on any thread.
        this.loadInsightsUseCase.execute(period) { result ->
            result.error
                ?.let {
                    this.informOfError(it, "Error", "Failed to load audience insights")
                }
                ?: run {
                    this.informOfResult(InstagramAnalyzeAudienceViewState.AudienceResult.Update(result.result as FollowersInfo))
                }
        }
    }
    
    /**
     * Only publishes the request; no period is chosen or loaded here.
     */
    fun onCustomDateRangeRequested() {
        this.informOfRequest(InstagramAnalyzeAudienceViewState.AudienceRequest.ChooseCustomPeriod)
    }
}
