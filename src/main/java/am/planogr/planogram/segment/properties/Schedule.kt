package am.planogr.planogram.segment.properties

import com.talsalio.segment.properties.PropertyType

/**
 * Schedule properties
 */
object Schedule : PropertyType(ScheduleProperties())
