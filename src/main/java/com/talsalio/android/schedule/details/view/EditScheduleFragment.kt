/*
 * Runs a schedule editing screen. onCreate loads the shared ScheduleStore from the fragment
 * arguments. The view model is built with the activity-scoped NavigationDispatcher and a resource
 * helper. Tapping completeEdit sends Save to the view model. Rendered state updates the host's
 * toolbar, and effects either finish the activity with a result or show a snackbar. onDestroy
 * empties the store unless the activity is only changing configuration.
 */
package com.talsalio.android.schedule.details.view

import am.planogr.corelib.model.Schedule
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.talsalio.android.arch.PGFragment
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.arch.toolbar.ToolbarCallbacks
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.databinding.FragmentEditScheduleBinding
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.base.resources.AndroidResourceHelper

class EditScheduleFragment :
    PGFragment<ScheduleEditViewState, ScheduleEditViewEvent, ScheduleEditViewEffect, ScheduleEditViewModel, FragmentEditScheduleBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditScheduleBinding =
        FragmentEditScheduleBinding::inflate

    /**
     * Set in onAttach only when the host context implements ToolbarCallbacks. Otherwise it stays
     * null, and renderViewState leaves the toolbar untouched.
     */
    private var toolbarUpdate: ToolbarCallbacks? = null

    /**
     * Read lazily on first use, which is in onCreate. It falls back to FullScheduleEdit when there
     * are no arguments or no "reason" entry.
     */
    private val editReason: EditReason by lazy {
        arguments?.getParcelable("reason") ?: EditReason.FullScheduleEdit
    }

    private val isPhotoEditorEnabled: Boolean by lazy {
        // False both when arguments are null and when the key is absent, since getBoolean defaults
        // to false.
        arguments?.getBoolean("photo_editor") ?: false
    }

    private val schedule: Schedule? by lazy {
        arguments?.getParcelable("schedule")
    }

    /**
     * activityViewModels gives every fragment of this activity the same NavigationDispatcher
     * instance.
     */
    private val navigator: NavigationDispatcher by activityViewModels()
    /**
     * The factory runs on first access. requireContext throws if the fragment is not attached, so
     * that access must come after onAttach.
     */
    override val viewModel: ScheduleEditViewModel by viewModels {
        ScheduleEditViewModelFactory(
            navigator,
            AndroidResourceHelper(requireContext())
        )
    }

    override fun childCachingView(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ToolbarCallbacks) {
            toolbarUpdate = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loads the shared ScheduleStore from the arguments before any event is processed, unless
        // it still holds the schedule being edited from before a recreation. A null schedule is
        // passed through unchanged.
        if (ScheduleStore.getSchedule() == null) ScheduleStore.load(schedule, editReason, isPhotoEditorEnabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.completeEdit.setOnClickListener { viewModel.process(ScheduleEditViewEvent.Save) }
    }

    override fun renderViewState(viewState: ScheduleEditViewState) {
        toolbarUpdate?.showUpArrow()
        toolbarUpdate?.setToolbarTitle(viewState.title)
    }

    override fun renderViewEffect(effect: ScheduleEditViewEffect) {
        when (effect) {
            is ScheduleEditViewEffect.Exit -> {
                // The result is set before finish so the calling activity receives effect.result
                // and effect.data.
                activity?.setResult(effect.result, effect.data)
                activity?.finish()
            }
            is ScheduleEditViewEffect.ShowSnackbar -> {
                val snackbar = Snackbar.make(binding.completeEdit, effect.message, effect.duration)
                // The action button is added only when a callback exists; otherwise the snackbar
                // shows just the message.
                if (effect.actionOnClick != null) {
                    snackbar.setAction(effect.actionLabel) { effect.actionOnClick.invoke() }
                }

                snackbar.show()
            }
        }
    }

    /**
     * Clears what onCreate loaded into ScheduleStore, so that shared state lasts only as long as
     * this fragment; a configuration change keeps it for the recreated fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true) ScheduleStore.clear()
    }
}
