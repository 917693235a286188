/*
 * Screen for creating, editing and deleting quick schedule times for one day of the current week,
 * for the active social account. Intent extras are read once into ProvidedArguments, and a view
 * model is built from use cases that all share one repository. User actions are forwarded to that
 * view model, and each state it emits goes to at most one of handleError, handleRequest or
 * handleResult, which open pickers, tooltips or dialogs or redraw the list. The businessLinked and
 * reauthenticated flags carry the outcome of sign-in flows into checkForUpdate, which runs on
 * every resume and after every activity result.
 */
package am.planogr.planogram.schedule.quick.view.create

import am.planogr.corelib.extensions.Weekday
import am.planogr.corelib.extensions.dayOfWeek
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.plusDays
import am.planogr.corelib.extensions.setCheckedQuietly
import am.planogr.corelib.extensions.startOfWeek
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.corelib.model.QuickScheduleType
import am.planogr.corelib.model.toQuickScheduleType
import am.planogr.corelib.operators.Tuple2
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.authentication.conversion.sheet.AuthConversionSheet
import am.planogr.planogram.authentication.conversion.sheet.AuthConversionType
import am.planogr.planogram.databinding.ActivityQuickScheduleCreateBinding
import am.planogr.planogram.databinding.QsEditHostReauthRequiredBinding
import am.planogr.planogram.databinding.QsEditNoBestTimesBinding
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepositoryRouter
import am.planogr.planogram.schedule.quick.usecases.AddQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.DeleteQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.GetBusinessStatusUsecase
import am.planogr.planogram.schedule.quick.usecases.GetCurrentDayUsecase
import am.planogr.planogram.schedule.quick.usecases.GetEditingQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.GetQuickScheduleRecommenderUsecase
import am.planogr.planogram.schedule.quick.usecases.GetQuickScheduleTypeUsecase
import am.planogr.planogram.schedule.quick.usecases.GetRecommendationsEnabledUsecase
import am.planogr.planogram.schedule.quick.usecases.GetRecommendedQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.GetTokenValidationUsecase
import am.planogr.planogram.schedule.quick.usecases.GetUserQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.LoadQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.SaveQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.SetBusinessStatusUsecase
import am.planogr.planogram.schedule.quick.usecases.SetEditingQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.SetQuickScheduleTypeUsecase
import am.planogr.planogram.schedule.quick.usecases.SetRecommendationsEnabledAndReloadUsecase
import am.planogr.planogram.schedule.quick.usecases.SetRecommendationsEnabledUsecase
import am.planogr.planogram.schedule.quick.usecases.SetTokenValidUsecase
import am.planogr.planogram.schedule.quick.usecases.UpdateQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.view.carousel.QuickScheduleAdapter
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.getColorFromAttr
import am.planogr.planogram.utils.extensions.icon
import am.planogr.planogram.utils.extensions.pinterestBusinessUpgradeUri
import am.planogr.planogram.utils.extensions.selectQuietly
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.setTextClickable
import am.planogr.planogram.view.TextDrawable
import am.planogr.planogram.view.TooltipDialog
import am.planogr.planogram.view.bottomsheets.DateSelectionResult
import am.planogr.planogram.view.bottomsheets.DateTimeBottomSheetSelector
import am.planogr.planogram.view.bottomsheets.TimeBottomSheetSelector

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.talsalio.android.view.tips.TooltipCtaClickListener
import com.talsalio.android.view.tips.Tooltips
import com.talsalio.shared.data.AccountType

import java.util.Date
import java.util.HashMap
import java.util.Locale

