/*
 * Declares suspending operations to update and fetch a platform schedule group and to list
 * Pinterest boards for an account, optionally filtered by keyword; every result is nullable.
 */
package am.planogr.planogram.socialset.detail.repository

import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.PlatformScheduleGroup

interface PlatformScheduleGroupRepository {
    suspend fun updatePlatformScheduleGroup(platformScheduleGroup: PlatformScheduleGroup): PlatformScheduleGroup?
    suspend fun fetchPlatformScheduleGroup(id: Int): PlatformScheduleGroup?
    suspend fun fetchPinterestBoardsForPlatformAccount(platformAccountId: Int, keyword: String?): List<PinterestBoard>?
}
