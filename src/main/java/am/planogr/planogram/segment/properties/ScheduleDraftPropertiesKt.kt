/*
 * Mutates the shared ScheduleDraft object, copying the event's five fields positionally into its
 * properties.
 */
package am.planogr.planogram.segment.properties

fun ScheduleDraftEvent.draftProperties(): ScheduleDraft =
  ScheduleDraft.apply {
    provided = true
    properties = ScheduleDraftProperties().copy(moveCount, moveTo, moveFrom, albumName, albumId)
  }
