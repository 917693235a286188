/*
 * A horizontal carousel of quick schedule times driven by a view model whose state LiveData it
 * observes between start() and stop(). The host must call setLifecycleOwner and a
 * setViewModelProvider overload before start(), because observe() returns without registering when
 * either is missing. Each state event is routed, in priority order, to the loading, error,
 * action-request or result handler. These handlers switch which of the list, spinner, create, edit
 * and empty-day views are visible. Taps in the adapter go to the view model and to
 * quickScheduleCallback.
 */
package am.planogr.planogram.schedule.quick.view.carousel

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.corelib.model.QuickScheduleType
import am.planogr.corelib.operators.Tuple2
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.architecture.Event
import am.planogr.planogram.databinding.QsCarouselViewBinding
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepositoryRouter
import am.planogr.planogram.schedule.quick.usecases.GetCurrentDayUsecase
import am.planogr.planogram.schedule.quick.usecases.GetPostedScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.GetQuickScheduleRecommenderUsecase
import am.planogr.planogram.schedule.quick.usecases.GetQuickScheduleTypeUsecase
import am.planogr.planogram.schedule.quick.usecases.GetRecommendationsEnabledUsecase
import am.planogr.planogram.schedule.quick.usecases.GetRecommendedQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.GetSelectedQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.GetUserQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.LoadQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.LoadScheduledPostsUsecase
import am.planogr.planogram.schedule.quick.usecases.SetBusinessStatusUsecase
import am.planogr.planogram.schedule.quick.usecases.SetQuickScheduleTypeUsecase
import am.planogr.planogram.schedule.quick.usecases.SetSelectedQuickScheduleUsecase
import am.planogr.planogram.utils.extensions.addItemDecorations
import am.planogr.planogram.view.decorations.SpaceItemDecoration
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsalio.android.arch.PGLifecycleObserver
import com.talsalio.android.arch.lifecycleaware.StartStopHandler
import com.talsalio.ui.px
import java.util.Date

class QuickScheduleCarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), StartStopHandler {

    /**
     * Built on first use for the active account's first tuple element, or null when there is no
     * active account; every use case below shares this one instance.
     */
    private val repository: QuickScheduleRepository by lazy {
        val activeAccount = SocialAccountManager.getActiveAccount()
        QuickScheduleRepositoryRouter.from(getContext(), activeAccount?._1)
    }

    private val binding: QsCarouselViewBinding

