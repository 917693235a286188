/*
 * Fills ScheduleDraft from a draft event: it marks the holder provided and sets its properties
 * from the event's move count, move target and source, and album name and id, then returns
 * ScheduleDraft itself.
 */
package am.planogr.planogram.stats.properties

inline fun ScheduleDraftEvent.draftProperties() =
    ScheduleDraft.also {
        it.provided = true
        it.properties = ScheduleDraftProperties().copy(
            draftMoveCount = moveCount, draftMoveTo = moveTo, draftMoveFrom = moveFrom,
            draftAlbumName = albumName, draftAlbumId = albumId
        )
    }
