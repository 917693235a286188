/*
 * Single property type backed by a default ActivityCardProperties instance.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object ActivityCard: PropertyType(ActivityCardProperties())
