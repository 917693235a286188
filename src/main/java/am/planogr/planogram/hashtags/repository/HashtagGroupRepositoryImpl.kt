/*
 * Adapts the callback-based caption template gateway and stored preferences to the hashtag group
 * repository contract. A private suspending fetch wraps one gateway page request into a
 * HashtagGroupLoadState, and getHashtagGroups turns that state into a Record. The public paging
 * fetch builds a Pager whose sources receive this repository. Saving a template also suspends on a
 * gateway callback, but its failures propagate as exceptions.
 */
package am.planogr.planogram.hashtags.repository

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.CaptionTemplateData
import am.planogr.corelib.model.CaptionTemplateDirection
import am.planogr.corelib.model.CaptionTemplateFilterType
import am.planogr.corelib.model.CaptionTemplateOrderBy
import am.planogr.corelib.model.GetCaptionTemplates
import am.planogr.corelib.model.SaveCaptionTemplateInput
import am.planogr.planogram.hashtags.model.HashtagGroup
import am.planogr.planogram.hashtags.model.HashtagGroupData
import am.planogr.planogram.hashtags.model.HashtagGroupLoadState
import am.planogr.planogram.hashtags.ui.SourceType
import am.planogr.planogram.videoplatform.repository.ErrorRecord
import am.planogr.planogram.videoplatform.repository.Record
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Page size for every paging flow built here. It sets pageSize, initialLoadSize and each source's
 * pageLimit, so every load asks for 24 groups.
 */
private const val LIMIT = 24

/**
 * Holds no state of its own; each call reaches the GatewayManager and SharedPreferencesManager
 * singletons through getInstance.
 */
class HashtagGroupRepositoryImpl @Inject constructor() : HashtagGroupRepository {

    /**
     * Suspends until the gateway invokes one of its callbacks. It shares the public paging
     * method's name and is told apart by its page and limit parameters.
     */
    private suspend fun fetchHashtagGroups(
        workspaceId: Int,
        filter: CaptionTemplateFilterType,
        page: Int,
        limit: Int,
        orderBy: CaptionTemplateOrderBy,
        direction: CaptionTemplateDirection,
        sourceType: SourceType
    ): HashtagGroupLoadState = suspendCancellableCoroutine { continuation ->
        GatewayManager.getInstance().getCaptionTemplates(
            workspaceId = workspaceId,
            filter = filter,
            page = page,
            limit = limit,
            orderBy = orderBy,
            direction = direction,
            callback = object : Response<GetCaptionTemplates> {
                // A null response or a null template list still resumes as Success, with an empty
                // list and a total of 0.
                override fun onSuccess(getCaptionTemplates: GetCaptionTemplates?) {
                    continuation.resume(
                        HashtagGroupLoadState.Success(
                            HashtagGroupData(
                                hashtagGroups = getCaptionTemplates?.captionTemplates?.map {
                                    // Each template is converted with the caller's sourceType.
                                    HashtagGroup.fromCaptionTemplateData(it, sourceType)
                                }
                                    ?: emptyList(),
                                totalCaptionTemplates = getCaptionTemplates?.totalCaptionTemplates ?: 0
                            )
                        )
                    )
                }

                // The gateway's throwable is dropped and the coroutine resumes normally with a
                // fixed-message Failure, so a gateway failure never surfaces as an exception here.
                override fun onFailure(throwable: Throwable) {
                    continuation.resume(
                        HashtagGroupLoadState.Failure(
                            Throwable("Failed to fetch hashtag groups")
                        )
                    )
                }
            }
        )
    }

    override suspend fun getHashtagGroups(
        workspaceId: Int,
        filter: CaptionTemplateFilterType,
        page: Int,
        limit: Int,
        orderBy: CaptionTemplateOrderBy,
        direction: CaptionTemplateDirection,
        sourceType: SourceType
    ): Record<HashtagGroupData> {
        // Success carries the loaded data with no error. Any Failure becomes
        // ErrorRecord.GenericError with null data, whatever the cause.
        return when (val loadState = fetchHashtagGroups(
            workspaceId = workspaceId,
            filter = filter,
            page = page,
            limit = limit,
            orderBy = orderBy,
            direction = direction,
            sourceType = sourceType
        )) {
            is HashtagGroupLoadState.Success -> Record(
                data = loadState.hashtagGroupData,
                error = null
            )

            is HashtagGroupLoadState.Failure -> Record(
                error = ErrorRecord.GenericError,
                data = null
            )
        }
    }

    override fun fetchHashtagGroups(
        workspaceId: Int,
        filter: CaptionTemplateFilterType,
        orderBy: CaptionTemplateOrderBy,
        direction: CaptionTemplateDirection,
        sourceType: SourceType,
        callback: (Int) -> Unit
    ): Flow<PagingData<HashtagGroup>> {
        // Paging calls the factory lambda for each new generation, since a fresh source is needed
        // after invalidation. Every source gets this repository and the caller's callback as
        // onHashtagGroupsUpdated. Setting initialLoadSize equal to pageSize keeps the first load
        // at 24 items instead of Paging's default of three pages.
        return Pager(
            config = PagingConfig(
                pageSize = LIMIT,
                enablePlaceholders = false,
                initialLoadSize = LIMIT,
            ),
            pagingSourceFactory = {
                HashtagPagingSource(
                    repository = this,
                    workspaceId = workspaceId,
                    filter = filter,
                    pageLimit = LIMIT,
                    orderBy = orderBy,
                    direction = direction,
                    onHashtagGroupsUpdated = callback,
                    sourceType = sourceType
                )
            }
        ).flow
    }

    /**
     * Success resumes with the response as is, so a null body returns null. A failure is rethrown
     * to the caller through resumeWithException.
     */
    override suspend fun saveCaptionTemplate(saveCaptionTemplateInput: SaveCaptionTemplateInput): CaptionTemplateData? {
        return suspendCancellableCoroutine { continuation ->
            GatewayManager.getInstance().saveCaptionTemplate(
                saveCaptionTemplateInput = saveCaptionTemplateInput,
                callback = object : Response<CaptionTemplateData> {
                    override fun onSuccess(response: CaptionTemplateData?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(e: Throwable) {
                        continuation.resumeWithException(e)
                    }
                }
            )
        }
    }

    /**
     * Reads the first-comment hashtag limit from the server settings held by
     * SharedPreferencesManager, without suspending or contacting the gateway.
     */
    override fun getMaxHashtags(): Int {
        return SharedPreferencesManager.getInstance()
            .serverSettings.instagramSettings().firstCommentHashTagLimit
    }

    /**
     * No dispatcher switch happens here, so the read runs in the calling coroutine's context.
     */
    override suspend fun hashHashtagSwipeTutorialShown(): Boolean =
        SharedPreferencesManager.getInstance().hasHashtagSwipeTutorialShown()

    /**
     * Writes the flag through the same singleton; as with the read, no dispatcher switch is made.
     */
    override suspend fun setHashtagSwipeTutorialShown(hasShownTutorial: Boolean) =
        SharedPreferencesManager.getInstance().setHashtagSwipeTutorialShown(hasShownTutorial)
}
