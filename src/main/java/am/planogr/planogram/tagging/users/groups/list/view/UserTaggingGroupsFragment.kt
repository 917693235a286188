/*
 * Hosts a screen where user tags are placed on a photo and tag groups are listed, created, edited
 * and applied. Every tap, menu choice, back press and returned result is turned into a
 * UserTagGroupsViewEvent for a view model scoped to the activity. The view model answers through
 * renderViewState, which redraws the tags, counter and group list, and renderViewEffect, which
 * handles one-off work such as dialogs, tooltips, snack bars, image loading, navigation and
 * finishing with a result. A schedule passed in the arguments is loaded into ScheduleStore before
 * the Load event is sent, so the view model can read it when loading starts.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleTag
import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGBaseFragment
import am.planogr.planogram.databinding.FragmentUserTaggingGroupsBinding
import am.planogr.planogram.tagging.users.groups.models.UserTagResult
import am.planogr.planogram.tagging.users.single.view.UserTaggingLayout
import am.planogr.planogram.users.view.UserSearchActivity
import am.planogr.planogram.utils.OriginalImageLoader
import am.planogr.planogram.utils.extensions.retrieveExtra

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter

import com.google.android.material.textview.MaterialTextView
import com.talsalio.android.arch.extensions.doOnWindowFocusChange
import com.talsalio.android.arch.extensions.finishWith
import com.talsalio.android.arch.extensions.handleBackPresses
import com.talsalio.android.arch.extensions.handleNavSavedStateResult
import com.talsalio.android.arch.extensions.showSnackBar
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.view.tips.OnTooltipDismissListener
import com.talsalio.android.view.tips.Tooltips

/**
 * The type parameters bind this fragment to its state, event and effect types, its view model and
 * its view binding.
 */
