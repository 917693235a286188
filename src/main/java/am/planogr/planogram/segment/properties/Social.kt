package am.planogr.planogram.segment.properties

import com.talsalio.segment.properties.PropertyType

/**
 * One shared instance, starting from all-null SocialProperties.
 */
object Social : PropertyType(SocialProperties())
