package am.planogr.planogram.segment.properties

import com.talsalio.segment.properties.PropertyType

/**
 * One shared instance, starting from all-null AppProperties.
 */
object App : PropertyType(AppProperties())
