package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

/**
 * One shared instance, starting from all-null AppProperties.
 */
object App : PropertyType(AppProperties())
