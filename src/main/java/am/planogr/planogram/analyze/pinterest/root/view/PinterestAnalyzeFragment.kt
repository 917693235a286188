/*
 * Shows the Pinterest analytics screen, with pins, boards and overview tabs placed behind three
 * requirements: a valid token, a business account and a paid plan. A repository built from the
 * context and the active account feeds a view model made from three use cases. The fragment
 * observes that view model's state once its view exists and asks for a requirement check on every
 * resume. Each state update is handled in order of priority: loading, then error, then action
 * request, then result. A NotAllowed result picks one of three blocker views and hands it to the
 * view model, while BlockView requests put a view on screen through blockWith.
 */
package am.planogr.planogram.analyze.pinterest.root.view

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.operators.Tuple3
import am.planogr.planogram.R
import am.planogr.planogram.analyze.AgnosticAnalyzeFragment
import am.planogr.planogram.analyze.AnalyzeTabFragment
import am.planogr.planogram.analyze.AnalyzeViewState
import am.planogr.planogram.analyze.pinterest.root.repository.PinterestAnalyzeRepositoryImpl
import am.planogr.planogram.analyze.pinterest.tabs.boards.view.PinterestAnalyzeBoardsFragment
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.PinterestAnalyzeOverviewFragment
import am.planogr.planogram.analyze.pinterest.tabs.pins.view.PinterestAnalyzePinsFragment
import am.planogr.planogram.analyze.usecases.CheckTokenUsecase
import am.planogr.planogram.analyze.usecases.GetBusinessStatusUsecase
import am.planogr.planogram.analyze.usecases.GetUserPaidPlanStatusUsecase
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.listener.OnBackPressedListener
import am.planogr.planogram.manager.SocialAccountManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

class PinterestAnalyzeFragment : AgnosticAnalyzeFragment<ViewBinding>(), OnBackPressedListener {

