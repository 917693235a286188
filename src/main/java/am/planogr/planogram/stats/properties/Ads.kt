/*
 * Registers AdsProperties as a property type, starting from an all-null instance.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object Ads : PropertyType(AdsProperties())
