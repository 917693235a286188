package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

/**
 * Schedule properties
 */
object Schedule : PropertyType(ScheduleProperties())