    companion object Factory {
        @JvmStatic
        fun newInstance() = PinterestAnalyzeFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The repository is null if it is first read while no context is attached, and the lazy
     * delegate keeps that null for the life of the fragment. The account is null when the active
     * account is not a PinterestAccount.
     */
    private val repository by lazy {
        context?.let {
            PinterestAnalyzeRepositoryImpl(
                context = it,
                account = (SocialAccountManager.getActiveAccount()._1 as? PinterestAccount)
            )
        }
    }

    /**
     * The view model is null whenever the repository is null. The provider is scoped to this
     * fragment, so the factory runs only when the fragment's store holds no instance yet.
     */
    override val platformViewModel by lazy {
        repository?.let { repo ->
            ViewModelProvider(this, BaseViewModelFactory {
                PinterestAnalyzeViewModel.create(
                    CheckTokenUsecase(repo),
                    GetBusinessStatusUsecase(repo),
                    GetUserPaidPlanStatusUsecase(repo)
                )
            })[PinterestAnalyzeViewModel::class.java]
        }
    }

    /**
     * The three blockers differ only in their strings and in the Requirement passed to linkOutTo.
     * Each is built on first use and then reused.
     */
    private val businessBlocker by lazy {
        context?.let {
            AnalyzeRequirementBlockingView(it).apply {
                handleLayout {
                    setTitle(R.string.pinterest_analyze_blocker_business_title)
                    setDescription(R.string.pinterest_analyze_blocker_business_description)
                    setActionText(R.string.pinterest_analyze_blocker_business_button_label)
                    onRequirementMeetListener = object : AnalyzeRequirementBlockingView.OnRequirementMeetListener {
                        override fun linkOut() {
                            platformViewModel?.linkOutTo(context, AnalyzeViewState.Requirement.Business)
                        }
                    }
                }
            }
        }
    }

    private val paidPlanBlocker by lazy {
        context?.let {
            AnalyzeRequirementBlockingView(it).apply {
                handleLayout {
                    setTitle(R.string.pinterest_analyze_blocker_paid_title)
                    setDescription(R.string.pinterest_analyze_blocker_paid_description)
                    setActionText(R.string.pinterest_analyze_blocker_paid_button_label)
                    onRequirementMeetListener = object : AnalyzeRequirementBlockingView.OnRequirementMeetListener {
                        override fun linkOut() {
                            platformViewModel?.linkOutTo(context, AnalyzeViewState.Requirement.PaidPlan)
                        }
                    }
                }
            }
        }
    }

    private val tokenBlocker by lazy {
        context?.let {
            AnalyzeRequirementBlockingView(it).apply {
                handleLayout {
                    setTitle(R.string.pinterest_analyze_blocker_token_title)
                    setDescription(R.string.pinterest_analyze_blocker_token_description)
                    setActionText(R.string.pinterest_analyze_blocker_token_button_label)
                    onRequirementMeetListener = object : AnalyzeRequirementBlockingView.OnRequirementMeetListener {
                        override fun linkOut() {
                            platformViewModel?.linkOutTo(context, AnalyzeViewState.Requirement.Token)
                        }
                    }
                }
            }
        }
    }

    /**
     * Back always finishes the hosting activity and returns true, so the event counts as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    /**
     * The getter builds a new list on each read. Tab fragments are created only when a factory
     * lambda is invoked, so isContentAllowed is read at that moment, not when the list is built.
     */
    override val tabs: List<Tuple3<String, Boolean, () -> AnalyzeTabFragment<*>>>
        get() = listOf(
            Tuple3(
                "pins",
                true,
                { PinterestAnalyzePinsFragment.newInstance(isContentAllowed) }
            ),
            Tuple3(
                "boards",
                true,
                { PinterestAnalyzeBoardsFragment.newInstance(isContentAllowed) }
            ),
            Tuple3(
                "overview",
                true,
                { PinterestAnalyzeOverviewFragment.newInstance(isContentAllowed) }
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is tied to viewLifecycleOwner, so the observer goes away with the view and
        // is added again when the view is recreated.
        observe()
    }

    override fun onResume() {
        super.onResume()
        // Checks run again on each resume, for example after the user returns from a link-out, so
        // a requirement met outside the app is picked up.
        platformViewModel?.checkRequirements()
    }

    private fun observe() {
        platformViewModel?.state?.observe(viewLifecycleOwner) {
            it?.let {
                // Only the first matching branch runs. A state that is loading and also has errors
                // shows only the loading dialog, and a result is handled only when nothing is
                // loading, there are no errors and the request is None.
                when {
                    it.loading.loading -> showLoadingDialog()
                    it.error.hasErrors() -> handleError(it.error)
                    it.request != AnalyzeViewState.ActionRequest.None -> handleRequest(it.request)
                    it.result != AnalyzeViewState.Result.None -> handleResult(it.result)
                }
            }
        }
    }

    private fun handleError(error: ViewStateError) {
        // The error is not read. Its only effect is to clear the progress indicator.
        hideProgress()
    }

    private fun handleRequest(actionRequest: AnalyzeViewState.ActionRequest) {
        hideProgress()
        when (actionRequest) {
            is AnalyzeViewState.ActionRequest.CheckRequirements -> {
                // A CheckRequirements request starts a new check, and its outcome comes back
                // through the observed state.
                platformViewModel?.checkRequirements()
            }
            is AnalyzeViewState.ActionRequest.BlockView -> {
                blockWith(actionRequest.view)
                // Once shown, the view is dropped from the view model's state, which outlives this
                // screen's views and activity.
                actionRequest.view?.let { platformViewModel?.blockUserWith(null) }
            }
            is AnalyzeViewState.ActionRequest.LinkOut -> {
                actionRequest.apply {
                    when {
                        // exec takes priority over intent. If both are null, nothing happens.
                        exec != null -> exec.invoke()
                        intent != null -> startActivity(intent)
                    }
                }
            }
            else -> {}
        }
    }

    private fun handleResult(result: AnalyzeViewState.Result) {
        when (result) {
            is AnalyzeViewState.Result.Allowed -> {
                hideProgress()
                handleAllowedAccess()
            }
            is AnalyzeViewState.Result.NotAllowed -> {
                hideProgress()
                // The when over reason has no else branch, so every Requirement value must map to
                // a blocker. The chosen blocker may be null if no context was attached when it was
                // first built.
                platformViewModel?.blockUserWith(
                    when (result.reason) {
                        AnalyzeViewState.Requirement.Business -> businessBlocker
                        AnalyzeViewState.Requirement.PaidPlan -> paidPlanBlocker
                        AnalyzeViewState.Requirement.Token -> tokenBlocker
                    }
                )
            }
            // None needs no action, and the observer never routes None here anyway.
            AnalyzeViewState.Result.None -> Unit
        }
    }

    private fun showLoadingDialog() {
        // This dialog stays up until a later error, request or result calls hideProgress.
        showBlockingProgressDialog(R.string.loading)
    }

}
