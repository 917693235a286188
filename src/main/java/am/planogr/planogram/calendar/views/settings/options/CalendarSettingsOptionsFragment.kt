/*
 * Shows a list of calendar setting options and opens one of two calendar settings screens when an
 * option is tapped. A repository built from the fragment's context feeds a view model created
 * through a factory. Once its view exists, the fragment sends that view model a Load event, and on
 * each tap it sends a Navigate event carrying whatever the adapter's click callback passes. Each
 * view state replaces the adapter's list. Each navigation effect swaps the screen in
 * R.id.container.
 */
package am.planogr.planogram.calendar.views.settings.options

import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.planogram.Constants
import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGBaseFragment
import am.planogr.planogram.calendar.views.settings.CalendarSettingsFragment
import am.planogr.planogram.calendar.views.settings.options.CalendarSettingsOptionViewEffect.HideLoading
import am.planogr.planogram.calendar.views.settings.options.CalendarSettingsOptionViewEffect.NavigateToCalendarSocialSettings
import am.planogr.planogram.calendar.views.settings.options.CalendarSettingsOptionViewEffect.NavigateToFirstDayOfWeek
import am.planogr.planogram.calendar.views.settings.options.CalendarSettingsOptionViewEffect.ShowLoading
import am.planogr.planogram.calendar.views.settings.options.adapter.CalendarSettingsOptionAdapter
import am.planogr.planogram.calendar.views.settings.options.firstweekday.CalendarSettingsWeekDaysFragment
import am.planogr.planogram.databinding.FragmentCalendarSettingsOptionsBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.talsalio.android.arch.toolbar.ToolbarCallbacks
import com.talsalio.base.resources.AndroidResourceHelper

class CalendarSettingsOptionsFragment :
    PGBaseFragment<CalendarSettingsOptionViewState, CalendarSettingsOptionViewEvent, CalendarSettingsOptionViewEffect, CalendarSettingsOptionViewModel, FragmentCalendarSettingsOptionsBinding>() {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarSettingsOptionsBinding =
        FragmentCalendarSettingsOptionsBinding::inflate

    /**
     * Built lazily because requireContext throws until the fragment is attached; its first access
     * comes from the view model factory below.
     */
    private val repository: CalendarSettingsOptionRepositoryImpl by lazy {
        CalendarSettingsOptionRepositoryImpl(AndroidResourceHelper(this.requireContext()))
    }

    /**
     * The factory runs only when no view model is stored yet, so after recreation the retained
     * view model keeps its first repository and this one is never built.
     */
    override val viewModel: CalendarSettingsOptionViewModel by viewModels {
        CalendarSettingsOptionViewModelFactory(repository)
    }

    /**
     * A click only emits a Navigate event; the screen changes solely through effects handled in
     * renderViewEffect.
     */
    private val adapter: CalendarSettingsOptionAdapter by lazy {
        CalendarSettingsOptionAdapter().apply {
            onItemClick = {
                viewModel.process(CalendarSettingsOptionViewEvent.Navigate(it))
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Up finishes the hosting activity instead of popping the fragment back stack.
            item.itemId == android.R.id.home -> {
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setupToolbar() {
        showUpArrow()
        // Needed so this fragment receives the home item in onOptionsItemSelected.
        setHasOptionsMenu(true)
        setToolbarTitle(R.string.calendar_settings_title)
        (activity as? ToolbarCallbacks)?.setToolbarElevation(Constants.ELEVATION_UP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // Attached before Load is sent, so the first state has a list to fill.
        binding.options.adapter = adapter
        binding.options.addItemDecoration(
            ListDividerItemDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider
                ),
                false,
                false
            )
        )

        // Sent on every view creation, including returning from the back stack, so options are
        // loaded again each time.
        viewModel.process(CalendarSettingsOptionViewEvent.Load)
    }

    override fun renderViewState(viewState: CalendarSettingsOptionViewState) {
        // The whole options list is handed over for every state.
        adapter.submitList(viewState.options)
    }

    override fun renderViewEffect(effect: CalendarSettingsOptionViewEffect) {
        when (effect) {
            // Replacing removes this view, and Back restores it, which sends Load again; with no
            // fragmentManager the safe calls skip navigation.
            NavigateToCalendarSocialSettings -> fragmentManager?.beginTransaction()
                ?.replace(R.id.container, CalendarSettingsFragment.newInstance())
                ?.addToBackStack(null)
                ?.commit()
            NavigateToFirstDayOfWeek -> fragmentManager?.beginTransaction()
                ?.replace(R.id.container, CalendarSettingsWeekDaysFragment.newInstance())
                ?.addToBackStack(null)
                ?.commit()

            // Loading effects are accepted and change nothing on screen.
            ShowLoading -> Unit
            HideLoading -> Unit
        }
    }

    companion object {
        fun newInstance(): CalendarSettingsOptionsFragment {
            // The arguments bundle stays empty because newInstance takes no parameters.
            val args = Bundle()

            val fragment = CalendarSettingsOptionsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
