/*
 * Drives the access check for an analysis screen. checkRequirements shows loading, asks a token
 * use case for a result, then combines it with business and paid-plan flags into an Allowed or
 * NotAllowed result. Every inform method rebuilds the single InstagramAnalyzeViewState held in
 * state: it copies the current value, sets loading, request, result and errors together, and wraps
 * the copy in a new Event. Updates are launched on the main dispatcher, so peekState returns the
 * state present when the coroutine runs, not when the method was called.
 */
package am.planogr.planogram.analyze.instagram.root.view

import am.planogr.planogram.analyze.AgnosticAnalyzeRequirements
import am.planogr.planogram.analyze.AnalyzeViewState
import am.planogr.planogram.analyze.pinterest.root.view.AnalyzeRequirementBlockingView
import am.planogr.planogram.analyze.usecases.CheckTokenUsecase
import am.planogr.planogram.analyze.usecases.GetBusinessStatusUsecase
import am.planogr.planogram.analyze.usecases.GetUserPaidPlanStatusUsecase
import am.planogr.planogram.architecture.BaseStatefulViewModel
import am.planogr.planogram.architecture.Event
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequestImpl
import am.planogr.planogram.architecture.ViewStateResultImpl

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor is private, so code outside this class gets instances only through create in the
 * companion.
 */
