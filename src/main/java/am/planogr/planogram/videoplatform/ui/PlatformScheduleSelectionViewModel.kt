/*
 * Runs a screen with five tabbed schedule grids. A Refresh event puts a new paging flow into one
 * tab's grid state. That flow's source then reports load start and finish back through
 * handleProcess into the same tab's state. The other events map directly to one-shot effects.
 * Progress reaches the right grid only because each source carries its tab. The wasRefreshed flag,
 * set when a load finishes, lets a later non-forced Refresh skip rebuilding. The navigation
 * effects read the account singleton's active workspace and user plan at the moment the event
 * arrives.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.talsalio.android.arch.PGViewModel
import kotlinx.coroutines.flow.Flow

private const val pageSize = 10

/**
 * Holds one paging source per tab, which each pager copies into new sources. Each source's load
 * progress is written into its tab's grid state, and that grid state is what the UI reads.
 */
class PlatformScheduleSelectionViewModel private constructor(
    private val completedSource: ScheduleSource,
    private val scheduledSource: ScheduleSource,
    private val draftsSource: ScheduleSource,
    private val failedSource: ScheduleSource,
    private val allSource: ScheduleSource
) : PGViewModel<PlatformScheduleSelectionState, PlatformScheduleSelectionEvent, PlatformScheduleSelectionEffect>(
    initialState = PlatformScheduleSelectionState(
        completedGridState = GridState(),
        scheduledGridState = GridState(),
        draftsGridState = GridState(),
        allGridState = GridState()
    )
) {
    companion object {
        /**
         * The constructor is private, so this is the only way to build the view model; the factory
         * calls it with one template source per tab.
         */
        fun create(
            completedSource: ScheduleSource,
            scheduledSource: ScheduleSource,
            draftsSource: ScheduleSource,
            failedSource: ScheduleSource,
            allSource: ScheduleSource
        ): PlatformScheduleSelectionViewModel {
            return PlatformScheduleSelectionViewModel(
                completedSource = completedSource,
                scheduledSource = scheduledSource,
                draftsSource = draftsSource,
                failedSource = failedSource,
                allSource = allSource
            )
        }
    }

    /**
     * Each call builds a new Pager, so each Refresh gives the UI a new flow instead of reusing the
     * old one.
     */
    private fun getCompleted(): Flow<PagingData<PlatformSchedule>> = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = {
            ScheduleSource(completedSource.workspaceId, completedSource.repository, completedSource.limit).let { source ->
                source.tab = PlatformScheduleTab.COMPLETED
                // The tab set just above decides which grid state these progress reports reach,
                // because handleProcess routes on event.tab. Each factory call builds a new source
                // like the injected one, as the pager needs a new one after each invalidation.
                source.processCallback = { handleProcess(it) }
                source
            }
        }
    ).flow

    /**
     * Follows the same pattern as the completed pager. Only the SCHEDULED stamp differs, and that
     * stamp is what sends this source's reports to scheduledGridState.
     */
    private fun getScheduled(): Flow<PagingData<PlatformSchedule>> = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = {
            ScheduleSource(scheduledSource.workspaceId, scheduledSource.repository, scheduledSource.limit).let { source ->
                source.tab = PlatformScheduleTab.SCHEDULED
                // Without this callback, the scheduled grid's isLoading, isRefreshing,
                // wasRefreshed and error would never change after a Refresh.
                source.processCallback = { handleProcess(it) }
                source
            }
        }
    ).flow

    /**
     * Follows the same pattern, with reports routed to draftsGridState by the DRAFTS stamp.
     */
    private fun getDrafts(): Flow<PagingData<PlatformSchedule>> = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = {
            ScheduleSource(draftsSource.workspaceId, draftsSource.repository, draftsSource.limit).let { source ->
                source.tab = PlatformScheduleTab.DRAFTS
                source.processCallback = { handleProcess(it) }
                source
            }
        }
    ).flow

    /**
     * Follows the same pattern, with reports routed to failedGridState by the FAILED stamp.
     */
    private fun getFailed(): Flow<PagingData<PlatformSchedule>> = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = {
            ScheduleSource(failedSource.workspaceId, failedSource.repository, failedSource.limit).let { source ->
                source.tab = PlatformScheduleTab.FAILED
                source.processCallback = { handleProcess(it) }
                source
            }
        }
    ).flow

    /**
     * Follows the same pattern, with reports routed to allGridState by the ALL stamp.
     */
    private fun getAll(): Flow<PagingData<PlatformSchedule>> = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = {
            ScheduleSource(allSource.workspaceId, allSource.repository, allSource.limit).let { source ->
                source.tab = PlatformScheduleTab.ALL
                source.processCallback = { handleProcess(it) }
                source
            }
        }
    ).flow

    // Mirrors the load progress reported by a paging source into the grid state of its tab.
    private fun handleProcess(event: PlatformScheduleSelectionEffect) {
        // Only the two load reports change state here; every other effect passed in is ignored.
        when (event) {
            is PlatformScheduleSelectionEffect.LoadStarted -> {
                when (event.tab) {
                    PlatformScheduleTab.COMPLETED -> {
                        // The page number decides which flag is shown. For page 1, isLoading is
                        // true and isRefreshing is false. For page 3, isLoading is false and
                        // isRefreshing is true. The error is cleared so that a retry hides the
                        // previous failure while it runs.
                        setState {
                            copy(
                                completedGridState = completedGridState.copy(
                                    isLoading = event.page == 1,
                                    isRefreshing = event.page != 1,
                                    error = null
                                )
                            )
                        }
                    }

                    PlatformScheduleTab.SCHEDULED -> {
                        setState {
                            copy(
                                scheduledGridState = scheduledGridState.copy(
                                    isLoading = event.page == 1,
                                    isRefreshing = event.page != 1,
                                    error = null
                                )
                            )
                        }
                    }

                    PlatformScheduleTab.DRAFTS -> {
                        setState {
                            copy(
                                draftsGridState = draftsGridState.copy(
                                    isLoading = event.page == 1,
                                    isRefreshing = event.page != 1,
                                    error = null
                                )
                            )
                        }
                    }

                    PlatformScheduleTab.FAILED -> {
                        setState {
                            copy(
                                failedGridState = failedGridState.copy(
                                    isLoading = event.page == 1,
                                    isRefreshing = event.page != 1,
                                    error = null
                                )
                            )
                        }
                    }

                    PlatformScheduleTab.ALL -> {
                        setState {
                            copy(
                                allGridState = allGridState.copy(
                                    isLoading = event.page == 1,
                                    isRefreshing = event.page != 1,
                                    error = null
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }

            is PlatformScheduleSelectionEffect.LoadFinished -> {
                when (event.tab) {
                    PlatformScheduleTab.COMPLETED -> {
                        // Both flags are cleared and the tab is marked as loaded even when
                        // event.error is non-null. As a result, a non-forced Refresh after a
                        // failed load returns early, and only a forced Refresh retries.
                        setState {
                            copy(
                                completedGridState = completedGridState.copy(
                                    isLoading = false,
                                    wasRefreshed = true,
                                    isRefreshing = false,
                                    error = event.error
                                )
                            )
                        }
                    }

                    PlatformScheduleTab.SCHEDULED -> {
                        setState {
                            copy(
                                scheduledGridState = scheduledGridState.copy(
                                    isLoading = false,
                                    wasRefreshed = true,
                                    isRefreshing = false,
                                    error = event.error
                                )
                            )
                        }
                    }

                    PlatformScheduleTab.DRAFTS -> {
                        setState {
                            copy(
                                draftsGridState = draftsGridState.copy(
                                    isLoading = false,
                                    wasRefreshed = true,
                                    isRefreshing = false,
                                    error = event.error
                                )
                            )
                        }
                    }

                    PlatformScheduleTab.FAILED -> {
                        setState {
                            copy(
                                failedGridState = failedGridState.copy(
                                    isLoading = false,
                                    wasRefreshed = true,
                                    isRefreshing = false,
                                    error = event.error
                                )
                            )
                        }
                    }

                    PlatformScheduleTab.ALL -> {
                        setState {
                            copy(
                                allGridState = allGridState.copy(
                                    isLoading = false,
                                    wasRefreshed = true,
                                    isRefreshing = false,
                                    error = event.error
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * The when is exhaustive over the sealed event class, so each new event subclass needs a
     * branch here before this compiles.
     */
    override fun process(event: PlatformScheduleSelectionEvent) {
        when (event) {
            is PlatformScheduleSelectionEvent.Refresh -> {
                refreshGrid(event.tab, event.force)
            }

            is PlatformScheduleSelectionEvent.PostNow -> postNow(event.platformSchedule)
            is PlatformScheduleSelectionEvent.OpenDetail -> openDetail(event.platformSchedule)
            is PlatformScheduleSelectionEvent.ShowBookmarks -> showBookmarks()
            is PlatformScheduleSelectionEvent.CreatePost -> createPost()
        }
    }

    /**
     * Rebuilds a tab's pager unless that tab has already finished a load and force is false.
     * wasRefreshed is reset here and set back only by LoadFinished. So two non-forced Refresh
     * calls made before the first load finishes both rebuild the pager.
     */
    private fun refreshGrid(tab: PlatformScheduleTab, force: Boolean) {
        when (tab) {
            PlatformScheduleTab.COMPLETED -> {
                // Example: after a LoadFinished for COMPLETED, Refresh(COMPLETED) returns here.
                // Refresh(COMPLETED, force = true) continues and replaces the flow.
                if (!force && lastState.completedGridState.wasRefreshed) {
                    return
                }

                // This branch copies completedGridState instead of starting from a new GridState.
                // So isLoading and isRefreshing carry over from the previous load until the new
                // source reports LoadStarted.
                setState {
                    copy(
                        completedGridState = completedGridState.copy(
                            wasRefreshed = false,
                            items = getCompleted(),
                            error = null
                        )
                    )
                }
            }

            PlatformScheduleTab.SCHEDULED -> {
                if (!force && lastState.scheduledGridState.wasRefreshed) {
                    return
                }

                // A new GridState drops every old flag and keeps only the new flow, so the grid
                // shows its default state until the first report arrives.
                setState {
                    copy(
                        scheduledGridState = GridState(
                            wasRefreshed = false,
                            items = getScheduled(),
                            error = null
                        )
                    )
                }
            }

            PlatformScheduleTab.DRAFTS -> {
                if (!force && lastState.draftsGridState.wasRefreshed) {
                    return
                }

                setState {
                    copy(
                        draftsGridState = GridState(
                            wasRefreshed = false,
                            items = getDrafts(),
                            error = null
                        )
                    )
                }
            }

            PlatformScheduleTab.FAILED -> {
                if (!force && lastState.failedGridState.wasRefreshed) {
                    return
                }

                setState {
                    copy(
                        failedGridState = GridState(
                            wasRefreshed = false,
                            items = getFailed(),
                            error = null
                        )
                    )
                }
            }

            PlatformScheduleTab.ALL -> {
                if (!force && lastState.allGridState.wasRefreshed) {
                    return
                }

                setState {
                    copy(
                        allGridState = GridState(
                            wasRefreshed = false,
                            items = getAll(),
                            error = null
                        )
                    )
                }
            }
        }
    }

    // Builds a Schedule for the post-now flow; sound tags of the first asset go into the notes.
    private fun platformScheduleToSchedule(platformSchedule: PlatformSchedule): Schedule {
        return Schedule().apply {
            isVideoPlatformPost = true
            id = platformSchedule.id.toString()
            caption = platformSchedule.caption
            // notes is null when the first asset, its media, its metadata list, or a metadata
            // entry named soundTags (matched in any letter case) is missing.
            this.notes =
                platformSchedule.platformScheduleAssets?.firstOrNull()?.userMediaAsset?.userMediaAssetsMetadata?.find {
                    "soundTags".equals(it.name, true)
                }?.value
            scheduleDate = platformSchedule.scheduleDate
            // assets starts as an empty list, so a schedule without any asset list still gets a
            // non-null list.
            assets = ArrayList()
            // When platformScheduleAssets is null, no assets are added and displayAsset keeps its
            // default.
            platformSchedule.platformScheduleAssets?.let { scheduleAssets ->
                scheduleAssets.forEach { asset ->
                    assets.add(ScheduleAsset().apply {
                        // A null list entry still adds a ScheduleAsset with every field null, so
                        // the converted list has the same length as the source list.
                        contentType = asset?.assetType?.type
                        originalUrl = asset?.userMediaAsset?.urls?.original
                        videoUrl = asset?.userMediaAsset?.urls?.video
                        // The medium-size url is used as the thumbnail.
                        thumbnailUrl = asset?.userMediaAsset?.urls?.medium
                    })
                }
                // The guard keeps assets[0] from throwing when the source list was present but
                // empty.
                if (assets.size > 0) {
                    displayAsset = (assets[0])
                }
            }
        }
    }

    private fun postNow(platformSchedule: PlatformSchedule) {
        // The conversion happens before emitting, so the post-now screen receives a Schedule
        // instead of the platform model.
        emitEffect(PlatformScheduleSelectionEffect.OpenPostNow(platformScheduleToSchedule(platformSchedule)))
    }

    private fun openDetail(platformSchedule: PlatformSchedule) {
        // A schedule that belongs to a group opens the group view instead of its own detail, and
        // that path makes no workspace check.
        val groupId = platformSchedule.platformScheduleGroupId?.toInt()
        if (groupId != null) {
            emitEffect(PlatformScheduleSelectionEffect.OpenGroupDetail(groupId))
        } else {
            val activeWorkspace = AccountManager.getInstance().activeWorkspace
            // With no active workspace, nothing is emitted and the tap has no visible result.
            activeWorkspace?.let {
                // Detail opens only when this workspace flag is set. Otherwise the workspace
                // management screen opens for the same workspace.
                if (activeWorkspace.isTikTokPresent) {
                    emitEffect(PlatformScheduleSelectionEffect.OpenDetail(platformSchedule))
                } else {
                    emitEffect(PlatformScheduleSelectionEffect.OpenWorkspaceManagementScreen(it))
                }
            }
        }
    }

    private fun showBookmarks() {
        // The current user is read from the account singleton each time bookmarks are requested,
        // so a plan change applies on the next tap.
        val user = AccountManager.getInstance().planogramUser
        val plan = user.plan
        // Bookmarks open only for plans that are neither free nor personal. Both of those plans
        // get the upgrade upsell instead, tagged with a fixed referral id.
        if (!plan.isFree && !plan.isPersonal) {
            emitEffect(PlatformScheduleSelectionEffect.ShowBookmarks)
        } else {
            emitEffect(PlatformScheduleSelectionEffect.ShowUpgradeUpsell("BillingReferralIdea"))
        }

    }

    private fun createPost() {
        val activeWorkspace = AccountManager.getInstance().activeWorkspace
        // Uses the same gating as openDetail but checks isChannelsPresent. Without an active
        // workspace, nothing is emitted.
        activeWorkspace?.let {
            if (activeWorkspace.isChannelsPresent) {
                emitEffect(PlatformScheduleSelectionEffect.CreatePost)
            } else {
                emitEffect(PlatformScheduleSelectionEffect.OpenWorkspaceManagementScreen(it))
            }
        }
    }
}
