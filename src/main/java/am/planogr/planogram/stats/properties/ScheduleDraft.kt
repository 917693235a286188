/*
 * Declares the draft property type, seeded with empty ScheduleDraftProperties.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object ScheduleDraft : PropertyType(ScheduleDraftProperties())
