package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

/**
 * One shared instance, starting from all-null SocialProperties.
 */
object Social : PropertyType(SocialProperties())
