/*
 * Data source for the schedule lists of a workspace: each status (completed, scheduled, drafts,
 * failed, or all) is fetched a page at a time as a Record, while draft user media assets come back
 * through a callback instead.
 */
package am.planogr.planogram.videoplatform.repository

import am.planogr.corelib.model.UserMediaAsset

interface PlatformScheduleSelectionRepository {
    suspend fun getCompleted(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity>

    suspend fun getScheduled(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity>

    suspend fun getDrafts(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity>

    suspend fun getFailed(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity>

    suspend fun getAll(workspaceId: Int, page: Int, limit: Int): Record<PlatformSchedulesEntity>

    fun loadDraftUserMediaAssets(page: Int, limit: Int, callback: (List<UserMediaAsset>, Throwable?) -> Unit)
}