class InstagramAnalyzeViewModel private constructor (
    private val checkTokenUseCase          : CheckTokenUsecase,
    private val getBusinessStatusUseCase   : GetBusinessStatusUsecase,
    private val getUserPaidPlanStatusUseCase: GetUserPaidPlanStatusUsecase,
)
  : BaseStatefulViewModel<InstagramAnalyzeViewState> (),
    ViewStateRequestImpl <AnalyzeViewState.ActionRequest>,
    ViewStateResultImpl  <AnalyzeViewState.Result>,
    AgnosticAnalyzeRequirements
{
    // Seeded with the default state at construction, so peekState has a value before any inform
    // call copies it.
    override val state: MutableLiveData<Event<InstagramAnalyzeViewState>> = MutableLiveData<Event<InstagramAnalyzeViewState>> ()
        .apply { value = Event (generateState ()) }

    override fun generateState ()
      = InstagramAnalyzeViewState ()

    override fun linkOutTo (context: Context?, requirement: AnalyzeViewState.Requirement)
    { }

    override fun blockUserWith (blockingView: AnalyzeRequirementBlockingView?)
    { }

    override fun informOfLoading (message: String?)
    {
        // Launching on Dispatchers.Main lets callers on other threads, such as use-case callbacks,
        // set the LiveData value.
        viewModelScope.launch (Dispatchers.Main)
        {
            state.value = Event (
                peekState ().copy (loading = ViewStateLoading (
                    loading = true, message = message,
                ))
            )
        }
    }

    // Makes the same loading update as the string overload, but carries a string resource id
    // instead of text.
    override fun informOfLoading (messageResId: Int?)
    {
        viewModelScope.launch (Dispatchers.Main)
        {
            state.value = Event (
                peekState ().copy (loading = ViewStateLoading (
                    loading = true, messageResId = messageResId,
                ))
            )
        }
    }

    override fun informOfError (exception: Throwable?, title: String?, message: String?)
    {
        viewModelScope.launch (Dispatchers.Main)
        {
            // An error stops loading and drops any pending request and result, so the view sees
            // only the error.
            val newState = peekState ().copy (
                loading = ViewStateLoading (loading = false),
                request = AnalyzeViewState.ActionRequest.None,
                result  = AnalyzeViewState.Result.None,
                errors  = ViewStateError (
                    exception       = exception,
                    title           = title,
                    message         = message,
                )
            )

            state.value = Event (newState)
        }
    }

    override fun informOfError (
        exception           : Throwable?,
        titleResId          : Int?,
        messageResId        : Int?,
    )
    {
        viewModelScope.launch (Dispatchers.Main)
        {
            // Makes the same reset as the string overload, with resource ids for title and message
            // instead of text.
            val newState = peekState ().copy (
                loading = ViewStateLoading (loading = false),
                request = AnalyzeViewState.ActionRequest.None,
                result  = AnalyzeViewState.Result.None,
                errors  = ViewStateError (
                    exception       = exception,
                    titleResId           = titleResId,
                    messageResId         = messageResId,
                )
            )

            state.value = Event (newState)
        }
    }

    override fun informOfResult (result: AnalyzeViewState.Result)
    {
        viewModelScope.launch (Dispatchers.Main)
        {
            // Replacing errors with a fresh ViewStateError removes any earlier error once a result
            // arrives.
            val newState = peekState ().copy (
                loading = ViewStateLoading (loading = false),
                request = AnalyzeViewState.ActionRequest.None,
                result  = result,
                errors  = ViewStateError ()
            )

            state.value = Event (newState)
        }
    }

    override fun informOfRequest (request: AnalyzeViewState.ActionRequest)
    {
        viewModelScope.launch (Dispatchers.Main)
        {
            // A request clears the previous result and errors, so an older outcome does not stay
            // beside the new request.
            val newState = peekState ().copy (
                loading = ViewStateLoading (loading = false),
                request = request,
                result  = AnalyzeViewState.Result.None,
                errors  = ViewStateError ()
            )

            state.value = Event (newState)
        }
    }

    override fun checkRequirements ()
    {
        // Shown before the token check starts; the informOfResult call at the end of the callback
        // sets loading back to false.
        informOfLoading ("Loading....")

        checkTokenUseCase.execute ()
        { load ->
            val result = load.result

            // The token counts as valid only for a successful `true` result
            val isTokenValid = (result as? Boolean) == true && load.error == null

            // Both flags are read inside the token callback even when the token is invalid, where
            // they cannot change the outcome.
            val isBusiness = getBusinessStatusUseCase.execute ()

            val isPaidUser = getUserPaidPlanStatusUseCase.execute ()

            // An invalid token gives NotAllowed(Token); a valid token needs both business and paid
            // plan for Allowed. Example: valid token, isBusiness true, isPaidUser false gives
            // NotAllowed(PaidPlan); isBusiness false with isPaidUser true gives
            // NotAllowed(Business).
            val finalResult = when (isTokenValid)
            {
                false -> AnalyzeViewState.Result.NotAllowed (
                    AnalyzeViewState.Requirement.Token
                )

                // With neither flag set this yields Business; a paid account that is not a
                // business reaches the same Business requirement in the inner false branch.
                true -> if  (
                    ( isBusiness || isPaidUser ).not ()
                ) AnalyzeViewState.Result.NotAllowed (
                    AnalyzeViewState.Requirement.Business
                )

                else when (isBusiness)
                {
                    true -> when (isPaidUser)
                    {
                        true -> {
                            AnalyzeViewState.Result.Allowed
                        }
                        false -> AnalyzeViewState.Result.NotAllowed (
                            AnalyzeViewState.Requirement.PaidPlan
                        )
                    }

                    false -> AnalyzeViewState.Result.NotAllowed (
                        AnalyzeViewState.Requirement.Business
                    )
                }
            }

            // Publishes the decision, which also clears loading, any pending request and any
            // earlier error.
            informOfResult (finalResult)
        }
    }

    companion object
    {
        // The only way to build this view model from outside the class; it passes the three use
        // cases straight to the private constructor.
        fun create (
            checkTokenUseCase            : CheckTokenUsecase,
            getBusinessStatusUseCase     : GetBusinessStatusUsecase,
            getUserPaidPlanStatusUseCase : GetUserPaidPlanStatusUsecase,
        )
        = InstagramAnalyzeViewModel (
            checkTokenUseCase            = checkTokenUseCase,
            getBusinessStatusUseCase     = getBusinessStatusUseCase,
            getUserPaidPlanStatusUseCase = getUserPaidPlanStatusUseCase,
        )
    }
}
