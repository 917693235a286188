/*
 * Plain input model whose fields map positionally onto ScheduleDraftProperties through
 * draftProperties().
 */
package am.planogr.planogram.segment.properties

data class ScheduleDraftEvent(
  var moveCount: Int = 0,
  var moveTo: String? = null,
  var moveFrom: String? = null,
  var albumName: String? = null,
  var albumId: String? = null
)