    /**
     * Lazy, so the first read in init creates it. The lambdas act through vm, so taps before a
     * view model is set change nothing in the model.
     */
    private val adapter by lazy {
        QuickScheduleAdapter().apply {
            onScheduleSelected = { time, isSelected ->
                if (isSelected) {
                    vm?.selectQuickSchedule(time)
                    // The host is told only about selections; a deselect updates just the view
                    // model.
                    quickScheduleCallback?.onScheduleSelected(time.time)
                } else {
                    vm?.deselectQuickSchedules()
                }
            }

            // The centering call is wrapped in handleLayout on the list rather than run at the
            // moment the adapter asks for it.
            centerTo = { position ->
                binding.scheduleOptions.handleLayout {
                    binding.scheduleOptions.center(position)
                }
            }
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null

    var quickScheduleCallback: OnQuickScheduleSelectedListener? = null

    init {
        // Inflates and attaches the layout to this view, so binding is set before anything else in
        // init reads it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.qs_carousel_view, this, true)

        binding.create.setOnClickListener { quickScheduleCallback?.onCreateRequested() }
        binding.edit.setOnClickListener { quickScheduleCallback?.onEditRequested() }

        binding.scheduleOptions.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@QuickScheduleCarouselView.adapter

            // Two spacing decorations are added: a 14px one with endCaps set, and a 5px one.
            addItemDecorations(
                    SpaceItemDecoration(14.px, 0).apply { endCaps = true },
                    SpaceItemDecoration(5.px, 0)
            )
        }
    }

    /**
     * Passed to the factory as a lambda, so the thirteen use cases are built only when the factory
     * reads it, and at most once per view.
     */
    private val viewModelCreator: QuickScheduleCarouselViewModel by lazy {
        QuickScheduleCarouselViewModel.create(
                SetBusinessStatusUsecase(repository),
                GetQuickScheduleTypeUsecase(repository),
                SetQuickScheduleTypeUsecase(repository),
                GetRecommendationsEnabledUsecase(repository),
                GetQuickScheduleRecommenderUsecase(repository),
                LoadQuickSchedulesUsecase(repository),
                LoadScheduledPostsUsecase(repository),
                GetRecommendedQuickSchedulesUsecase(repository),
                GetUserQuickSchedulesUsecase(repository),
                GetPostedScheduleUsecase(repository),
                GetSelectedQuickScheduleUsecase(repository),
                SetSelectedQuickScheduleUsecase(repository),
                GetCurrentDayUsecase(repository)
        )
    }

    /**
     * Stays null until setViewModelProvider is called; every use is a safe call, so earlier calls
     * do nothing.
     */
    private var vm: QuickScheduleCarouselViewModel? = null

    /**
     * Kept so that stop() removes exactly the observer that observe() registered.
     */
    private var stateObserver: Observer<Event<QuickScheduleCarouselViewState>>? = null

    private var type: QuickScheduleType = QuickScheduleType.Unknown
    /**
     * Used by an InitialLoad request only when loadScheduleForDay has not set updatedDate.
     */
    private var initialDate: Date? = null
    private var updatedDate: Date? = null

    fun setHeaderTitle(header: String) {
        binding.header.text = header
    }

    fun listenToStartStop(observer: PGLifecycleObserver) {
        observer.registerStartStopHandler(this)
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        this.lifecycleOwner = owner
    }

    /**
     * Both overloads use the same view model class, so views given the same owner share one
     * instance and its state.
     */
    fun setViewModelProvider(provider: FragmentActivity) {
        vm = ViewModelProvider(provider, BaseViewModelFactory { viewModelCreator })
                .get(QuickScheduleCarouselViewModel::class.java)
    }

    fun setViewModelProvider(provider: Fragment) {
        vm = ViewModelProvider(provider, BaseViewModelFactory { viewModelCreator })
                .get(QuickScheduleCarouselViewModel::class.java)
    }

    fun setType(type: QuickScheduleType) {
        this.type = type
    }

    fun deselect() {
        vm?.deselectQuickSchedules()
    }

    fun setInitialDate(date: Date) {
        initialDate = date
    }

    /**
     * Remembered so that a later InitialLoad reloads this day instead of initialDate.
     */
    fun loadScheduleForDay(date: Date) {
        updatedDate = date
        vm?.loadQuickSchedules(date)
    }

    /**
     * With any true, the edit button and empty-day message are shown and create is hidden. With
     * false, only create is shown. The error path always passes false.
     */
    private fun setEmpty(any: Boolean) {
        stopLoading()

        binding.scheduleOptions.gone()

        if (any) {
            binding.edit.visible()
            binding.emptyDay.visible()
            binding.create.gone()
        } else {
            binding.edit.gone()
            binding.create.visible()
            binding.emptyDay.gone()
        }
    }

    private fun handleSchedules(result: List<QuickScheduleTime>) {
        // A fresh mutable copy is passed because the adapter's submitList override takes a
        // MutableList.
        adapter.submitList(result.toMutableList())
        stopLoading()
        hideEmptyStates()

        binding.scheduleOptions.visible()
        binding.edit.visible()
    }

    private fun hideEmptyStates() {
        binding.create.gone()
        binding.emptyDay.gone()
    }

    private fun setLoading() {
        binding.scheduleOptions.gone()
        hideEmptyStates()

        binding.loading.visible()
    }

    private fun stopLoading() {
        binding.loading.gone()
    }

    /**
     * Silently does nothing until the owner, the view model and its state are all available.
     */
    private fun observe() {
        val owner = lifecycleOwner ?: return
        val vm = vm ?: return
        val state = vm.state ?: return

        state.observe(owner, Observer { event: Event<QuickScheduleCarouselViewState> ->
            val viewState = event.content() ?: return@Observer

            val error = viewState.error
            val actionRequest = viewState.actionRequest
            val result = viewState.result

            // The first matching branch wins. For example, a state with loading true and a
            // non-None result shows only the spinner.
            when {
                viewState.loading -> setLoading()
                error != null -> handleError(error)
                actionRequest != QuickScheduleCarouselViewState.ActionRequest.None -> handleRequest(actionRequest)
                result != QuickScheduleCarouselViewState.Result.None -> handleResult(result)
            }

        }.also { stateObserver = it })
    }

    private fun handleError(error: Tuple2<out Throwable, Array<Int>>) {
        // Logging happens only when the tuple carries a throwable, but the view always falls back
        // to the create-only empty state.
        error._1?.let { e -> Logger.e(TAG, e.message, e) }
        setEmpty(false)
    }

    private fun handleRequest(actionRequest: QuickScheduleCarouselViewState.ActionRequest) {
        when (actionRequest) {
            is QuickScheduleCarouselViewState.ActionRequest.InitialLoad -> {
                // For example, after setInitialDate(Monday) and loadScheduleForDay(Wednesday),
                // this reloads Wednesday.
                vm?.loadQuickSchedules(updatedDate ?: initialDate, true)
            }
            else -> {}
        }
    }

    private fun handleResult(result: QuickScheduleCarouselViewState.Result) {
        // Both load and select results redraw the full list; Empty switches to the empty layout.
        when (result) {
            is QuickScheduleCarouselViewState.Result.LoadQuickSchedules -> handleSchedules(result.options)
            is QuickScheduleCarouselViewState.Result.SelectQuickSchedule -> handleSchedules(result.options)
            is QuickScheduleCarouselViewState.Result.Empty -> setEmpty(result.any)
            else -> {}
        }
    }

    /**
     * Registers the observer first, then tells the view model whether the active account is a
     * business one, using false when there is no account.
     */
    override fun start() {
        observe()
        vm?.apply {
            setAccountIsBusiness(SocialAccountManager.getActiveAccount()?._1?.isBusiness ?: false)
        }
    }

    override fun resume() {
        // Sends the type last set through setType, which is Unknown if setType was never called.
        vm?.update(type)
    }

    override fun stop() {
        // Clearing the reference lets the next start() register a new observer.
        stateObserver?.let { vm?.state?.removeObserver(it) }
        stateObserver = null
    }

    /**
     * Implemented by the host to receive selected dates and create or edit requests.
     */
    interface OnQuickScheduleSelectedListener {
        fun onScheduleSelected(date: Date)
        fun onCreateRequested()
        fun onEditRequested()
    }

    companion object {
        /**
         * Tag used when logging errors from the state stream.
         */
        const val TAG = "QSCarouselView"
    }
}
