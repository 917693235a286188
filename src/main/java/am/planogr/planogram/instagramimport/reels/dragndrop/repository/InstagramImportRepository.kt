/*
 * Declares suspend operations for loading scheduled posts, resolving a share link to media, and
 * importing media at a chosen date.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.repository

import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.Schedule
import java.util.Date

interface InstagramImportRepository {

    suspend fun loadPosts(): List<Schedule>

    suspend fun fetchMedia(link: String): IgMedia

    suspend fun `import`(
        igMedia: IgMedia, date: Date,
    ): ImportResult

}
