package am.planogr.planogram.segment.properties

import com.talsalio.segment.properties.PropertyType

/**
 * Schedule add shoppable properties
 */
object ScheduleAddShoppable : PropertyType(ScheduleAddShoppableProperties())
