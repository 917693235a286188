/*
 * Registers AppProperties as a property type, built from an all-null instance.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object App : PropertyType(AppProperties())
