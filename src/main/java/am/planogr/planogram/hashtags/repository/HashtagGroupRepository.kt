/*
 * Declares the hashtag group operations. Caption templates can be loaded as hashtag groups one
 * page at a time, returned as a Record, or as a continuous paged Flow. Other operations save a
 * caption template and read the hashtag limit and the swipe tutorial flag. Paged loading takes no
 * page or limit, because the implementation fixes the page size and passes the callback on to each
 * paging source.
 */
package am.planogr.planogram.hashtags.repository

import am.planogr.corelib.model.CaptionTemplateData
import am.planogr.corelib.model.CaptionTemplateDirection
import am.planogr.corelib.model.CaptionTemplateFilterType
import am.planogr.corelib.model.CaptionTemplateOrderBy
import am.planogr.corelib.model.SaveCaptionTemplateInput
import am.planogr.planogram.hashtags.model.HashtagGroup
import am.planogr.planogram.hashtags.model.HashtagGroupData
import am.planogr.planogram.hashtags.ui.SourceType
import am.planogr.planogram.videoplatform.repository.Record
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface HashtagGroupRepository {
    suspend fun getHashtagGroups(
        workspaceId: Int,
        filter: CaptionTemplateFilterType,
        page: Int,
        limit: Int,
        orderBy: CaptionTemplateOrderBy,
        direction: CaptionTemplateDirection,
        sourceType: SourceType
    ): Record<HashtagGroupData>

    fun fetchHashtagGroups(
        workspaceId: Int,
        filter: CaptionTemplateFilterType,
        orderBy: CaptionTemplateOrderBy,
        direction: CaptionTemplateDirection,
        sourceType: SourceType,
        callback: (Int) -> Unit
    ): Flow<PagingData<HashtagGroup>>

    suspend fun saveCaptionTemplate(saveCaptionTemplateInput: SaveCaptionTemplateInput): CaptionTemplateData?

    fun getMaxHashtags(): Int

    /**
     * Reports whether the swipe tutorial was already shown, as last stored through
     * setHashtagSwipeTutorialShown.
     */
    suspend fun hashHashtagSwipeTutorialShown(): Boolean

    suspend fun setHashtagSwipeTutorialShown(hasShownTutorial: Boolean)
}
