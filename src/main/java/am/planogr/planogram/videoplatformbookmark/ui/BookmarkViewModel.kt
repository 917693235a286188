/*
 * Holds the bookmark screen's grid state for three tabs (all, sound and video), each with its own
 * paged item flow and loading flags. The view sends BookmarkEvent values to process. Refresh puts
 * a new Pager flow into that tab's GridState, but a refresh without force is skipped once the tab
 * has finished a load. The paging sources that the Pager creates report LoadStarted and
 * LoadFinished effects back through handleProcess, which turns them into loading, refreshing,
 * refreshed and error fields on the matching tab. OpenDetail goes straight out as an effect, and
 * instances come only from create.
 */
package am.planogr.planogram.videoplatformbookmark.ui

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.videoplatform.ui.GridState
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkEffect
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkEvent
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkState
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkTab

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.talsalio.android.arch.PGViewModel

import kotlinx.coroutines.flow.Flow

/**
 * Page size passed to each PagingConfig; it is separate from the limit that each BookmarkSource
 * carries.
 */
private const val pageSize = 10

/**
 * The three sources act only as templates: the flow getters read their repository, limit and tab,
 * and never pass these instances to a Pager.
 */
class BookmarkViewModel private constructor(
    private val allSource: BookmarkSource,
    private val soundSource: BookmarkSource,
    private val videoSource: BookmarkSource
) :
    PGViewModel<BookmarkState, BookmarkEvent, BookmarkEffect>(
        BookmarkState(
            allGridState = GridState(),
            soundGridState = GridState(),
            videoGridState = GridState()
        )
    ) {

    /**
     * Each read builds a new Pager, so every refreshGrid call gets a fresh flow. Each factory call
     * builds a new source like the injected one and binds its callback, so load events reach
     * handleProcess.
     */
    private val allFlow: Flow<PagingData<UserMediaAsset>>
        get() {
            return Pager(
                config = PagingConfig(pageSize),
                pagingSourceFactory = {
                    BookmarkSource(allSource.repository, allSource.limit, allSource.tab) { handleProcess(it) }
                }
            ).flow
        }

    private val soundFlow: Flow<PagingData<UserMediaAsset>>
        get() {
            return Pager(
                config = PagingConfig(pageSize),
                pagingSourceFactory = {
                    BookmarkSource(soundSource.repository, soundSource.limit, soundSource.tab) { handleProcess(it) }
                }
            ).flow
        }

    private val videoFlow: Flow<PagingData<UserMediaAsset>>
        get() {
            return Pager(
                config = PagingConfig(pageSize),
                pagingSourceFactory = {
                    BookmarkSource(videoSource.repository, videoSource.limit, videoSource.tab) { handleProcess(it) }
                }
            ).flow
        }

    /**
     * Applies a load effect from a paging source to the GridState of the tab the effect names; any
     * other tab or effect type leaves state unchanged.
     */
    private fun handleProcess(event: BookmarkEffect) = when (event) {
        is BookmarkEffect.LoadStarted ->
            when (event.tab) {
                // Page 1 counts as the first load and later pages as refreshes: page 1 gives
                // isLoading true and isRefreshing false, while page 3 gives isLoading false and
                // isRefreshing true. Either way, an earlier error is cleared.
                BookmarkTab.ALL -> setState {
                    copy(
                        allGridState = allGridState.copy(
                            isLoading = event.page == 1,
                            isRefreshing = event.page != 1,
                            error = null
                        )
                    )
                }

                BookmarkTab.SOUND -> setState {
                    copy(
                        soundGridState = soundGridState.copy(
                            isLoading = event.page == 1,
                            isRefreshing = event.page != 1,
                            error = null
                        )
                    )
                }

                BookmarkTab.VIDEO -> setState {
                    copy(
                        videoGridState = videoGridState.copy(
                            isLoading = event.page == 1,
                            isRefreshing = event.page != 1,
                            error = null
                        )
                    )
                }

                else -> {
                }
            }

        is BookmarkEffect.LoadFinished ->
            when (event.tab) {
                // A finished load of any page marks the tab as refreshed, clears both flags and
                // stores the effect's error, so a later Refresh without force is skipped.
                BookmarkTab.ALL -> setState {
                    copy(
                        allGridState = allGridState.copy(
                            wasRefreshed = true,
                            isRefreshing = false,
                            isLoading = false,
                            error = event.error
                        )
                    )
                }

                BookmarkTab.SOUND -> setState {
                    copy(
                        soundGridState = soundGridState.copy(
                            wasRefreshed = true,
                            isRefreshing = false,
                            isLoading = false,
                            error = event.error
                        )
                    )
                }

                BookmarkTab.VIDEO -> setState {
                    copy(
                        videoGridState = videoGridState.copy(
                            wasRefreshed = true,
                            isRefreshing = false,
                            isLoading = false,
                            error = event.error
                        )
                    )
                }

                else -> {
                }
            }

        else -> {
        }
    }

    override fun process(event: BookmarkEvent) {
        when (event) {
            is BookmarkEvent.Refresh -> {
                refreshGrid(event.tab, event.force)
            }

            is BookmarkEvent.OpenDetail -> {
                openDetail(event.bookmark)
            }
        }
    }

    /**
     * Without force, a refresh runs only if a state has been published and the tab has not yet
     * finished a load; with force, it always runs.
     */
    private fun refreshGrid(tab: BookmarkTab, force: Boolean) {
        when (tab) {
            BookmarkTab.ALL -> {
                if (force.not()) {
                    // If no state exists yet, a refresh without force is dropped and not retried.
                    val allGridState = lastState?.allGridState ?: return
                    if (allGridState.wasRefreshed) return
                }

                // Replaces the whole GridState, so any field not passed here takes GridState's
                // default. Collectors then see a new flow backed by a new Pager and new sources.
                setState {
                    copy(allGridState = GridState(wasRefreshed = false, items = allFlow, error = null))
                }
            }

            BookmarkTab.SOUND -> {
                if (force.not()) {
                    val soundGridState = lastState?.soundGridState ?: return
                    if (soundGridState.wasRefreshed) return
                }

                setState {
                    copy(soundGridState = GridState(wasRefreshed = false, items = soundFlow, error = null))
                }
            }

            BookmarkTab.VIDEO -> {
                if (force.not()) {
                    val videoGridState = lastState?.videoGridState ?: return
                    if (videoGridState.wasRefreshed) return
                }

                setState {
                    copy(videoGridState = GridState(wasRefreshed = false, items = videoFlow, error = null))
                }
            }
        }
    }

    /**
     * Opening the detail is left to whoever observes effects, and state does not change.
     */
    private fun openDetail(bookmark: UserMediaAsset) {
        emitEffect(BookmarkEffect.OpenDetail(bookmark))
    }

    companion object {
        fun create(
            allSource: BookmarkSource,
            soundSource: BookmarkSource,
            videoSource: BookmarkSource
        ): BookmarkViewModel {
            // This is the only way to build the view model, since its constructor is private.
            return BookmarkViewModel(allSource, soundSource, videoSource)
        }
    }
}
