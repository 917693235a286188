/*
 * Singleton event type whose default properties are an empty ScheduleDraftProperties.
 */
package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

object ScheduleDraft: PropertyType(
  properties = ScheduleDraftProperties()
)
