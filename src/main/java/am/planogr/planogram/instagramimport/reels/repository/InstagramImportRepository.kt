/*
 * Declares suspend operations for the Instagram import flow: loading existing posts, fetching
 * media by share link, and importing dated media.
 */
package am.planogr.planogram.instagramimport.reels.repository

import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.Schedule
import java.util.Date

interface InstagramImportRepository {
    suspend fun loadPosts(): List<Schedule>
    suspend fun fetchMedia(link: String): IgMedia
    suspend fun `import`(igMedia: IgMedia, date: Date): ImportResult
}
