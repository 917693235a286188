/*
 * Declares suspending operations for reminder notifications: loading a schedule group's platform
 * posts by id, marking posts as posted, downloading schedule assets to local Uris, deleting those
 * local files, and granting a TikTok permission on a Uri.
 */
package am.planogr.planogram.remindernotification.repository

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.model.PlatformPost

import android.content.Context
import android.net.Uri

interface ReminderNotificationRepository {
    suspend fun fetchPlatformScheduleGroup(id: Int): List<PlatformPost>?
    suspend fun markPlatformPostsAsPosted(platformPostIds: List<Int>): Boolean
    suspend fun downloadAssets(context: Context, assets: List<ScheduleAsset>): List<Uri>?
    suspend fun cleanupLocalFiles(assets: List<ScheduleAsset>)
    suspend fun grantTikTokPermission(context: Context, uri: Uri)
}
