/*
 * Registers SchedulePin as a PropertyType seeded with all-null SchedulePinProperties defaults.
 */
package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

object SchedulePin : PropertyType(SchedulePinProperties())
