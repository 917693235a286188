/*
 * Shows Instagram audience insights for a chosen time period, with widgets for follower change,
 * activity, locations, gender and ages. Tabs and the date-range sheet send periods to the view
 * model, and the fragment reacts to the single view state it observes. A state can be loading, an
 * error, a pending request or a finished result. Requests are handled here by calling back into
 * the view model, so the load goes through the view model rather than straight from the UI. Sheets
 * and the overlay tint are hidden whenever the fragment pauses, stops or is destroyed.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view

import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.NetworkUnavailableException
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.analyze.AnalyzeTabFragment
import am.planogr.planogram.analyze.instagram.tabs.audience.repository.InstagramAnalyzeAudienceRepositoryImpl
import am.planogr.planogram.analyze.instagram.tabs.audience.usecases.LoadAudienceInsightsUsecase
import am.planogr.planogram.analyze.models.Custom
import am.planogr.planogram.analyze.models.Month
import am.planogr.planogram.analyze.models.Period
import am.planogr.planogram.analyze.models.Week
import am.planogr.planogram.analyze.models.Year
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.databinding.FragmentAnalyzeIgAudienceBinding
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.listener.OnBackPressedListener
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.utils.ViewUtils
import am.planogr.planogram.utils.extensions.separateViewsInGroup
import am.planogr.planogram.utils.extensions.showSafely
import am.planogr.planogram.view.TooltipDialog
import am.planogr.planogram.view.bottomsheets.DateRangeBottomSheetSelector
import am.planogr.planogram.view.DateRangeSelectionResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class InstagramAnalyzeAudienceFragment : AnalyzeTabFragment<FragmentAnalyzeIgAudienceBinding>(),
        OnBackPressedListener {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAnalyzeIgAudienceBinding =
        FragmentAnalyzeIgAudienceBinding::inflate

    /**
     * Looked up in the host activity, not in this fragment's layout, so the view may be null when
     * the activity has no such id.
     */
    private val overlayTint by lazy {
        requireActivity().findViewById<View>(R.id.overlay_tint)
    }

    /**
     * The active account is read only once, on first access. If it is not an InstagramUser, the
     * repository gets null.
     */
    private val repository: InstagramAnalyzeAudienceRepositoryImpl by lazy {
        InstagramAnalyzeAudienceRepositoryImpl(SocialAccountManager.getActiveAccount()._1 as? InstagramUser)
    }

    /**
     * The factory lambda only runs when no view model is stored yet for this fragment, so the use
     * case and repository are built at most once per view model.
     */
    override val viewModel: InstagramAnalyzeAudienceViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            InstagramAnalyzeAudienceViewModel.create(
                    LoadAudienceInsightsUsecase(repository)
            )
        }).get(InstagramAnalyzeAudienceViewModel::class.java)
    }

    /**
     * Built once with an initial range of 30. A chosen range comes back as a Custom period and
     * goes through loadInsightsRequested, the same entry point used for the initial week.
     */
    private val datePickerSheet: DateRangeBottomSheetSelector by lazy {
        val sheet = DateRangeBottomSheetSelector.newInstance(initialRange = 30)
        sheet.visibilityCb = object :
            DateRangeBottomSheetSelector.OnDatePickerVisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                LogInstrumentation.d("sheet", visible.toString())
            }

        }
        sheet.selectionCb = object : DateRangeBottomSheetSelector.OnDateSelectionListener {
            override fun onDateSelection(selection: DateRangeSelectionResult) {
                viewModel.loadInsightsRequested(Custom(selection.start, selection.end))
            }
        }
        return@lazy sheet
    }
    /**
     * Stays null for the fragment's whole life if the context is missing on first access, because
     * lazy caches that null; every tooltip tap then does nothing.
     */
    private val tooltipAlert: TooltipDialog? by lazy { context?.let { TooltipDialog(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActions()
        observe()
    }

    private fun observe() {
        // The when picks only the first matching case, so loading takes priority over errors,
        // errors over requests, and requests over results. A null content() is ignored.
        viewModel.state.observe(viewLifecycleOwner) { val state = it.content();
            if (state != null) {
                when {
                    state.loading.loading ->
                        showLoadingDialog()

                    state.errors.hasErrors() ->
                        handleErrors(state.errors)

                    state.request != InstagramAnalyzeAudienceViewState.AudienceRequest.None -> handleRequest(state.request)

                    state.result != InstagramAnalyzeAudienceViewState.AudienceResult.None -> handleResult(state.result)
                }
            } }
    }

    private fun handleResult(result: InstagramAnalyzeAudienceViewState.AudienceResult) {
        // Progress is hidden before the type check, so a result that is not an Update still clears
        // the loading indicator.
        hideProgress()
        if (result !is InstagramAnalyzeAudienceViewState.AudienceResult.Update)
            return

        val timePeriod = result.insights.period
        val startDate = timePeriod.startDate
        val endDate = timePeriod.endDate

        Logger.i("ig-analyze", "period=$timePeriod; $startDate - $endDate")
        val followersChange = result.insights.delta
        Logger.i(
                "ig-analyze",
                "followers change=${followersChange?.change}"
        )
        // The label comes from the period inside the insights, so it shows the range that was
        // actually loaded rather than the tab or sheet the user picked.
        binding.timeLabel.text =
                result.insights.period.formattedTimeRange().toString()

        binding.followersDelta.updateInfo(result.insights.delta)
        binding.followerActivity.updateInfo(result.insights.activity)
        binding.followerLocations.updateInfo(result.insights.locations)
        binding.followerGender.updateInfo(result.insights.genders)
        binding.followerAges.updateInfo(result.insights.ages)
    }

    private fun handleRequest(request: InstagramAnalyzeAudienceViewState.AudienceRequest) {
        when (request) {
            is InstagramAnalyzeAudienceViewState.AudienceRequest.InitialLoad -> {
                // On the first load the view model is asked for a week built from now. The
                // resulting Load request comes back to this method, which then calls loadInsights.
                val period = Week(now)
                viewModel.loadInsightsRequested(period)
            }
            is InstagramAnalyzeAudienceViewState.AudienceRequest.Load -> {
                viewModel.loadInsights(request.period)
            }
            is InstagramAnalyzeAudienceViewState.AudienceRequest.ChooseCustomPeriod -> {
                showDateSelectionSheet()
            }
            else -> {}
        }
    }

    /**
     * Each tab carries its Period as its tag, computed from now when setup runs, so a tab
     * reselected later still uses that same moment.
     */
    private fun setupActions() {
        binding.audienceTimeFrames.apply {
            addTab(newTab().apply {
                text = "Week"
                tag = Week(now)
            })
            addTab(newTab().apply {
                text = "Month"
                tag = Month(now)
            })
            addTab(newTab().apply {
                text = "Year"
                tag = Year(now)
            })

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    ViewUtils.setTabTypeface(
                            binding.audienceTimeFrames, tab,
                            FontHelper.instance.franklinGothicBook()
                    )
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    ViewUtils.setTabTypeface(
                            binding.audienceTimeFrames, tab,
                            FontHelper.instance.franklinGothicMedium()
                    )
                    // The picker's end date is set to the selected period's start, or to now when
                    // the start is null. The cast needs every tab tag to be a Period, which the
                    // three tabs above satisfy.
                    datePickerSheet.updateEndDate((tab?.tag as Period).startDate ?: now)
                    // Selecting a tab loads directly through loadInsights and skips the request
                    // round trip used for the initial and custom loads.
                    viewModel.loadInsights(tab?.tag as Period)
                }


            })
        }
        // All five widgets share one tooltip dialog. Its tooltip is swapped before each show, so
        // only the last tapped tooltip is visible.
        binding.followersDelta.onTooltipClicked = {
            tooltipAlert?.let { alert ->
                alert.tooltip = it
                alert.show()
            }
        }
        binding.followerActivity.onTooltipClicked = {
            tooltipAlert?.let { alert ->
                alert.tooltip = it
                alert.show()
            }
        }
        binding.followerLocations.onTooltipClicked = {
            tooltipAlert?.let { alert ->
                alert.tooltip = it
                alert.show()
            }
        }
        binding.followerGender.onTooltipClicked = {
            tooltipAlert?.let { alert ->
                alert.tooltip = it
                alert.show()
            }
        }
        binding.followerAges.onTooltipClicked = {
            tooltipAlert?.let { alert ->
                alert.tooltip = it
                alert.show()
            }
        }
        // The label and the chevron both ask the view model for a custom range. The sheet opens
        // only when a ChooseCustomPeriod request comes back through handleRequest.
        binding.timeLabel.setOnClickListener { viewModel.onCustomDateRangeRequested() }
        binding.chevron.setOnClickListener { viewModel.onCustomDateRangeRequested() }
        binding.widgets.separateViewsInGroup(binding.widgetsGroup)
    }

    /**
     * Progress is hidden first so a failed load never leaves the loading indicator on screen.
     */
    private fun handleErrors(errors: ViewStateError) {
        hideProgress()
        errors.exception?.printStackTrace()
        when (errors.exception) {
            is NetworkUnavailableException -> {
                // A lost connection shows a short snackbar instead of a dialog.
                Snackbar.make(root, R.string.check_internet, Snackbar.LENGTH_SHORT).show()
            }
            else -> {
                // The error dialog needs a context to build its message, so nothing is shown when
                // the fragment is detached.
                context?.let { context ->
                    showErrorDialog(errors.title, errors.message(context), { dialog, _ ->
                        dialog.dismiss()
                    })
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        hideSheets()
    }

    override fun onStop() {
        super.onStop()
        hideSheets()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSheets()
    }

    /**
     * Reading datePickerSheet here creates it lazily if it was never opened. This runs from
     * onPause, onStop and onDestroy, so the overlay is hidden and the sheet dismissed in all
     * three.
     */
    private fun hideSheets() {
        overlayTint?.gone()
        if (datePickerSheet.showing) datePickerSheet.dismiss()
    }

    private fun showDateSelectionSheet() {
        // The sheet is dismissed before being shown again, so the same instance is never shown
        // twice under the "date_picker" tag. Without a fragment manager nothing is shown.
        if (datePickerSheet.showing) datePickerSheet.dismiss()
        fragmentManager?.let { datePickerSheet.showSafely(it, "date_picker") }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(contentAllowed: Boolean) =
            InstagramAnalyzeAudienceFragment().apply {
                arguments = Bundle().apply {
                    // The flag is stored under the key "content_allowed" in the arguments.
                    putBoolean("content_allowed", contentAllowed)
                }
            }
    }

    override fun handleContentLoad(): Boolean {
        // Passes the call on to the view model and always reports the content load as handled.
        viewModel.onContentAllowed()
        return true
    }

    override fun onBackPressed(): Boolean {
        // Back finishes the whole host activity, and returning true marks the press as consumed.
        activity?.finish()
        return true
    }

}
