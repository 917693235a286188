/*
 * Fills the shared ScheduleAddShoppable object from a shoppable and returns that same object.
 */
@file:JvmName("ScheduleAddShoppablePropertiesKt")

package am.planogr.planogram.stats.properties

import am.planogr.corelib.model.Shoppable

/**
 * Fills the [ScheduleAddShoppable] event properties from this shoppable
 */
fun Shoppable.addShoppableProperties(): ScheduleAddShoppable {
    return ScheduleAddShoppable.also { scheduleAddShoppable ->
        scheduleAddShoppable.provided = true
        scheduleAddShoppable.properties = ScheduleAddShoppableProperties()
            .copy(id, url, allTagsSize)
    }
}
