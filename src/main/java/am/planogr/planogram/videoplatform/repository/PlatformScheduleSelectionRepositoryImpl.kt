/*
 * Builds pages of platform schedules for the completed, scheduled, draft, failed and all views by
 * turning GatewayManager callback requests into suspend calls with suspendCancellableCoroutine.
 * Each public getter hands off to a private fetcher. That fetcher merges some of three sources:
 * schedules that belong to no group, schedule groups each collapsed into one representative
 * schedule, and user media assets wrapped as placeholder schedules. The merged list is wrapped in
 * a Record that carries either data or an ErrorRecord. A failed group request yields an empty list
 * rather than an error, so the other sources decide whether a Record reports failure.
 */
package am.planogr.planogram.videoplatform.repository

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.AssetType
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.PlatformScheduleAsset
import am.planogr.corelib.model.PlatformScheduleGroup.Companion.PlatformScheduleGroupType
import am.planogr.corelib.model.PlatformScheduleGroups
import am.planogr.corelib.model.PlatformScheduleMetadata
import am.planogr.corelib.model.PlatformSchedules
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.model.UserMediaAssets
import am.planogr.planogram.model.PlatformPost
import am.planogr.planogram.videoplatform.model.PlatformScheduleSelectionLoadState
import am.planogr.planogram.videoplatform.model.UserMediaAssetsLoadState

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The class is its own CoroutineScope on Dispatchers.IO. Work started with launch inside gateway
 * callbacks and in loadDraftUserMediaAssets belongs to this scope, not to the caller's, so
 * cancelling the caller does not cancel that work.
 */