class QuickScheduleCreationActivity : BaseToolbarActivity<ActivityQuickScheduleCreateBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityQuickScheduleCreateBinding =
        ActivityQuickScheduleCreateBinding::inflate

    /**
     * Holds the intent extras after their fallbacks are applied; it is built lazily on first
     * access, so it reflects the intent the activity was started with.
     */
    private data class ProvidedArguments(
        val accountType: AccountType,
        val type: QuickScheduleType,
        val initialDayOfWeek: Weekday,
    )

    companion object Factory {
        /**
         * Request code for the Pinterest business upgrade; onActivityResult matches it before
         * setting businessLinked.
         */
        const val UPGRADE_TO_BIZ_REQUEST = 1567

        const val TAG = "QuickScheduleCreationActivity"
        /**
         * Extra keys that newIntent writes and providedArguments reads back; the two must use the
         * same keys.
         */
        const val QUICK_SCHEDULE_TYPE = "type"
        const val DEFAULT_DOW = "dow"
        const val ACCOUNT_TYPE = "account_type"

        /**
         * JvmOverloads lets Java callers leave out type, which then arrives as -1 and goes through
         * toQuickScheduleType when read; dow has no default and must always be passed.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(caller: Context, accountType: AccountType, type: Int = -1, dow: Int): Intent =
            Intent(caller, QuickScheduleCreationActivity::class.java).apply {
                putExtra(ACCOUNT_TYPE, accountType)
                putExtra(QUICK_SCHEDULE_TYPE, type)
                putExtra(DEFAULT_DOW, dow)
            }
    }

    /**
     * Missing extras fall back to an Instagram account, a type of -1 and today's weekday, so even
     * a bare intent yields a full set of arguments.
     */
    private val providedArguments: ProvidedArguments by lazy {
        ProvidedArguments(
            accountType = intent?.getSerializableExtra(ACCOUNT_TYPE) as? AccountType ?: AccountType.instagram,
            type = (intent?.getIntExtra(QUICK_SCHEDULE_TYPE, -1) ?: -1).toQuickScheduleType(),
            initialDayOfWeek = Weekday.fromPosition(intent?.getIntExtra(DEFAULT_DOW, now.dayOfWeek) ?: now.dayOfWeek),
        )
    }

    /**
     * Read once per activity; its first element feeds the repository, the business dialog and the
     * text labels, and when no account is active each of these receives null instead.
     */
    private val activeAccount by lazy { SocialAccountManager.getActiveAccount() }

    /**
     * One repository is built for the active account and handed to every use case below; being
     * lazy, it is created only if the view model factory runs.
     */
    private val repository by lazy { QuickScheduleRepositoryRouter.from(this, activeAccount?._1) }
    private val tooltipAlert by lazy { TooltipDialog(this) }
    /**
     * ViewModelProvider keeps the view model across configuration changes, and the factory lambda
     * runs only when none exists yet, so the use cases are built once per view model lifetime.
     */
    internal val vm by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                QuickScheduleCreateViewModel.create(
                    getBusinessStatusUseCase = GetBusinessStatusUsecase(repository),
                    setBusinessStatusUseCase = SetBusinessStatusUsecase(repository),
                    getTokenValidationUseCase = GetTokenValidationUsecase(repository),
                    setTokenValidUseCase = SetTokenValidUsecase(repository),
                    getQuickScheduleTypeUseCase = GetQuickScheduleTypeUsecase(repository),
                    getRecommendationsEnabledUseCase = GetRecommendationsEnabledUsecase(repository),
                    setRecommendationsEnabledUseCase = SetRecommendationsEnabledUsecase(repository),
                    setQuickScheduleTypeUseCase = SetQuickScheduleTypeUsecase(repository),
                    getRecommenderUseCase = GetQuickScheduleRecommenderUsecase(repository),
                    loadQuickSchedulesCalendarUseCase = LoadQuickSchedulesUsecase(repository),
                    getRecommendedQuickSchedulesUseCase = GetRecommendedQuickSchedulesUsecase(repository),
                    getUserQuickSchedulesUseCase = GetUserQuickSchedulesUsecase(repository),
                    getCurrentDayUseCase = GetCurrentDayUsecase(repository),
                    deleteQuickScheduleUseCase = DeleteQuickScheduleUsecase(repository),
                    addQuickScheduleUseCase = AddQuickScheduleUsecase(repository),
                    updateQuickScheduleUseCase = UpdateQuickScheduleUsecase(repository),
                    getEditingQuickScheduleUseCase = GetEditingQuickScheduleUsecase(repository),
                    setEditingQuickScheduleUseCase = SetEditingQuickScheduleUsecase(repository),
                    saveQuickScheduleUseCase = SaveQuickScheduleUsecase(repository),
                    enableRecommendationsAndReloadUseCase = SetRecommendationsEnabledAndReloadUsecase(repository),
                )
            }
        )[QuickScheduleCreateViewModel::class.java]
    }

    /**
     * Shown when the view model reports a non-business account. Continue starts the upgrade path
     * for the account's type, and each successful path ends with businessLinked set for
     * checkForUpdate to consume.
     */
    private val businessRequiredDialog by lazy {
        AuthenticationRequiredDialog(this).apply {
            feature = getString(R.string.best_time_to_post)
            featureDescription = getString(R.string.best_time_to_post_feature)
            accountType = activeAccount?._1?.type
            onContinue = {
                val dialog = this

                when (dialog.accountType) {
                    // Instagram re-authentication tags its request with a "from" entry for this
                    // screen; on success the flag is set and checkForUpdate is called straight
                    // away to apply it, while cancel and failure leave everything unchanged.
                    AccountType.instagram -> SignInWithInstagram(this@QuickScheduleCreationActivity, ReAuthenticate(HashMap<String, String>().apply { put("from", "quickschedule") })).start(object : SignInWithSocialAccountDispatcher {
                        override fun onSuccess(accountId: String?) {
                            businessLinked = true
                            checkForUpdate()
                        }

                        override fun onCancel() = Unit

                        override fun onFailure(error: Throwable) = Unit
                    })
                    // The Pinterest upgrade opens a URL for a result; onActivityResult sets
                    // businessLinked only when this request code comes back with RESULT_OK. Other
                    // account types do nothing here.
                    AccountType.pinterest -> startActivityForResult(UrlUtils.getUrlLaunchIntent(this@QuickScheduleCreationActivity, pinterestBusinessUpgradeUri, "", true), UPGRADE_TO_BIZ_REQUEST)
                    else -> Unit
                }
            }
        }
    }

    /**
     * A single picker instance is reused for every add; handleRequest presets it to selectedDate
     * before each show, and the chosen time goes to vm.addQuickSchedule.
     */
    private val addQsPickerSheet by lazy {
        TimeBottomSheetSelector.newInstance().apply {
            headerTitle = "Select Time"
            confirmationTitle = "Save"
            selectionCallback = object : DateTimeBottomSheetSelector.OnDateSelectionListener {
                override fun onDateSelection(result: DateSelectionResult) {
                    vm.addQuickSchedule(result.date)
                }

                override fun onCancel() = Unit
            }
        }
    }

    /**
     * Reused for every edit; handleRequest presets it to the time carried by the Edit request, and
     * the chosen time goes to vm.editQuickSchedule.
     */
    private val editQsPickerSheet by lazy {
        TimeBottomSheetSelector.newInstance().apply {
            headerTitle = "Edit Time"
            confirmationTitle = "Save"
            selectionCallback = object : DateTimeBottomSheetSelector.OnDateSelectionListener {
                override fun onDateSelection(result: DateSelectionResult) {
                    vm.editQuickSchedule(result.date)
                }

                override fun onCancel() = Unit
            }
        }
    }

    /**
     * Day currently shown, as the start of this week plus a day offset; it is set in onCreate
     * before any tab callback fires and updated on each tab selection.
     */
    private lateinit var selectedDate: Date
    private lateinit var bindingRequiredAuth: QsEditHostReauthRequiredBinding
    private lateinit var bindingNoBestTimeHost: QsEditNoBestTimesBinding
    /**
     * Set by sign-in callbacks and cleared by checkForUpdate, which turns each flag into a single
     * view model call.
     */
    internal var businessLinked = false
    internal var reauthenticated = false
    /**
     * Tapping an item does not open the editor directly: the view model answers with an Edit
     * action request, and handleRequest turns that into the edit picker.
     */
    private val adapter by lazy {
        QuickScheduleAdapter().apply {
            onScheduleSelected = { item, _ ->
                vm.onEditQuickScheduleRequested(item)
            }

            onDeleteRequested = {
                vm.onDeleteQuickScheduleRequested(it)
            }
        }
    }
    /**
     * Kept in a field so the same instance registered in onCreate can be handed to every
     * setCheckedQuietly call.
     */
    private val bestTimeEnableListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        vm.onBestTimeToPostToggled(isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The leading spaces put a gap before the back label.
        val backIcon = TextDrawable("   ${getString(R.string.back)}").apply {
            bold = true
            textColor = ContextCompat.getColor(this@QuickScheduleCreationActivity, com.talsalio.android.theme.R.color.color_on_surface)
        }

        setToolbarLeftIcon(backIcon)

        val qsType = providedArguments.type
        // The title depends only on the type passed in; any value other than Grid or Stories gets
        // the generic title.
        setToolbarTitle(when {
            qsType == QuickScheduleType.Grid -> "Grid Quick Schedule"
            qsType == QuickScheduleType.Stories -> "Story Quick Schedule"
            else -> "Quick Schedule"
        })

        bindingRequiredAuth = binding.reauthRequiredHost
        bindingNoBestTimeHost = binding.noBestTimesHost

        val accountType = providedArguments.accountType
        // For Instagram the best-time switch starts blocked until a LoadQuickSchedules result sets
        // isBlocked from isBusiness. While it is blocked, touching it shows a tooltip whose call
        // to action opens the BestTimeToPost conversion sheet.
        if (accountType == AccountType.instagram) {
            binding.toggleRecommendations.whenBlocked = {
                Tooltips.show(
                    context = this,
                    message = getString(R.string.quick_schedule_best_times_tooltip_copy),
                    ctaLabel = getString(com.talsalio.ui.resources.R.string.learn_more),
                    ctaOnClick = TooltipCtaClickListener {
                        AuthConversionSheet(AuthConversionType.BestTimeToPost).also {
                            it.show(supportFragmentManager, it.tag)
                        }
                    },
                    anchor = binding.toggleRecommendations,
                )
            }
            binding.bestTimeToPostToolbar.isVisible = true
            binding.toggleRecommendations.isBlocked = true
            binding.bestTimeToPostToolbar.setOnClickListener {
                // The info message is filled with the active account's type name, first letter
                // capitalised in the default locale.
                vm.viewRecommendationsInfo(getString(R.string.best_time_to_post), getString(R.string.qs_edit_recommendation_info_message, activeAccount?._1?.type?.name?.capitalize(Locale.getDefault())))
            }
            binding.toggleRecommendations.setOnCheckedChangeListener(bestTimeEnableListener)
        } else if (accountType == AccountType.pinterest) {
            // Pinterest shows neither the best-time toolbar nor the re-authentication banner, and
            // handleResult also shows that banner only for Instagram. Other account types take
            // neither branch and keep the layout defaults.
            binding.bestTimeToPostToolbar.isVisible = false
            bindingRequiredAuth.reauthRequiredHost1.isVisible = false
        }

        binding.recommendedProvider.setImageResource(providedArguments.accountType.icon)

        // Tapping the message re-authenticates the active account's token. Success only sets
        // reauthenticated; the next checkForUpdate, for example on resume, passes it on through
        // vm.onTokenValidated.
        bindingRequiredAuth.reauthRequiredMessage.setTextClickable(
            true,
            getString(R.string.str_fb_re_auth_account),
            typeface = FontHelper.instance.freightBigProItalicSemibold(),
        ) {
            SocialAccountManager.reauthenticateToken(this, activeAccount?._1, true, false, object : SignInWithSocialAccountDispatcher {
                override fun onSuccess(result: String?) {
                    reauthenticated = true
                }

                override fun onFailure(error: Throwable) = Unit
                override fun onCancel() = Unit
            })
        }

        // Tab labels are set up before the listener is attached. The initial tab is selected
        // through selectQuietly with that listener, and the first load of that day comes from the
        // InitialLoad request, which reads selectedDate.
        with(binding.daysOfWeek) {
            setupDaysOfWeek(this, providedArguments.initialDayOfWeek)

            val listener = object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit

                // Restores the unselected look on the tab being left; the tabs use custom views,
                // so the TabLayout does not restyle them itself.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab ?: return
                    selectDay(tab, false)
                }

                // A newly selected tab highlights itself, recomputes selectedDate with the same
                // offset rule as the labels, and asks the view model for that day's schedules.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    selectDay(tab, true)

                    selectedDate = relativeDate(tab)

                    vm.loadQuickSchedules(selectedDate)
                }
            }

            addOnTabSelectedListener(listener)

            // The initial weekPosition is the day offset from the start of this week, and the tab
            // selected is the one whose shifted label shows that weekday. selectedDate is lateinit
            // and is read by the InitialLoad and Create requests, so it must be assigned here and
            // not left to the tab listener.
            val initialDayOfWeek = providedArguments.initialDayOfWeek.weekPosition
            selectedDate = now.startOfWeek().plusDays(initialDayOfWeek)
            // Inverse of the label rule: tab idx shows weekday (startOfWeekDay - 1 + idx) % 7, so
            // weekday p sits on tab (p - startOfWeekDay + 1) mod 7. Adding 8 instead of 1 keeps
            // the dividend non-negative while startOfWeekDay is at most p + 8. Example:
            // startOfWeekDay 2 and p 0 give (0 - 2 + 8) % 7 = 6, and tab 6 shows (2 - 1 + 6) % 7 =
            // 0.
            selectQuietly((initialDayOfWeek - serverSettings.startOfWeekDay + 8) % 7, listener)
        }

        binding.qsOptions.adapter = adapter

        // The picker is not opened here; the view model replies with a Create action request,
        // which handleRequest handles.
        binding.createQs.setOnClickListener {
            vm.onCreateQuickScheduleRequested()
        }

        observe()
    }

    /**
     * Runs on every resume, including the first one, where neither flag is set and the view model
     * is updated with the provided type.
     */
    override fun onResume() {
        super.onResume()
        checkForUpdate()
    }

    /**
     * The flags are checked in order and each is cleared before use, so it is applied only once.
     * If both are set, businessLinked wins and reauthenticated waits for a later call. Business
     * linking also turns the switch on before the view model is told, and with no flag set
     * vm.update refreshes for the provided type.
     */
    internal fun checkForUpdate() {
        if (businessLinked) {
            businessLinked = false
            binding.toggleRecommendations.setCheckedQuietly(true, bestTimeEnableListener)
            vm.onBusinessLinked()
        } else if (reauthenticated) {
            reauthenticated = false
            vm.onTokenValidated()
        } else {
            vm.update(providedArguments.type)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_qs_create, menu)

        return true
    }

    /**
     * Toolbar home closes without saving. Save goes through the view model, and the screen closes
     * only when a Save result comes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.save -> {
                vm.onSaveRequested()
                true
            }
            else -> false
        }
    }

    private fun observe() {
        // Null states are skipped. The checks are ordered, so a loading state shows only the
        // progress dialog, and an error takes precedence over any action request or result in the
        // same state.
        vm.state.observe(this) { state ->
            state ?: return@observe

            when {
                state.loading -> showBlockingProgressDialog(R.string.loading)
                state.error != null -> handleError(state.error)
                state.actionRequest != QuickScheduleCreateViewState.ActionRequest.None -> handleRequest(state.actionRequest)
                state.result != QuickScheduleCreateViewState.Result.None -> handleResult(state.result)
            }
        }
    }

    /**
     * Progress is hidden first in every case. An error with no throwable stops there. Otherwise it
     * is logged; delete and save failures show their message in a toast, and a non-business
     * failure turns the switch back off and opens businessRequiredDialog. Any other throwable is
     * only logged.
     */
    private fun handleError(error: Tuple2<out Throwable?, Array<Int>>) {
        hideProgress()
        error._1?.run {
            Logger.e(TAG, message, this)

            when (this) {
                is QuickScheduleDeleteFailedException, is QuickScheduleSaveFailedException -> Toast.makeText(this@QuickScheduleCreationActivity, localizedMessage, Toast.LENGTH_SHORT).show()
                is QuickScheduleNonBusinessException -> {
                    binding.toggleRecommendations.setCheckedQuietly(false, bestTimeEnableListener)
                    businessRequiredDialog.show()
                }
            }
        }
    }

    /**
     * Turns one-shot requests from the view model into UI. InitialLoad loads selectedDate with the
     * second argument set to true, so selectedDate must already be assigned in onCreate.
     */
    private fun handleRequest(actionRequest: QuickScheduleCreateViewState.ActionRequest) {
        when (actionRequest) {
            is QuickScheduleCreateViewState.ActionRequest.InitialLoad -> vm.loadQuickSchedules(selectedDate, true)
            is QuickScheduleCreateViewState.ActionRequest.Create -> {
                addQsPickerSheet.updateSelectedDate(selectedDate)
                addQsPickerSheet.show(supportFragmentManager.beginTransaction(), "add_time")
            }

            is QuickScheduleCreateViewState.ActionRequest.Edit -> {
                editQsPickerSheet.updateSelectedDate(actionRequest.time)
                editQsPickerSheet.show(supportFragmentManager.beginTransaction(), "edit_time")
            }

            is QuickScheduleCreateViewState.ActionRequest.ViewToolTip -> {
                // The tooltip content is replaced first; if the dialog is already open it is
                // dismissed and then shown again.
                tooltipAlert.tooltip = actionRequest.tooltip
                if (tooltipAlert.isShowing) {
                    tooltipAlert.dismiss()
                }
                tooltipAlert.show()
            }
            else -> Unit
        }
    }

    /**
     * A load result redraws the list and the best-time controls. With a valid token the banner is
     * hidden, the switch follows recommendationsEnabled, and the no-best-times notice appears only
     * when recommendations are on but no option is recommended. With an invalid token the switch
     * goes off and Instagram shows the re-auth banner. Either way, the switch stays blocked unless
     * the account is a business account.
     */
    private fun handleResult(result: QuickScheduleCreateViewState.Result) {
        when (result) {
            is QuickScheduleCreateViewState.Result.LoadQuickSchedules -> {
                handleSchedules(result.options)
                binding.bestTimeToPostToolbar.isVisible
                if (result.tokenValid) {
                    bindingRequiredAuth.reauthRequiredHost1.gone()
                    binding.toggleRecommendations.setCheckedQuietly(result.recommendationsEnabled, bestTimeEnableListener)
                    if (result.recommendationsEnabled && result.options.none { it.recommended }) {
                        bindingNoBestTimeHost.noBestTimesHost1.apply {
                            visible()
                            // The account type name fills the notice text; with no active account
                            // an empty string is used.
                            val type = activeAccount?._1?.type?.name?.capitalize() ?: ""
                            bindingNoBestTimeHost.noBestTimes.text = getString(R.string.qs_edit_no_best_times_available, type)
                        }
                    } else {
                        bindingNoBestTimeHost.noBestTimesHost1.gone()
                    }
                } else {
                    if (providedArguments.accountType == AccountType.instagram) {
                        bindingRequiredAuth.reauthRequiredHost1.visible()
                    }
                    binding.toggleRecommendations.setCheckedQuietly(false)
                }
                binding.toggleRecommendations.isBlocked = !result.isBusiness
            }
            is QuickScheduleCreateViewState.Result.Save -> {
                // A successful save hides progress and ends the screen.
                hideProgress()
                finish()
            }

            else -> Unit
        }
    }

    /**
     * Runs for every returned activity, not only the Pinterest upgrade. Only that request code
     * with RESULT_OK sets businessLinked, but checkForUpdate runs either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == UPGRADE_TO_BIZ_REQUEST) {
            businessLinked = true
        }

        checkForUpdate()
    }

    /**
     * The options are copied into a new list, so the adapter gets a fresh instance on every load.
     * An empty list shows the hint; a non-empty one shows the list and hides the hint.
     */
    private fun handleSchedules(options: List<QuickScheduleTime>) {
        adapter.submitList(options.toMutableList())
        hideProgress()
        if (options.isEmpty()) {
            binding.emptyHint.visible()
        } else {
            binding.qsOptions.visible()
            binding.emptyHint.gone()
        }
    }

    /**
     * Each tab gets a custom view whose label is shifted by the server's start of week. Example:
     * startOfWeekDay 2 makes tab 0 show weekday position 1 and tab 6 show position 0. The tab
     * whose shifted position equals the initial weekday is drawn as selected.
     */
    private fun setupDaysOfWeek(tabLayout: TabLayout, initialDayOfWeek: Weekday) {
        repeat(tabLayout.tabCount) { idx ->
            tabLayout.getTabAt(idx)?.run {
                // Tab labels start at the server-configured first day of the week
                val relativeIdx = (serverSettings.startOfWeekDay - 1 + idx) % 7
                customView = LayoutInflater.from(tabLayout.context).inflate(R.layout.day_of_week_tab, null, false)
                customView?.findViewById<AppCompatTextView>(R.id.title)?.text = Weekday.fromPosition(relativeIdx).abbreviation
                selectDay(this, initialDayOfWeek.weekPosition == relativeIdx)
            }
        }
    }

    /**
     * Changes only the look: the background drawable and the title colour follow the select flag,
     * and the TabLayout selection stays as it is.
     */
    private fun selectDay(tab: TabLayout.Tab, select: Boolean = true) {
        val background = tab.customView?.findViewById<View>(R.id.background)
        val title = tab.customView?.findViewById<MaterialTextView>(R.id.title)

        background?.background = ContextCompat.getDrawable(background.context, if (select) R.drawable.day_of_week_tab_selected else R.drawable.day_of_week_tab_unselected)
        title?.setTextColor(title.context.getColorFromAttr(if (select) android.R.attr.colorSecondary else android.R.attr.colorControlNormal))
    }

    /**
     * Falls back to the first tab when nothing is selected; the non-null assertion throws if the
     * layout has no tabs at all.
     */
    private fun selectedTab(tabLayout: TabLayout): TabLayout.Tab {
        return tabLayout.getTabAt(tabLayout.selectedTabPosition) ?: tabLayout.getTabAt(0)!!
    }

    /**
     * The date is built from the shifted label position, as in setupDaysOfWeek. With
     * startOfWeekDay = 2, tab 3 gives startOfWeek(now) plus 4 days.
     */
    private fun relativeDate(tab: TabLayout.Tab) = now.startOfWeek().plusDays((serverSettings.startOfWeekDay - 1 + tab.position) % 7)
}
