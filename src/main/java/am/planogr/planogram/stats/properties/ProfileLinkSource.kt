/*
 * Defines a property type seeded with an empty ProfileLinkSourceProperties.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object ProfileLinkSource : PropertyType(
    ProfileLinkSourceProperties()
)
