/*
 * Shows an activity feed of cards in a RecyclerView, backed by a view model built from a feed
 * repository, a comments repository, a URL handler and a card-state handler. Adapter clicks,
 * pull-to-refresh and active social account changes all become FeedViewEvents sent to that view
 * model. It answers with view states, drawn by renderViewState, and one-off effects, handled by
 * renderViewEffect. Scroll position is passed to the activity-scoped ProfileViewModel, which lets
 * the enclosing profile screen turn its own scrolling on or off. Effects drive the loading
 * shimmer, social sign-in flows and navigation to the editor.
 */
package am.planogr.planogram.feed.activity.view

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GatewayManager
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.auth.NoOpSignInWithSocialAccountDispatcher
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram
import am.planogr.planogram.architecture.PGBaseFragment
import am.planogr.planogram.databinding.FragmentProfileFeedBinding
import am.planogr.planogram.feed.activity.comments.repository.RealCommentsRepository
import am.planogr.planogram.feed.activity.data.impl.DataStoreCardStateHandler
import am.planogr.planogram.feed.activity.repository.RealActivityFeedRepository
import am.planogr.planogram.feed.activity.view.adapter.FeedCardAdapter
import am.planogr.planogram.feed.profile.ProfileViewEvent
import am.planogr.planogram.feed.profile.ProfileViewModel
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.utils.extensions.addItemDecorations
import am.planogr.planogram.utils.extensions.displayMetrics
import am.planogr.planogram.utils.extensions.doOnScrollChanged
import am.planogr.planogram.view.decorations.SpaceItemDecoration
import am.planogr.planogram.web.TalsalioUrlHandler
import am.planogr.planogram.web.WebDispatcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController

