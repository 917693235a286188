/*
 * Declares a singleton PropertyType built around an empty ActivityCardProperties instance.
 */
package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

object ActivityCard : PropertyType(ActivityCardProperties())
