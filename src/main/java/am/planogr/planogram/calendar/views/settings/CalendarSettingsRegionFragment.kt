/*
 * Shows the calendar settings of one region, grouped by category, and sends each toggle change to
 * the view model. The region id and name come in as string arguments from newInstance. The id
 * selects which settings loadSettingsForRegion fetches, and the name becomes the toolbar title.
 * When a ToggleSetting request comes back through the state, handleRequest calls toggleSetting. A
 * LoadSettings result fills the adapter, and a SettingToggled result is only logged.
 */
package am.planogr.planogram.calendar.views.settings

import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.databinding.FragmentCalendarSettingsRegionBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

class CalendarSettingsRegionFragment :
    CalendarSettingsBaseFragment<FragmentCalendarSettingsRegionBinding>() {

    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentCalendarSettingsRegionBinding = FragmentCalendarSettingsRegionBinding::inflate

    private val providedArguments by lazy {
        // A missing argument or key becomes an empty string rather than null, so both fields are
        // always non-null.
        val regionId = arguments?.getString(EXTRA_REGION_ID) ?: ""
        val regionName = arguments?.getString(EXTRA_REGION_NAME) ?: ""
        ProvidedArguments(regionId, regionName)
    }

    private val settingsAdapter by lazy {
        // The adapter reports the changed setting and its requested new state. The change goes to
        // the view model as a request instead of being toggled directly.
        CategoryAdapter().apply {
            onSettingChange = { setting, newState ->
                viewModel?.onSettingChangeRequested(setting, newState)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get provided arguments while fragment is creating
        providedArguments
    }

    override fun setupToolbar() {
        showUpArrow()
        setHasOptionsMenu(true)
        // Uses the name passed to newInstance; it is empty if that argument was absent.
        setToolbarTitle(providedArguments.regionName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            goBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun whenStarted() {
        // Requests settings for the stored region id on every call, so they reload each time this
        // hook runs.
        viewModel?.loadSettingsForRegion(providedArguments.regionId)
    }

    override fun whenViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.categories.apply {
            addItemDecoration(
                ListDividerItemDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider
                    ), false, false
                )
            )
            adapter = settingsAdapter
        }
    }

    override fun observe() {
        // Same priority as the regions screen: loading, then request, then result, then errors.
        // Only one branch runs per state, and null content is ignored.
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
        // Every other request type is ignored on this screen.
        if (request is CalendarSettingsViewState.CalendarSettingsRequest.ToggleSetting) {
            viewModel?.toggleSetting(request.setting, request.state)
        }
    }

    override fun handleResult(result: CalendarSettingsViewState.CalendarSettingsResult) {
        // Results other than LoadSettings and SettingToggled are ignored. Unlike the regions
        // screen, no hideProgress call is made here.
        when (result) {
            is CalendarSettingsViewState.CalendarSettingsResult.LoadSettings -> {
                settingsAdapter.submitList(result.settings)
            }
            is CalendarSettingsViewState.CalendarSettingsResult.SettingToggled -> {
                // For example, a setting titled Holidays with id 7 switched on logs "toggle of
                // Holidays (7)=true".
                Logger.i(
                    "calendar-settings",
                    "toggle of ${result.setting.title} (${result.setting.id})=${result.toggle}"
                )
            }
            else -> {}
        }
    }

    override fun whenResumed() {}

    companion object {
        private const val EXTRA_REGION_ID = "region_id"
        private const val EXTRA_REGION_NAME = "region_name"

        /**
         * Writes the region id and title under the private keys that providedArguments reads back.
         */
        fun newInstance(region: Region): CalendarSettingsRegionFragment {
            return CalendarSettingsRegionFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_REGION_ID, region.id)
                    putString(EXTRA_REGION_NAME, region.title)
                }
            }
        }
    }


    /**
     * Holds both arguments so that the bundle is read only once, on first access.
     */
    private data class ProvidedArguments(val regionId: String, val regionName: String)
}
