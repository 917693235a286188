/*
 * Declares a singleton property type built from an empty ScheduleIGProperties.
 */
package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

object ScheduleIG : PropertyType(ScheduleIGProperties())
