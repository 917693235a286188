package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

/**
 * Profile link source properties
 */
object ProfileLinkSource : PropertyType(ProfileLinkSourceProperties())
