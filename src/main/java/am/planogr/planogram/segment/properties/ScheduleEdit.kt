/*
 * Singleton event type that starts with a default ScheduleEditProperties.
 */
package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

object ScheduleEdit: PropertyType(
  properties = ScheduleEditProperties()
)
