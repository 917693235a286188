package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

/**
 * One shared instance, starting from all-null SocialProperties.
 */
object Social : PropertyType(SocialProperties())
