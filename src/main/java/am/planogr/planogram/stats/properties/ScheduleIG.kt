/*
 * Declares the ScheduleIG property type, seeded with a default-constructed ScheduleIGProperties.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object ScheduleIG : PropertyType(ScheduleIGProperties())
