/*
 * Declares the Pinterest schedule property type, seeded with an empty default.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object SchedulePin : PropertyType(SchedulePinProperties())
