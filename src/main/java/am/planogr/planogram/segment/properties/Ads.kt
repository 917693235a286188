package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

/**
 * One shared instance, starting from all-null AdsProperties.
 */
object Ads : PropertyType(AdsProperties())
