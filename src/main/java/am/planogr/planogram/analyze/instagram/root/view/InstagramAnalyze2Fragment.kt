/*
 * Runs the Instagram analysis screen: it builds a repository for the active social account, wraps
 * it in three use cases for a view model, and hands four tab fragment factories to the shared
 * analyze base class. On resume it asks the view model to check access requirements. The resulting
 * state events are observed once the view exists and are routed to a loading, error, request or
 * result handler. An Allowed result hides progress and calls handleAllowedAccess. Errors show a
 * snackbar for a lost network or an error dialog otherwise.
 */
package am.planogr.planogram.analyze.instagram.root.view

import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.NetworkUnavailableException
import am.planogr.corelib.operators.Tuple3
import am.planogr.planogram.R
import am.planogr.planogram.analyze.AgnosticAnalyzeFragment
import am.planogr.planogram.analyze.AnalyzeTabFragment
import am.planogr.planogram.analyze.AnalyzeViewState
import am.planogr.planogram.analyze.instagram.root.repository.InstagramAnalyzeRepositoryImpl
import am.planogr.planogram.analyze.instagram.tabs.audience.view.InstagramAnalyzeAudienceFragment
import am.planogr.planogram.analyze.instagram.tabs.engagement.view.InstagramAnalyzeEngagementFragment
import am.planogr.planogram.analyze.instagram.tabs.posts.view.InstagramAnalyzePostsFragment
import am.planogr.planogram.analyze.instagram.tabs.stories.view.InstagramAnalyzeStoriesFragment
import am.planogr.planogram.analyze.usecases.CheckTokenUsecase
import am.planogr.planogram.analyze.usecases.GetBusinessStatusUsecase
import am.planogr.planogram.analyze.usecases.GetUserPaidPlanStatusUsecase
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.listener.OnBackPressedListener
import am.planogr.planogram.manager.SocialAccountManager

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.google.android.material.snackbar.Snackbar

import kotlin.jvm.JvmStatic

class InstagramAnalyze2Fragment : AgnosticAnalyzeFragment<ViewBinding>(), OnBackPressedListener {

    companion object Factory {

        @JvmStatic
        fun newInstance(): InstagramAnalyze2Fragment {
            // Sets an empty Bundle so arguments is non-null from the start.
            return InstagramAnalyze2Fragment().apply { arguments = Bundle() }
        }
    }

    /**
     * Created on first access and null if the fragment has no context then. The cast throws
     * ClassCastException when the active account's first element is not an InstagramUser.
     */
    private val repository: InstagramAnalyzeRepositoryImpl? by lazy {
        context?.let {
            InstagramAnalyzeRepositoryImpl(
                    it,
                    SocialAccountManager.getActiveAccount()._1
                            as InstagramUser
            )
        }
    }

    /**
     * Null whenever repository is null. ViewModelProvider keeps one instance for this fragment
     * across configuration changes, so the factory lambda only runs when no stored instance exists
     * yet.
     */
    override val platformViewModel: InstagramAnalyzeViewModel? by lazy {

        repository?.let {
            ViewModelProvider(
                    this,
                    BaseViewModelFactory {
                        InstagramAnalyzeViewModel.create(
                                CheckTokenUsecase(it),
                                GetBusinessStatusUsecase(it),
                                GetUserPaidPlanStatusUsecase(it))
                    })[InstagramAnalyzeViewModel::class.java]
        }
    }

    /**
     * The getter builds a new list on every access. Each lambda reads isContentAllowed when the
     * tab is created, not when the list is built.
     */
    override val tabs: List<Tuple3<String, Boolean, () -> AnalyzeTabFragment<out ViewBinding>>>
        get() = listOf(
                Tuple3("audience", true) { InstagramAnalyzeAudienceFragment.newInstance(isContentAllowed) },
                Tuple3("engagement", false) { InstagramAnalyzeEngagementFragment.newInstance(isContentAllowed) },
                Tuple3("posts", true) { InstagramAnalyzePostsFragment.newInstance(isContentAllowed) },
                Tuple3("stories", false) { InstagramAnalyzeStoriesFragment.newInstance(isContentAllowed) }
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // launchWhenStarted runs the block once, the first time the lifecycle reaches STARTED;
        // later restarts do not repeat it.
        lifecycleScope.launchWhenStarted {
            whenStarted()
        }

        // Likewise, whenResumed runs once per fragment instance, not on every resume, so the
        // requirement check is not re-sent on each return to this screen.
        lifecycleScope.launchWhenResumed {
            whenResumed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        whenViewCreated(view, savedInstanceState)

        observe()
    }

    private fun whenStarted() {

    }

    private fun whenViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    private fun whenResumed() {
        // checking requirements to get access to analyze
        platformViewModel?.checkRequirements()
    }

    // region observing

    private fun observe() {

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again with the next view.
        platformViewModel?.state?.observe(viewLifecycleOwner) { event ->

            // if there is no any new event, do nothing
            if (event == null) return@observe

            // get the handled content only
            val viewState = event.content()
                    ?: return@observe

            // Only the first matching branch runs. For example, a state with loading true and
            // result Allowed only shows progress; a state with errors and a request only handles
            // the errors.
            when {
                viewState.loading.loading -> {
                    handleLoading(viewState.loading)
                }
                viewState.error.hasErrors() -> {
                    handleErrors(viewState.error)
                }
                viewState.request != AnalyzeViewState.ActionRequest.None -> {
                    handleRequest(viewState.request)
                }
                viewState.result != AnalyzeViewState.Result.None -> {
                    handleResult(viewState.result)
                }
            }
        }
    }

    // endregion

    // region state handle

    private fun handleLoading(loader: ViewStateLoading) {
        // Prefers the literal message, then the string resource, and falls back to "Loading". If a
        // resource id is set but there is no context, null is passed.
        showBlockingProgressDialog(
                when {
                    loader.message != null -> {
                        loader.message
                    }
                    loader.messageResId != null -> {
                        context?.getString(loader.messageResId)
                    }
                    else -> "Loading"
                }
        )
    }

    private fun handleResult(result: AnalyzeViewState.Result) {

        // Progress is hidden for every result; NotAllowed does nothing beyond that.
        hideProgress()

        when (result) {
            is AnalyzeViewState.Result.Allowed -> {
                handleAllowedAccess()
            }
            is AnalyzeViewState.Result.NotAllowed -> {

            }
            AnalyzeViewState.Result.None -> Unit
        }
    }

    private fun handleRequest(request: AnalyzeViewState.ActionRequest) {

    }

    private fun handleErrors(errors: ViewStateError) {

        hideProgress()

        errors.exception?.printStackTrace()

        // A network failure gets a short snackbar on root instead of a dialog.
        if (errors.exception is NetworkUnavailableException) {
            Snackbar.make(root, R.string.check_internet, Snackbar.LENGTH_SHORT).show()
        } else {
            // Without a context no dialog is shown and the error is only printed.
            context?.let {
                showErrorDialog(
                        errors.title,
                        errors.message(it)
                ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
            }
        }
    }

    // endregion

    override fun onBackPressed(): Boolean {
        // Closes the whole host activity, and returning true marks the back press as consumed.
        activity?.finish()
        return true
    }
}
