/*
 * Lets the user choose the first day of the week and save it, working through the shared
 * viewModel. On start it asks the view model to load the weekdays, and the state observer hands a
 * LoadWeekDays result to WeekDaysAdapter. Picking a day stores it and reloads the list. The
 * confirm button sends a SaveStartOfWeek request that returns through the same observer and calls
 * saveStartOfWeekDay. A ChangesSaveResult passes its error and modified flags back to the hosting
 * activity as the result and finishes it.
 */
package am.planogr.planogram.calendar.views.settings.options.firstweekday

import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.planogram.Constants
import am.planogr.planogram.R
import am.planogr.planogram.calendar.views.settings.CalendarSettingsBaseFragment
import am.planogr.planogram.calendar.views.settings.CalendarSettingsViewState
import am.planogr.planogram.calendar.views.settings.options.firstweekday.adapter.WeekDaysAdapter
import am.planogr.planogram.databinding.FragmentCalendarSettingsWeekDaysBinding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

class CalendarSettingsWeekDaysFragment : CalendarSettingsBaseFragment<FragmentCalendarSettingsWeekDaysBinding>() {

    companion object {
        fun newInstance(): CalendarSettingsWeekDaysFragment = CalendarSettingsWeekDaysFragment()
            .apply { arguments = Bundle() }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarSettingsWeekDaysBinding =
        FragmentCalendarSettingsWeekDaysBinding::inflate

    /**
     * The adapter is built lazily on first use in whenViewCreated, so the selection callback is
     * attached before any day can be picked.
     */
    private val weekdaysAdapter: WeekDaysAdapter by lazy {
        WeekDaysAdapter().apply {
            onDaySelected = {
                viewModel?.setStartOfWeekDay(it)
                viewModel?.loadWeekdays()
            }
        }
    }

    override fun setupToolbar() {
        showUpArrow()
        setHasOptionsMenu(true)
        setToolbarTitle(R.string.first_day_of_the_week)
        setToolbarElevation(Constants.ELEVATION_UP)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        android.R.id.home -> {
            goBack()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun whenStarted() {
        // Loading happens on every start, while whenResumed does nothing, so the list is refreshed
        // each time the fragment starts.
        viewModel?.loadWeekdays()
    }

    override fun whenResumed() = Unit

    override fun whenViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        weekDays.run {
            addItemDecoration(ListDividerItemDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.divider),
                false, false))
            adapter = weekdaysAdapter
        }
        confirm.setOnClickListener { viewModel?.onSaveRequested(CalendarSettingsViewState.CalendarSettingsRequest.SaveStartOfWeek) }
    }

    override fun observe() {
        viewModel?.state?.observe(this, Observer { event ->
            event.content()?.run {
                // Only the first matching branch runs, so a state that is still loading hides any
                // request, result or errors it also carries.
                when {
                    loading.loading -> handleLoading(loading)
                    // The confirm click sets this request on the state, and handling it here is
                    // what starts the save.
                    request != CalendarSettingsViewState.CalendarSettingsRequest.None -> handleRequest(request)
                    result != CalendarSettingsViewState.CalendarSettingsResult.None -> handleResult(result)
                    errors.hasErrors() -> handleErrors(errors)
                }
            }
        })
    }

    override fun handleRequest(request: CalendarSettingsViewState.CalendarSettingsRequest) {
        when(request) {
            CalendarSettingsViewState.CalendarSettingsRequest.SaveStartOfWeek ->
                viewModel?.saveStartOfWeekDay()
            else -> {}
        }
    }

    override fun handleResult(result: CalendarSettingsViewState.CalendarSettingsResult) {
        hideProgress()
        when(result) {
            is CalendarSettingsViewState.CalendarSettingsResult.LoadWeekDays ->
                weekdaysAdapter.submitList(result.weekdays)
            is CalendarSettingsViewState.CalendarSettingsResult.ChangesSaveResult -> {
                // The save outcome goes back to the activity as extras under the keys error and
                // modified.
                val extras = Bundle().apply {
                    putBoolean("error", result.error)
                    putBoolean("modified", result.modified)
                }
                activity?.let {
                    val intent = Intent().apply {
                        putExtras(extras)
                    }
                    // RESULT_OK is sent even when error is true, so the receiver has to read the
                    // error extra to tell success from failure.
                    it.setResult(Activity.RESULT_OK, intent)
                }
                activity?.finish()
            }
            else -> {}
        }
    }
}
