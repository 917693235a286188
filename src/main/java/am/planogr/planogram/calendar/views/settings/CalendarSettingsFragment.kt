/*
 * Shows the calendar regions as a list and saves the calendar settings when the confirm button is
 * tapped, then hands the outcome back to the hosting activity and closes it. Regions are requested
 * from the view model when started and arrive as a LoadRegions result that is submitted to the
 * adapter. A confirm tap passes SaveChanges to onSaveRequested. When a SaveChanges request comes
 * back through the state, handleRequest calls save. The resulting ChangesSaveResult sets the
 * activity result and finishes the activity.
 */
package am.planogr.planogram.calendar.views.settings

import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.planogram.Constants
import am.planogr.planogram.R
import am.planogr.planogram.databinding.FragmentCalendarSettingsRegionsBinding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

class CalendarSettingsFragment : CalendarSettingsBaseFragment<FragmentCalendarSettingsRegionsBinding>() {

    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentCalendarSettingsRegionsBinding = FragmentCalendarSettingsRegionsBinding::inflate

    /**
     * Built on first access, in whenViewCreated, and kept for the fragment's life. A tap on a
     * region hands that region to navigateTo.
     */
    private val regionAdapter by lazy {
        RegionAdapter().apply {
            onClick = {
                navigateTo(it)
            }
        }
    }

    override fun setupToolbar() {
        showUpArrow()
        setHasOptionsMenu(true)
        setToolbarTitle(R.string.calendar_settings_title)
        setToolbarElevation(Constants.ELEVATION_UP)
    }

    /**
     * The toolbar up arrow arrives as android.R.id.home and is treated like back; any other item
     * falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            goBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun whenStarted() {
        // Asks for regions on every call, so the list is reloaded whenever this hook runs, not
        // only the first time.
        viewModel?.loadRegions()
    }

    override fun whenViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.regions.apply {
            addItemDecoration(
                ListDividerItemDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider
                    ), false, false
                )
            )
            adapter = regionAdapter
        }
        binding.confirm.setOnClickListener {
            viewModel?.onSaveRequested(CalendarSettingsViewState.CalendarSettingsRequest.SaveChanges)
        }
    }

    override fun observe() {
        // Only the first matching branch runs, so loading outranks request, request outranks
        // result, and result outranks errors. A state holding both a result and errors therefore
        // shows only the result. Null content is ignored.
        viewModel?.state?.observe(this, Observer { event ->
            event.content()?.apply {
                when {
                    loading.loading -> {
                        handleLoading(loading)
                    }
                    request != CalendarSettingsViewState.CalendarSettingsRequest.None -> {
                        handleRequest(request)
                    }
                    result != CalendarSettingsViewState.CalendarSettingsResult.None -> {
                        handleResult(result)
                    }
                    errors.hasErrors() -> {
                        handleErrors(errors)
                    }
                }
            }
        })
    }

    override fun handleRequest(request: CalendarSettingsViewState.CalendarSettingsRequest) {
        if (request is CalendarSettingsViewState.CalendarSettingsRequest.SaveChanges) {
            viewModel?.save()
        }
    }

    override fun handleResult(result: CalendarSettingsViewState.CalendarSettingsResult) {
        // Runs for every result, including ones the when below ignores.
        hideProgress()
        when (result) {
            is CalendarSettingsViewState.CalendarSettingsResult.LoadRegions -> {
                regionAdapter.submitList(result.regions)
            }
            is CalendarSettingsViewState.CalendarSettingsResult.ChangesSaveResult -> {
                // The caller gets both flags as extras under these keys. RESULT_OK is set even
                // when error is true, so the error extra has to be checked.
                val extras = Bundle().apply {
                    putBoolean("error", result.error)
                    putBoolean("modified", result.modified)
                }
                activity?.apply {
                    val intent = Intent().apply { putExtras(extras) }
                    setResult(Activity.RESULT_OK, intent)
                }
                // Called after setResult, so the intent set above is the one delivered.
                activity?.finish()
            }
            else -> {}
        }
    }

    override fun whenResumed() {}

    companion object {
        fun newInstance(): CalendarSettingsFragment {
            return CalendarSettingsFragment().apply {
                // The bundle is empty; this screen reads no arguments.
                arguments = Bundle()
            }
        }
    }
}
