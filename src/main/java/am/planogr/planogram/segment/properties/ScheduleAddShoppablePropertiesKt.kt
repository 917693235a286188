/*
 * Marks ScheduleAddShoppable provided and fills its properties from a Shoppable; three tags give
 * shopLinkProductTags = 3.
 */
package am.planogr.planogram.segment.properties

import am.planogr.corelib.model.Shoppable

fun Shoppable.addShoppableProperties(): ScheduleAddShoppable =
  ScheduleAddShoppable.apply {
    provided = true
    properties = ScheduleAddShoppableProperties().copy(
      id, url, this@addShoppableProperties.tags.size
    )
  }
