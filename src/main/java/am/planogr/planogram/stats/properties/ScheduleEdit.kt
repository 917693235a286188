/*
 * Declares the ScheduleEdit property type, seeded with an all-null ScheduleEditProperties.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object ScheduleEdit : PropertyType(ScheduleEditProperties())
