/*
 * Decides whether the user may open Pinterest analysis and publishes the outcome through one
 * MutableLiveData for the screen to observe. checkRequirements marks loading, waits for the token
 * use case's callback, then reads business and paid-plan status and publishes Allowed or the first
 * unmet requirement. blockUserWith and linkOutTo instead publish an action request and clear the
 * result, so an observer acts on either a result or a request. Every update copies the current
 * state rather than replacing it.
 */
package am.planogr.planogram.analyze.pinterest.root.view

import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.planogram.R
import am.planogr.planogram.analyze.AgnosticAnalyzeRequirements
import am.planogr.planogram.analyze.AnalyzeViewState
import am.planogr.planogram.analyze.usecases.CheckTokenUsecase
import am.planogr.planogram.analyze.usecases.GetBusinessStatusUsecase
import am.planogr.planogram.analyze.usecases.GetUserPaidPlanStatusUsecase
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.store.StoreStripeActivity
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.pinterestBusinessUpgradeUri

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.shared.data.AccountType

/**
 * The constructor is private, so instances come only from create in the companion object.
 */
class PinterestAnalyzeViewModel private constructor(
        private val checkTokenUseCase: CheckTokenUsecase,
        private val getBusinessStatusUseCase: GetBusinessStatusUsecase,
        private val getUserPaidPlanStatusUseCase: GetUserPaidPlanStatusUsecase
) : ViewModel(), AgnosticAnalyzeRequirements {
    /**
     * Starts idle with no request and no result; this non-null value also lets the copy calls
     * below take effect.
     */
    private val _state = MutableLiveData<PinterestAnalyzeViewState>().apply {
        value = PinterestAnalyzeViewState(
            loading = ViewStateLoading(loading = false),
            request = AnalyzeViewState.ActionRequest.None,
            result = AnalyzeViewState.Result.None
        )
    }

    val state: LiveData<PinterestAnalyzeViewState>
        get() = _state

    /**
     * Loading is shown and request and result are reset before the token check, so a stale result
     * or action from an earlier run is not handled again.
     */
    override fun checkRequirements() {
        // Clear state
        _state.value = _state.value?.copy(
            loading = ViewStateLoading(loading = true),
            request = AnalyzeViewState.ActionRequest.None,
            result = AnalyzeViewState.Result.None
        )
        // Check if user has a Pinterest token
        checkTokenUseCase.execute { load ->
            val tokenExists = (load.result as? Boolean) == true && load.error == null
            // The token counts as present only when the callback result is the Boolean true and no
            // error is set; a null, non-Boolean or failed result counts as missing. Business and
            // paid status are read whatever the token outcome.
            val isBusiness = getBusinessStatusUseCase.execute()
            val userIsPaid = getUserPaidPlanStatusUseCase.execute()
            // Checks run in a fixed priority (token, then business account, then paid plan), and
            // only the first unmet one is reported. Example: token present, not business, not paid
            // gives Business; PaidPlan appears only once the account is business.
            val result =
                if (!tokenExists) {
                    AnalyzeViewState.Result.NotAllowed(reason = AnalyzeViewState.Requirement.Token)
                } else if (!isBusiness && !userIsPaid) {
                    AnalyzeViewState.Result.NotAllowed(reason = AnalyzeViewState.Requirement.Business)
                } else if (!isBusiness) {
                    AnalyzeViewState.Result.NotAllowed(reason = AnalyzeViewState.Requirement.Business)
                } else if (!userIsPaid) {
                    AnalyzeViewState.Result.NotAllowed(reason = AnalyzeViewState.Requirement.PaidPlan)
                } else AnalyzeViewState.Result.Allowed
            // Ends loading and publishes the result with no pending request.
            _state.value = _state.value?.copy(
                loading = ViewStateLoading(loading = false),
                request = AnalyzeViewState.ActionRequest.None,
                result = result
            )
        }
    }

    /**
     * The blocking view may be null and is passed on as given.
     */
    override fun blockUserWith(blockingView: AnalyzeRequirementBlockingView?) {
        _state.triggerAction(AnalyzeViewState.ActionRequest.BlockView(blockingView))
    }

    /**
     * Paid plan opens the Stripe store screen, business opens the Pinterest business upgrade URL,
     * and token carries a lambda for the observer to run instead of an intent.
     */
    override fun linkOutTo(context: Context?, requirement: AnalyzeViewState.Requirement) {
        // Set ViewState according to the missing requirement
        val action = when (requirement) {
            AnalyzeViewState.Requirement.PaidPlan -> AnalyzeViewState.ActionRequest.LinkOut(
                intent = StoreStripeActivity.newIntent(context, "pinterest analyze")
            )
            AnalyzeViewState.Requirement.Business -> AnalyzeViewState.ActionRequest.LinkOut(
                intent = UrlUtils.getUrlLaunchIntent(context, pinterestBusinessUpgradeUri, context?.getString(
                    R.string.create_business_account), true)
            )
            AnalyzeViewState.Requirement.Token -> AnalyzeViewState.ActionRequest.LinkOut(
                exec = {
                    context?.let {
                        // If the server setting disables in-app Pinterest linking, a dialog says
                        // linking needs the web; otherwise sign-in for linking starts. Nothing
                        // happens when context is null.
                        if(!SharedPreferencesManager.getInstance().serverSettings.isPinterestAccountLinkEnabled) {
                            MaterialAlertDialogBuilder( it )
                                    .setTitle(R.string.pinterest_account_link_requires_web_title)
                                    .setMessage(R.string.pinterest_account_link_requires_web_message)
                                    .setNegativeButton(R.string.ok) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                        } else {
                            SocialAccountManager.signInToLink(it, AccountType.pinterest, null, null)
                        }
                    }
                }
            )
        }
        _state.triggerAction(action)
    }

    /**
     * Used by both action methods: it stops loading and clears the result so the observer handles
     * only the request.
     */
    private fun MutableLiveData<PinterestAnalyzeViewState>.triggerAction(action: AnalyzeViewState.ActionRequest) {
        this.value = this.value?.copy(
            loading = ViewStateLoading(loading = false),
            request = action,
            result = AnalyzeViewState.Result.None
        )
    }

    companion object {
        @JvmStatic
        fun create(
                checkTokenUseCase: CheckTokenUsecase,
                getBusinessStatusUseCase: GetBusinessStatusUsecase,
                getUserPaidPlanStatusUseCase: GetUserPaidPlanStatusUsecase
        ): PinterestAnalyzeViewModel = PinterestAnalyzeViewModel(
                checkTokenUseCase,
                getBusinessStatusUseCase,
                getUserPaidPlanStatusUseCase
        )
    }
}
