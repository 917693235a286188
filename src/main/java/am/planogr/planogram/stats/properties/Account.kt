/*
 * Single property type backed by a default, all-null AccountProperties instance.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object Account: PropertyType(
    AccountProperties()
)