class PlatformScheduleSelectionRepositoryImpl : PlatformScheduleSelectionRepository, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * Completed means the POSTED group type, which is also the only type for which
     * fetchPlatformSchedules asks the gateway for posted schedules.
     */
    override suspend fun getCompleted(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity> {
        return fetchPlatformSchedulesRecord(workspaceId, page, limit, PlatformScheduleGroupType.POSTED)
    }

    override suspend fun getScheduled(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity> {
        return fetchPlatformSchedulesRecord(workspaceId, page, limit, PlatformScheduleGroupType.SCHEDULED)
    }

    /**
     * Drafts take a separate path that starts from user media assets instead of ungrouped
     * schedules.
     */
    override suspend fun getDrafts(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity> {
        return fetchDraftPlatformSchedulesRecord(workspaceId, page, limit)
    }

    /**
     * Failed uses the ERRORED type, which requests non-posted schedules and then keeps only the
     * ungrouped ones that carry an error.
     */
    override suspend fun getFailed(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity> {
        return fetchPlatformSchedulesRecord(workspaceId, page, limit, PlatformScheduleGroupType.ERRORED)
    }

    override suspend fun getAll(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity> {
        return fetchAllPlatformSchedulesRecord(workspaceId, page, limit)
    }

    private suspend fun fetchPlatformSchedulesRecord(
        workspaceId: Int,
        page: Int,
        limit: Int,
        type: PlatformScheduleGroupType,
    ): Record<PlatformSchedulesEntity> {
        // A Success here can already hold group representatives even if the ungrouped request
        // failed, because fetchPlatformSchedules falls back to groups.
        val upcomingState = fetchPlatformSchedules(workspaceId, page, limit, type)
        return when (upcomingState) {
            is PlatformScheduleSelectionLoadState.Success -> {
                // A successful load with nothing in it is reported as EmptyResponseError, not as
                // data with an empty list.
                if (upcomingState.platformSchedules.isNullOrEmpty()) {
                    Record(null, ErrorRecord.EmptyResponseError)
                } else {
                    Record(data = PlatformSchedulesEntity(upcomingState.platformSchedules), error = null)
                }
            }
            is PlatformScheduleSelectionLoadState.Failure -> {
                // Failure is only returned when the ungrouped request failed and the group request
                // produced nothing.
                Record(null, ErrorRecord.GenericError)
            }
        }
    }

    private suspend fun fetchPlatformSchedules(workspaceId: Int, page: Int, limit: Int, type: PlatformScheduleGroupType): PlatformScheduleSelectionLoadState = suspendCancellableCoroutine { continuation ->
        val isPosted = type == PlatformScheduleGroupType.POSTED
        // The gateway answers through a callback. The continuation is resumed exactly once, from
        // whichever branch of the callback runs.
        GatewayManager.getInstance().fetchPlatformSchedules(page, limit, isPosted, true,
            object : Response<PlatformSchedules> {
                override fun onSuccess(result: PlatformSchedules?) {
                    // The callback is not a suspend context, so fetchPlatformScheduleGroups has to
                    // be called from a coroutine launched in the class scope.
                    launch {
                        val allPlatformSchedules = mutableListOf<PlatformSchedule>()
                        // Only schedules whose platformScheduleGroupId is null are kept. Schedules
                        // that belong to a group then appear only through their group's
                        // representative, added below.
                        when (type) {
                            PlatformScheduleGroupType.ERRORED ->
                                allPlatformSchedules.addAll(result?.data?.filter { schedule -> (schedule.platformScheduleGroupId == null && schedule.error != null) } ?: listOf())
                            else ->
                                allPlatformSchedules.addAll(result?.data?.filter { schedule -> schedule.platformScheduleGroupId == null } ?: listOf())
                        }
                        val platformScheduleGroups = fetchPlatformScheduleGroups(workspaceId, page, limit, type)
                        allPlatformSchedules.addAll(platformScheduleGroups)

                        // The merged list is ordered by scheduleDate. For example, an ungrouped
                        // schedule dated 3 and a group representative dated 1 come out as
                        // [representative, ungrouped].
                        continuation.resume(PlatformScheduleSelectionLoadState.Success(allPlatformSchedules.sortedBy { it.scheduleDate }))
                    }
                }

                // Even when the ungrouped request fails, the group request is still made, and any
                // groups it returns are reported as Success.
                override fun onFailure(exception: Throwable) {
                    launch {
                        val platformScheduleGroups = fetchPlatformScheduleGroups(workspaceId, page, limit, type)
                        val allPlatformSchedules = platformScheduleGroups.toMutableList()
                        if (allPlatformSchedules.isEmpty()) {
                            // The gateway's exception is replaced by a new Throwable with a fixed
                            // message.
                            continuation.resume(PlatformScheduleSelectionLoadState.Failure(Throwable("Failed to fetch platform schedules")))
                        } else {
                            continuation.resume(PlatformScheduleSelectionLoadState.Success(allPlatformSchedules.sortedBy { it.scheduleDate }))
                        }
                    }
                }
            })
    }

    /**
     * The group type reaches the gateway as its enum name string. Each group becomes its first
     * schedule, enriched with data gathered from the whole group.
     */
    private suspend fun fetchPlatformScheduleGroups(workspaceId: Int, page: Int, limit: Int, type: PlatformScheduleGroupType): List<PlatformSchedule> = suspendCancellableCoroutine { continuation ->
        GatewayManager.getInstance().fetchPlatformScheduleGroups(workspaceId, page, limit, type.name,
            object : Response<PlatformScheduleGroups> {
                override fun onSuccess(groups: PlatformScheduleGroups?) {
                    val platformSchedulesList = mutableListOf<PlatformSchedule>()
                    // A null response, or null data, resumes with an empty list.
                    groups?.data?.forEach { group ->
                        val metaData = mutableListOf<PlatformScheduleMetadata>()
                        // Groups with a null schedule list are skipped. An empty list is skipped
                        // too, because firstOrNull below returns null.
                        group.platformSchedules?.let { platformSchedules ->
                            // keep the first error reported in the group
                            var error: String? = null
                            // The map returns each schedule unchanged and is run for its side
                            // effects: remembering the first error and collecting one toggle entry
                            // per platform into metaData.
                            val groupSchedules = platformSchedules.map {
                                if (it.error != null && error == null) {
                                    error = it.error
                                }
                                // The platform name is lowercased before lookup. A name that
                                // matches no listed platform adds no toggle, and two schedules on
                                // the same platform add the same toggle twice.
                                when (PlatformPost.Platform.fromString(it.platform?.name?.lowercase())) {
                                    PlatformPost.Platform.TIKTOK -> metaData.add(PlatformScheduleMetadata(name = "tiktokToggle", value = "true"))
                                    PlatformPost.Platform.INSTAGRAM -> metaData.add(PlatformScheduleMetadata(name = "instagramToggle", value = "true"))
                                    PlatformPost.Platform.FACEBOOK -> metaData.add(PlatformScheduleMetadata(name = "facebookToggle", value = "true"))
                                    PlatformPost.Platform.YOUTUBE -> metaData.add(PlatformScheduleMetadata(name = "youtubeToggle", value = "true"))
                                    PlatformPost.Platform.LINKEDIN -> metaData.add(PlatformScheduleMetadata(name = "linkedinToggle", value = "true"))
                                    PlatformPost.Platform.PINTEREST -> metaData.add(PlatformScheduleMetadata(name = "pinterestToggle", value = "true"))
                                    PlatformPost.Platform.TWITTER -> metaData.add(PlatformScheduleMetadata(name = "twitterToggle", value = "true"))
                                    PlatformPost.Platform.THREADS -> metaData.add(PlatformScheduleMetadata(name = "threadsToggle", value = "true"))
                                    else -> {}
                                }
                                it
                            }
                            // only the first schedule of each group represents the group
                            val firstPlatformSchedule = groupSchedules.firstOrNull()
                            // Example: a group holds a TikTok schedule with no error followed by
                            // an Instagram schedule with error "x". The TikTok schedule then
                            // represents the group, with toggles tiktokToggle and instagramToggle
                            // and error "x".
                            firstPlatformSchedule?.let {
                                // The representative schedule object is changed in place. The
                                // group's integer isDraft flag counts as true only when it equals
                                // 1.
                                it.isDraft = group.isDraft == 1
                                // If the representative had an error, it was the first one seen,
                                // so this keeps it. Otherwise it takes the first error from a
                                // later schedule in the group, or null.
                                it.error = error
                                // The group's toggles come first, followed by any metadata the
                                // schedule already had.
                                it.platformScheduleMetadata = metaData.plus(it.platformScheduleMetadata ?: listOf())
                                platformSchedulesList.add(it)
                            }
                        }
                    }
                    // The continuation resumes once, after every group has been processed.
                    continuation.resume(platformSchedulesList)
                }

                override fun onFailure(exception: Throwable) {
                    // Failure cannot be told apart from an empty result, so callers treat an empty
                    // list as "no groups".
                    continuation.resume(listOf())
                }
            }
        )
    }

    private suspend fun fetchDraftPlatformSchedulesRecord(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity> {
        // The false argument selects user media assets that are not scheduled.
        val userMediaAssetsState = fetchUserMediaAssets(page, limit, false)
        return when (userMediaAssetsState) {
            is UserMediaAssetsLoadState.Success -> {
                val mediaAssets = userMediaAssetsState.mediaAssets
                if (mediaAssets.isNullOrEmpty()) {
                    // Fallback logic to call PlatformScheduleGroup if UserMediaAssets returns nothing
                    val platformScheduleGroups = fetchPlatformScheduleGroups(workspaceId, page, limit, PlatformScheduleGroupType.DRAFT)
                    val allDrafts = platformScheduleGroups.toMutableList()
                    // With no media assets and no draft groups, the result is EmptyResponseError.
                    if (allDrafts.isEmpty()) {
                        Record(null, ErrorRecord.EmptyResponseError)
                    } else {
                        Record(data = PlatformSchedulesEntity(allDrafts), error = null)
                    }
                } else {
                    // Each media asset becomes a placeholder schedule with id -1 and posted false.
                    // Its single PlatformScheduleAsset holds the media asset, has asset type
                    // "video" and points to a further placeholder schedule.
                    val platformSchedulesFromMediaAssets = mediaAssets
                        .map { mediaAsset ->
                            PlatformSchedule(
                                id = -1,
                                posted = false,
                            ).apply {
                                platformScheduleAssets = listOf(
                                    PlatformScheduleAsset(
                                        -1, null, null, null, null,
                                        AssetType(
                                            id = -1, type = "video",
                                        ),
                                        null, "", "", "", "", "",
                                        PlatformSchedule(
                                            id = -1,
                                            posted = false,
                                        ),
                                        false, "", 0, false, null,
                                        mediaAsset
                                    )
                                )
                            }
                        }
                        .toMutableList()

                    val platformScheduleGroups = fetchPlatformScheduleGroups(workspaceId, page, limit, PlatformScheduleGroupType.DRAFT)
                    // Media-asset placeholders stay ahead of draft group representatives, and this
                    // list is not sorted.
                    platformSchedulesFromMediaAssets.addAll(platformScheduleGroups)

                    // Once media assets exist, data is returned even if the draft group request
                    // gave nothing.
                    Record(data = PlatformSchedulesEntity(platformSchedulesFromMediaAssets), error = null)
                }
            }
            is UserMediaAssetsLoadState.Failure -> {
                // Fallback logic to call PlatformScheduleGroup if UserMediaAssets fails
                val platformScheduleGroups = fetchPlatformScheduleGroups(workspaceId, page, limit, PlatformScheduleGroupType.DRAFT)
                val allDrafts = platformScheduleGroups.toMutableList()
                if (allDrafts.isEmpty()) {
                    Record(null, ErrorRecord.GenericError)
                } else {
                    Record(data = PlatformSchedulesEntity(allDrafts), error = null)
                }
            }
        }
    }

    // Fetches only the schedules that don't belong to a schedule group
    private suspend fun fetchPlatformSchedulesOld(page: Int, limit: Int, type: PlatformScheduleGroupType): PlatformScheduleSelectionLoadState = suspendCancellableCoroutine { continuation ->
        val isPosted = type == PlatformScheduleGroupType.POSTED
        // This applies the same ungrouped filtering and date ordering as fetchPlatformSchedules
        // but adds no groups, so a gateway failure becomes Failure straight away.
        GatewayManager.getInstance().fetchPlatformSchedules(page, limit, isPosted, true,
            object : Response<PlatformSchedules> {
                override fun onSuccess(result: PlatformSchedules?) {
                    val allPlatformSchedules = mutableListOf<PlatformSchedule>()
                    when (type) {
                        PlatformScheduleGroupType.ERRORED ->
                            allPlatformSchedules.addAll(result?.data?.filter { schedule -> (schedule.platformScheduleGroupId == null && schedule.error != null) } ?: listOf())
                        else ->
                            allPlatformSchedules.addAll(result?.data?.filter { schedule -> schedule.platformScheduleGroupId == null } ?: listOf())
                    }
                    continuation.resume(PlatformScheduleSelectionLoadState.Success(allPlatformSchedules.sortedBy { it.scheduleDate }))
                }

                override fun onFailure(exception: Throwable) {
                    continuation.resume(PlatformScheduleSelectionLoadState.Failure(Throwable("Failed to fetch platform schedules")))
                }
            })
    }

    // fetch everything old api or new
    private suspend fun fetchAllPlatformSchedulesRecord(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity> {
        // Sources are requested one after another and appended in a fixed order: groups of type
        // ALL, media-asset placeholders, ungrouped scheduled, then ungrouped posted. The combined
        // list is not re-sorted.
        val allPlatformSchedules = mutableListOf<PlatformSchedule>()

        // schedule groups api
        val platformScheduleGroups = fetchPlatformScheduleGroups(workspaceId, page, limit, PlatformScheduleGroupType.ALL)
        allPlatformSchedules.addAll(platformScheduleGroups)

        // unscheduled user media assets
        val userMediaAssetsState = fetchUserMediaAssets(page, limit, false)
        if (userMediaAssetsState is UserMediaAssetsLoadState.Success) {
            val mediaAssets = userMediaAssetsState.mediaAssets
            // A successful media response with null or empty data adds nothing.
            if (!mediaAssets.isNullOrEmpty()) {
                val platformSchedulesFromMediaAssets = mediaAssets.map { mediaAsset ->
                    PlatformSchedule(
                        id = -1,
                        posted = false,
                    ).apply {
                        platformScheduleAssets = listOf(
                            PlatformScheduleAsset(
                                -1, null, null, null, null,
                                AssetType(
                                    id = -1, type = "video",
                                ),
                                null, "", "", "", "", "",
                                PlatformSchedule(
                                    id = -1,
                                    posted = false,
                                ),
                                false, "", 0, false, null,
                                mediaAsset
                            )
                        )
                    }
                }.toMutableList()
                allPlatformSchedules.addAll(platformSchedulesFromMediaAssets)
            }
        }

        // old scheduled api
        val scheduledSchedulesState = fetchPlatformSchedulesOld(page, limit, PlatformScheduleGroupType.SCHEDULED)
        if (scheduledSchedulesState is PlatformScheduleSelectionLoadState.Success) {
            // Group representatives cannot be duplicated here, because the old calls keep only
            // ungrouped schedules.
            scheduledSchedulesState.platformSchedules?.let { allPlatformSchedules.addAll(it) }
        }

        // old posted api
        val postedSchedulesState = fetchPlatformSchedulesOld(page, limit, PlatformScheduleGroupType.POSTED)
        if (postedSchedulesState is PlatformScheduleSelectionLoadState.Success) {
            postedSchedulesState.platformSchedules?.let { allPlatformSchedules.addAll(it) }
        }

        // Group failures cannot be counted here, since fetchPlatformScheduleGroups turns them into
        // an empty list.
        val anyRequestFailed = userMediaAssetsState !is UserMediaAssetsLoadState.Success ||
            scheduledSchedulesState !is PlatformScheduleSelectionLoadState.Success ||
            postedSchedulesState !is PlatformScheduleSelectionLoadState.Success
        // Example: if everything is empty and the scheduled request failed, the result is
        // GenericError. If every request succeeded but everything is empty, it is
        // EmptyResponseError. If some requests fail but others return items, the items are
        // returned with no error.
        return if (allPlatformSchedules.isEmpty()) {
            Record(null, if (anyRequestFailed) ErrorRecord.GenericError else ErrorRecord.EmptyResponseError)
        } else {
            Record(data = PlatformSchedulesEntity(allPlatformSchedules), error = null)
        }
    }

    /**
     * The fetch runs on the class's IO scope, and the callback is invoked on the Main dispatcher.
     */
    override fun loadDraftUserMediaAssets(page: Int, limit: Int, callback: (List<UserMediaAsset>, Throwable?) -> Unit) {
        launch {
            val userMediaAssetsState = fetchUserMediaAssets(page, limit, false)
            withContext(Dispatchers.Main) {
                when (userMediaAssetsState) {
                    is UserMediaAssetsLoadState.Success -> callback(userMediaAssetsState.mediaAssets ?: emptyList(), null)
                    is UserMediaAssetsLoadState.Failure -> callback(emptyList(), userMediaAssetsState.exception)
                }
            }
        }
    }

    private suspend fun fetchUserMediaAssets(page: Int, limit: Int, isScheduled: Boolean): UserMediaAssetsLoadState = suspendCancellableCoroutine { continuation ->
        GatewayManager.getInstance().fetchUserMediaAssets(page, limit, isScheduled, true,
            object : Response<UserMediaAssets> {
                override fun onSuccess(mediaAssets: UserMediaAssets?) {
                    // The data may be null. Callers check it with isNullOrEmpty or replace it with
                    // an empty list.
                    continuation.resume(UserMediaAssetsLoadState.Success(mediaAssets?.data))
                }

                override fun onFailure(exception: Throwable) {
                    // The gateway's exception is replaced by a new Throwable with a fixed message,
                    // so the exception passed on to callers holds only that message.
                    continuation.resume(UserMediaAssetsLoadState.Failure(Throwable("Failed to fetch user media assets")))
                }
            })
    }
}