import com.talsalio.android.arch.extensions.handleBackPresses
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.shared.data.AccountType
import com.talsalio.shared.domain.Gateway
import com.talsalio.ui.px

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(PGBaseFragment::class)
class FeedFragment :
    Hilt_FeedFragment<FeedViewState, FeedViewEvent, FeedViewEffect, ActivityFeedViewModel, FragmentProfileFeedBinding>() {

    @Inject lateinit var gateway: Gateway

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileFeedBinding =
        FragmentProfileFeedBinding::inflate

    private val navigator by activityViewModels<NavigationDispatcher>()

    private val accounts by lazy { AccountManager.getInstance() }

    /**
     * The feed repository takes its gateway from the GatewayManager singleton, while the comments
     * repository below uses the injected gateway field.
     */
    private val repository: RealActivityFeedRepository by lazy {
        RealActivityFeedRepository(accounts, GatewayManager.getInstance())
    }

    private val commentsRepository: RealCommentsRepository by lazy {
        RealCommentsRepository(accounts, gateway)
    }

    /**
     * The factory lambda runs only when viewModel is first read. The host activity must implement
     * WebDispatcher, or the cast throws a ClassCastException.
     */
    override val viewModel by viewModels<ActivityFeedViewModel> {
        ActivityFeedViewModelFactory(
            navigator,
            run {
                val dispatcher = requireActivity() as WebDispatcher
                TalsalioUrlHandler(dispatcher)
            },
            repository,
            commentsRepository,
            DataStoreCardStateHandler,
        )
    }

    private val profileViewModel by activityViewModels<ProfileViewModel>()

    /**
     * This is lazy because it needs an attached activity to read the display width. Being a
     * fragment field, the same adapter survives view recreation.
     */
    private val adapter by lazy {
        val width = requireActivity().displayMetrics().width()
        FeedCardAdapter(width).apply {
            onCallToActionClicked = {
                viewModel.process(FeedViewEvent.Navigate(it))
            }
            onDismissClicked = {
                viewModel.process(FeedViewEvent.Dismiss(it))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.feed.adapter = adapter
        // The 20 px header and footer spacings pad the list ends. The 4 px spacing is limited to
        // top and bottom gaps between inner items.
        binding.feed.addItemDecorations(
            SpaceItemDecoration(20.px).apply {
                header = true
            },
            SpaceItemDecoration(20.px).apply {
                footer = true
            },
            SpaceItemDecoration(4.px).apply {
                topBottomOnly = true
                innerOnly = true
            },
        )
        // canScrollVertically(-1) is false only when the list is at its top. Only then may the
        // parent profile scroll. The isAdded check skips callbacks that arrive after the fragment
        // is detached.
        binding.feed.doOnScrollChanged {
            if (isAdded) {
                if (!it.canScrollVertically(-1)) {
                    profileViewModel.process(ProfileViewEvent.EnableScroll)
                } else {
                    profileViewModel.process(ProfileViewEvent.DisableScroll)
                }
            }
        }
        binding.swipe.setOnRefreshListener {
            // The swipe spinner is dismissed at once, so any loading indicator must come from
            // effects the view model emits.
            binding.swipe.isRefreshing = false
            viewModel.process(FeedViewEvent.Refresh)
        }
        // Because it is bound to viewLifecycleOwner, this observer stops when the view is
        // destroyed, and each account switch reloads the feed.
        SocialAccountManager.activeAccountChanges().observe(viewLifecycleOwner) {
            viewModel.process(FeedViewEvent.Refresh)
        }
        handleBackPresses()
    }

    override fun onDestroyView() {
        // Clears the adapter so the RecyclerView being destroyed is no longer held by the
        // longer-lived fragment.
        binding.feed.adapter = null
        super.onDestroyView()
    }

    override fun renderViewState(viewState: FeedViewState) {
        adapter.submitList(viewState.cards)
        // Every state with error set restarts the fade from alpha 0 to 1 over 300 ms, even if the
        // error view is already shown.
        if (viewState.error) {
            binding.error.run {
                alpha = 0f
                visibility = VISIBLE
                animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start()
            }
        } else {
            binding.error.visibility = GONE
        }
    }

    override fun renderViewEffect(effect: FeedViewEffect) {
        when (effect) {
            FeedViewEffect.ShowLoading -> {
                // ShowLoading hides both the list and the error view in favour of the shimmer.
                // HideLoading reverses this for the list but leaves the error view hidden until
                // the next view state.
                binding.feed.visibility = GONE
                binding.error.visibility = GONE
                binding.shimmerScrollParent.visibility = VISIBLE
                binding.shimmer.shimmer.visibility = VISIBLE
                binding.shimmer.shimmer.startShimmer()
            }
            FeedViewEffect.HideLoading -> {
                binding.shimmer.shimmer.run {
                    stopShimmer()
                    visibility = GONE
                }
                binding.shimmerScrollParent.visibility = GONE
                binding.feed.visibility = VISIBLE
            }

            is FeedViewEffect.IgAuthLink -> {
                // A link request starts Instagram sign-in with no result callback.
                SignInWithInstagram(requireActivity(), effect.signInRequest).start()
            }
            is FeedViewEffect.IgAuthReauth -> {
                // A reauth request keeps the no-op dispatcher's default handling, and on success
                // it also refreshes the feed.
                SignInWithInstagram(requireActivity(), effect.signInRequest).start(object: NoOpSignInWithSocialAccountDispatcher() {
                    override fun onSuccess(result: String?) {
                        super.onSuccess(result)
                        viewModel.process(FeedViewEvent.Refresh)
                    }
                })
            }
            FeedViewEffect.PinterestAuth -> {
                SocialAccountManager.signInToLink(requireContext(), AccountType.pinterest)
            }
            FeedViewEffect.OpenEditor -> {
                val activity = requireActivity()
                // Navigates using the activity's nav_host controller, not the controller that owns
                // this fragment.
                activity.findNavController(R.id.nav_host).navigate(R.id.action_goto_editor)
            }
        }
    }
}