internal class UserTaggingGroupsFragment :
    PGBaseFragment<UserTagGroupsViewState, UserTagGroupsViewEvent, UserTagGroupsViewEffect, UserTagGroupsViewModel, FragmentUserTaggingGroupsBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserTaggingGroupsBinding =
        FragmentUserTaggingGroupsBinding::inflate

    companion object {
        /**
         * Sent with startActivityForResult when opening user search, and checked in
         * onActivityResult so results from other requests are ignored.
         */
        const val REQUEST_USER_SEARCH = 9898
    }

    private val navigator by activityViewModels<NavigationDispatcher>()
    /**
     * Both this view model and the navigator are scoped to the activity, so they outlive view
     * recreation and are shared with other fragments of the same activity; the factory passes the
     * navigator in.
     */
    override val viewModel: UserTagGroupsViewModel by activityViewModels {
        UserTagGroupsViewModelFactory(navigator)
    }

    /**
     * Lazy, so the callbacks are attached once, on first use in onViewCreated, and each one only
     * forwards an event.
     */
    private val groupsAdapter by lazy {
        UserTagGroupsListAdapter().apply {
            onGroupSelected = {
                viewModel.process(UserTagGroupsViewEvent.OnTagGroupAdd(it))
            }
            onEditRequested = {
                viewModel.process(UserTagGroupsViewEvent.OnEditTagGroup(it))
            }
            // Only the first group row is reported; the view model receives that row's view with
            // OnListRendered.
            onRenderedItem = { index, view ->
                if (index == 0) {
                    viewModel.process(UserTagGroupsViewEvent.OnListRendered(view))
                }
            }
        }
    }

    /**
     * Holds either nothing or a single title row; renderViewState decides which.
     */
    private val headerAdapter by lazy { HeaderAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCloseButton()
        // Runs on every view creation, so the store is reloaded from the argument each time; with
        // no "schedule" argument the store is left as it is.
        arguments?.getParcelable<Schedule>("schedule")?.also {
            ScheduleStore.load(it, EditReason.FullScheduleEdit, false)
        }
        binding.taggingLayout.apply {
            setTapToDeleteEnabled(true)
            // A tap on the photo reports its coordinates; the view model can answer with
            // NavigateToUserSearch, which carries the same coordinates.
            setListener { x, y ->
                viewModel.process(UserTagGroupsViewEvent.OnPhotoTapped(x, y))
            }
            setUpdateListener(object : UserTaggingLayout.UpdateListener {
                override fun onTagRelocated(tag: ScheduleTag) {
                    viewModel.process(UserTagGroupsViewEvent.OnTagMoved(tag))
                }

                override fun onTagRemoved(tag: ScheduleTag) {
                    viewModel.process(UserTagGroupsViewEvent.OnTagRemoved(tag))
                }
            })
        }
        // Receives the outcome of the tag sheet, delivered through the saved state of this
        // destination under "tag-sheet"; a saved group becomes OnGroupUpdated and a deleted one
        // becomes OnGroupDeleted.
        handleNavSavedStateResult<UserTagResult>(R.id.tag_user_groups, "tag-sheet") {
            when (it) {
                is UserTagResult.Saved -> {
                    viewModel.process(UserTagGroupsViewEvent.OnGroupUpdated(it.group))
                }
                is UserTagResult.Deleted -> {
                    viewModel.process(UserTagGroupsViewEvent.OnGroupDeleted(it.group))
                }
            }
        }
        // Back presses are routed to the view model, so it chooses the response, for example an
        // Exit effect or a dialog.
        handleBackPresses(false) {
            viewModel.process(UserTagGroupsViewEvent.OnBackPressed)
        }
        binding.groups.apply {
            // The header comes first, so whenever the title row is shown, group positions in the
            // list are shifted by one.
            adapter = ConcatAdapter(headerAdapter, groupsAdapter)
            addItemDecoration(
                ListDividerItemDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider
                    )
                )
            )
        }
        // Keep the list's last items clear of the bottom bar
        binding.bar.handleLayout { bar ->
            val currentParams = binding.groups.layoutParams as ViewGroup.LayoutParams
            // The bar's height is only known once it has been laid out, which is why this runs
            // inside handleLayout.
            binding.groups.setPadding(
                binding.groups.paddingLeft,
                binding.groups.paddingTop,
                binding.groups.paddingRight,
                binding.bar.height
            )
            // Assigning the layout params again, even as the same object, requests a new layout so
            // the new padding takes effect.
            binding.groups.layoutParams = currentParams
        }
        binding.createGroup.setOnClickListener {
            viewModel.process(UserTagGroupsViewEvent.OnCreateTagGroupClicked)
        }

        binding.tagHelp.setOnClickListener {
            Tooltips.show(
                requireContext(),
                getString(R.string.user_tagging_groups_help),
                anchor = it,
                gravity = Gravity.END,
            )
        }

        // Sent last, once the listeners, adapters and store are ready, so anything the view model
        // emits in response can be rendered.
        viewModel.process(UserTagGroupsViewEvent.Load)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_edit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the Done item; any other item is passed to the default handling.
        return if (item.itemId == R.id.item_done) {
            viewModel.process(UserTagGroupsViewEvent.OnDoneClicked)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun renderViewState(viewState: UserTagGroupsViewState) {
        binding.hintPrompt.visibility =
            if (viewState.showTapPhoto) View.VISIBLE else View.GONE
        binding.taggingLayout.setTags(viewState.currentTags)
        // Shows how many tags are currently placed, for example "@: 3" for three tags.
        binding.tagCounter.text = "@: ${viewState.currentTags.size}"
        // The title row is dropped when there are no groups, so an empty list shows no heading.
        if (viewState.groups.isEmpty()) {
            headerAdapter.submitList(emptyList())
        } else {
            headerAdapter.submitList(listOf(Header(getString(R.string.tag_groups))))
        }
        groupsAdapter.submitList(viewState.groups)
        binding.groups.handleLayout {
            // Position 1 counts the header, so this is the first group's row, found only after
            // layout. If fewer rows are laid out, nothing is sent.
            binding.groups.layoutManager?.findViewByPosition(1)?.findViewById<MaterialTextView>(R.id.name)
                ?.let { view ->
                    viewModel.process(UserTagGroupsViewEvent.OnListRendered(view))
                }
        }
    }

    override fun renderViewEffect(effect: UserTagGroupsViewEffect) {
        // The trailing let turns this when into an expression, so the compiler requires every
        // effect type to be handled.
        when (effect) {
            is UserTagGroupsViewEffect.LoadImage -> {
                // The photo is drawn into the tagging layout's own image view, under the tags.
                OriginalImageLoader.getInstance()
                    .load(requireContext(), effect.asset, binding.taggingLayout.imageView)
            }
            is UserTagGroupsViewEffect.ShowDialog -> {
                // The dialog's button runs the effect's optional callback; when that callback is
                // null, nothing else happens.
                showErrorDialog(
                    titleResId = effect.titleResId,
                    messageResId = effect.messageResId,
                    listener = { _, _ ->
                        effect.onClick?.invoke()
                    })
            }
            is UserTagGroupsViewEffect.ShowDialogFormatted -> {
                // A null title resource gives a message-only dialog; otherwise the title is
                // resolved from resources first.
                if (effect.titleResId == null) {
                    showErrorDialog(message = effect.message, listener = { _, _ ->
                        effect.onClick?.invoke()
                    })
                } else {
                    showErrorDialog(
                        title = getString(effect.titleResId),
                        message = effect.message,
                        listener = { _, _ ->
                            effect.onClick?.invoke()
                        })
                }
            }
            is UserTagGroupsViewEffect.ShowTooltip -> {
                // Shown only after the window's focus changes, anchored above the create button;
                // dismissing it reports OnFeatureSeen.
                doOnWindowFocusChange {
                    Tooltips.show(
                        requireContext(),
                        effect.message,
                        anchor = binding.createGroup,
                        gravity = Gravity.TOP,
                        onDismiss = object : OnTooltipDismissListener {
                            override fun onDismiss() {
                                viewModel.process(UserTagGroupsViewEvent.OnFeatureSeen)
                            }
                        },
                    )
                }
            }
            is UserTagGroupsViewEffect.ShowSnack -> {
                // Kept in currentSnack so that dismissSnack can close it later; the snack is
                // anchored above the create button.
                currentSnack = showSnackBar(
                    binding.coordinator,
                    binding.createGroup,
                    effect.message,
                    effect.duration,
                    effect.action,
                    effect.onClick
                )
            }
            UserTagGroupsViewEffect.HideProgress -> {
                // The progress indicator and the group list are never visible together;
                // ShowProgress reverses this swap.
                binding.progress.visibility = View.GONE
                binding.groups.visibility = View.VISIBLE
            }
            UserTagGroupsViewEffect.ShowProgress -> {
                binding.progress.visibility = View.VISIBLE
                binding.groups.visibility = View.GONE
            }
            UserTagGroupsViewEffect.Exit -> {
                // Leaves without returning any data to the caller.
                activity?.finishWith(Activity.RESULT_CANCELED)
            }
            is UserTagGroupsViewEffect.SaveTags -> {
                // The caller reads the edited schedule and the groups used from these two extras.
                val res = Intent().apply {
                    putExtra("result_schedule", effect.schedule)
                    putExtra("result_used_groups", effect.groupsUsed)
                }
                finishWith(Activity.RESULT_OK, res)
            }
            is UserTagGroupsViewEffect.NavigateToUserSearch -> {
                // The tap coordinates travel with the request; the result is expected to return
                // them as "request_at_x" and "request_at_y".
                startActivityForResult(
                    UserSearchActivity.newIntent(requireContext(), effect.x, effect.y),
                    REQUEST_USER_SEARCH
                )
            }
            UserTagGroupsViewEffect.DismissSnack -> {
                dismissSnack()
            }
            is UserTagGroupsViewEffect.ShowApplyTooltip -> {
                doOnWindowFocusChange {
                    // Waits for the anchor to be laid out, so the tooltip is placed against its
                    // measured position.
                    effect.anchor.handleLayout {
                        Tooltips.show(
                            requireContext(),
                            effect.message,
                            anchor = effect.anchor,
                            gravity = Gravity.TOP,
                            onDismiss = object : OnTooltipDismissListener {
                                override fun onDismiss() {
                                    viewModel.process(UserTagGroupsViewEvent.OnHowToApplySeen)
                                }
                            },
                        )
                    }
                }
            }
        }.let { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled searches and other request codes are ignored. When an extra or the whole
        // intent is missing, the user falls back to "" and each coordinate falls back to -1.0f.
        if (requestCode == REQUEST_USER_SEARCH && resultCode == Activity.RESULT_OK) {
            viewModel.process(
                UserTagGroupsViewEvent.OnUserAddedFromSearch(
                    user = data.retrieveExtra("result_selected_user", "") ?: "",
                    x = data.retrieveExtra("request_at_x", -1.0f) ?: -1.0f,
                    y = data.retrieveExtra("request_at_y", -1.0f) ?: -1.0f
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a snack bar that is still showing, so it does not remain once the view is gone.
        dismissSnack()
    }

    private fun dismissSnack() {
        // currentSnack is set back to null only when the snack was still showing; otherwise the
        // reference is kept.
        currentSnack?.let {
            if (it.isShown) {
                it.dismiss()
                currentSnack = null
            }
        }
    }
}
