/*
 * Defines the schedule property type, seeded with default ScheduleProperties.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object Schedule : PropertyType(ScheduleProperties())
