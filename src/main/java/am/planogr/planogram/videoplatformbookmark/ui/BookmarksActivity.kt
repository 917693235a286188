/*
 * Shows the user's bookmarked media assets in three tabs (all, video, sound) inside a Compose view
 * hosted by a toolbar activity. User actions become BookmarkEvent values sent to the view model,
 * which is built from a lazily created repository. State comes back through renderViewState and
 * one-off effects through renderViewEffect. Each tab's grid sits in its own Compose MutableState,
 * so a new grid recomposes only that tab. Tab switches, retries, onResume and a RESULT_OK from the
 * detail screen all send Refresh events, and only onResume sends them unforced.
 */
package am.planogr.planogram.videoplatformbookmark.ui

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGToolbarActivity
import am.planogr.planogram.databinding.ActivityBookmarksBinding
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.videoplatform.ui.GridState
import am.planogr.planogram.videoplatformbookmark.detail.BookmarkDetailActivity
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkEffect
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkEvent
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkRepository
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkRepositoryImpl
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkState
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkTab

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.google.android.material.composethemeadapter.MdcTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.ui.compose.components.TabItem

import java.util.Locale

class BookmarksActivity :
    PGToolbarActivity<BookmarkState, BookmarkEvent, BookmarkEffect, BookmarkViewModel, ActivityBookmarksBinding>() {
    /**
     * Assigned in onCreate; until then it is null and openDetail's safe call launches nothing.
     */
    private var activityResult: ActivityResultLauncher<Intent>? = null
    override val bindingInflater: (LayoutInflater) -> ActivityBookmarksBinding =
        ActivityBookmarksBinding::inflate
    /**
     * Created only when the view model factory first runs, not at activity construction.
     */
    private val repository: BookmarkRepository by lazy { BookmarkRepositoryImpl() }
    override val viewModel by viewModels<BookmarkViewModel> {
        BookmarkViewModelFactory(repository)
    }

    /**
     * Built on first access from the composition set up in onCreate, so the tab getters call
     * getString once the activity has its resources.
     */
    internal val tabs: List<TabItem<BookmarkTab>> by lazy {
        listOf(getAllTabSource, getVideoTabSource, getSoundTabSource)
    }
    /**
     * Backed by Compose state so that assigning it recomposes BookmarkTabLayout; as a plain field
     * it starts again at ALL whenever the activity is recreated.
     */
    internal var selectedTab: BookmarkTab by mutableStateOf(BookmarkTab.ALL)
    /**
     * One observable holder per tab; renderViewState replaces only the holder whose grid changed,
     * leaving the other tabs' composition untouched.
     */
    internal var gridsState: Map<BookmarkTab, MutableState<GridState<UserMediaAsset>>> =
        mutableMapOf(
            BookmarkTab.ALL to mutableStateOf(GridState()),
            BookmarkTab.VIDEO to mutableStateOf(GridState()),
            BookmarkTab.SOUND to mutableStateOf(GridState())
        )
    /**
     * Body text of the empty grid, chosen per tab; the when is exhaustive over BookmarkTab, so a
     * new tab value must be added here.
     */
    internal val noContent: (BookmarkTab) -> String = { tab ->
        when (tab) {
            BookmarkTab.ALL -> {
                getString(R.string.no_bookmarks)
            }
            BookmarkTab.VIDEO -> {
                getString(R.string.no_video_bookmarks)
            }
            BookmarkTab.SOUND -> {
                getString(R.string.no_sound_bookmarks)
            }
        }
    }

    internal val noContentTitle: (BookmarkTab) -> String = { tab ->
        when (tab) {
            BookmarkTab.ALL -> {
                getString(R.string.no_bookmarks_title)
            }
            BookmarkTab.VIDEO -> {
                getString(R.string.no_video_bookmarks_title)
            }
            BookmarkTab.SOUND -> {
                getString(R.string.no_sound_bookmarks_title)
            }
        }
    }

    /**
     * Every tab shows the same text: the fetch-error message and the retry label joined by one
     * space.
     */
    internal val noContentError: (BookmarkTab) -> String = { tab ->
        when (tab) {
            BookmarkTab.ALL,
            BookmarkTab.VIDEO,
            BookmarkTab.SOUND -> {
                "${getString(R.string.error_fetching_data)} ${getString(R.string.retry)}"
            }
        }
    }

    /**
     * Curried so the layout can ask for a click handler per tab; every tab's handler sends
     * OpenDetail for the tapped asset.
     */
    internal val onSelectItem: (BookmarkTab) -> (UserMediaAsset) -> Unit = { tab ->
        when (tab) {
            BookmarkTab.ALL,
            BookmarkTab.VIDEO,
            BookmarkTab.SOUND -> { asset ->
                asset?.also {
                    viewModel.process(BookmarkEvent.OpenDetail(it))
                }
            }
        }
    }

    /**
     * The getter builds a fresh TabItem on each read, with the label uppercased in the device's
     * default locale.
     */
    private val getAllTabSource: TabItem<BookmarkTab>
        get() =
            TabItem(
                null,
                label = getString(R.string.all).uppercase(Locale.getDefault()),
                data = BookmarkTab.ALL
            )

    private val getVideoTabSource: TabItem<BookmarkTab>
        get() =
            TabItem(
                null,
                label = getString(com.talsalio.ui.resources.R.string.video).uppercase(
                    Locale.getDefault()
                ),
                data = BookmarkTab.VIDEO
            )

    private val getSoundTabSource: TabItem<BookmarkTab>
        get() =
            TabItem(
                null,
                label = getString(R.string.sound).uppercase(Locale.getDefault()),
                data = BookmarkTab.SOUND
            )

    companion object {
        const val BOOKMARK_EXTRA = "BOOKMARK_EXTRA_PARAM"

        // The intent carries no extras; the screen loads its own data through refresh.
        @JvmStatic
        fun newIntent(caller: Context): Intent {
            return Intent(caller, BookmarksActivity::class.java)
        }
    }

    /**
     * Compares by reference, so only a new GridState object is written. If the view model re-emits
     * the same instance, no write and no recomposition happen. An equal but newly built instance
     * is still written.
     */
    override fun renderViewState(viewState: BookmarkState) {
        gridsState[BookmarkTab.ALL]?.apply {
            if (viewState.allGridState !== value)
                value = viewState.allGridState
        }
        gridsState[BookmarkTab.VIDEO]?.apply {
            if (viewState.videoGridState !== value)
                value = viewState.videoGridState
        }
        gridsState[BookmarkTab.SOUND]?.apply {
            if (viewState.soundGridState !== value)
                value = viewState.soundGridState
        }
    }

    /**
     * Maps one-off effects to dialogs, progress or navigation; any effect type not listed here is
     * ignored.
     */
    override fun renderViewEffect(effect: BookmarkEffect) {
        when (effect) {
            is BookmarkEffect.ShowProgressDialog -> {
                showBlockingProgressDialog(effect.stringResId)
            }
            is BookmarkEffect.HideProgressDialog -> {
                hideProgress()
            }
            is BookmarkEffect.DisplayDialogWithRes -> {
                // Title and message are string resources; the single button only dismisses the
                // dialog.
                MaterialAlertDialogBuilder(this).setTitle(effect.titleRes)
                    .setMessage(effect.messageRes)
                    .setPositiveButton(
                        effect.okLabel
                    ) { di, _ ->
                        di.dismiss()
                    }.show()
            }
            is BookmarkEffect.DisplayDialogWithString -> {
                // Same dialog, but the message is a ready-made string rather than a resource.
                MaterialAlertDialogBuilder(this).setTitle(effect.titleRes)
                    .setMessage(effect.message)
                    .setPositiveButton(
                        effect.okLabel
                    ) { di, _ ->
                        di.dismiss()
                    }.show()
            }
            is BookmarkEffect.OpenDetail -> {
                openDetail(effect.bookmark)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showUpArrow()
        showToolbarTitleImage(show = true)
        // Registration must happen here, before the activity is started, as the Activity Result
        // API requires. Only RESULT_OK from the detail screen forces a reload of the tab being
        // shown.
        activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refresh(selectedTab, true)
            }
        }

        // The composition is disposed when the view tree's lifecycle is destroyed.
        binding.bookmarkGrid.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MdcTheme {
                    // The lambdas are, in order: tab selection, which stores the tab and then
                    // force-refreshes it; retry, which force-refreshes the current tab; and
                    // opening detail with no asset. The last argument is true only for users not
                    // on the free plan.
                    BookmarkTabLayout(
                        selectedTab,
                        tabs,
                        gridsState,
                        noContentTitle,
                        noContent,
                        noContentError,
                        onSelectItem,
                        { selected ->
                            selectedTab = selected
                            refresh(selected, true)
                        },
                        { current ->
                            refresh(current, true)
                        },
                          { openDetail() },
                        !isUserOnFreePlan()
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after the first onCreate. It is unforced, so the view model decides
        // whether the current tab needs reloading.
        refresh(selectedTab, false)
    }

    /**
     * The single path to loading data; force is passed to the view model unchanged.
     */
    internal fun refresh(tab: BookmarkTab, force: Boolean) {
        viewModel.process(BookmarkEvent.Refresh(tab, force))
    }

    private fun openDetail(asset: UserMediaAsset? = null) {
        // With no asset (the default), the detail screen is opened without a bookmark.
        activityResult?.launch(BookmarkDetailActivity.newIntent(this@BookmarksActivity, asset))
    }
}
