package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

/**
 * Schedule add shoppable properties
 */
object ScheduleAddShoppable : PropertyType(ScheduleAddShoppableProperties())
