/*
 * Defines a property type seeded with default ScheduleAddShoppableProperties.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object ScheduleAddShoppable : PropertyType(ScheduleAddShoppableProperties())
