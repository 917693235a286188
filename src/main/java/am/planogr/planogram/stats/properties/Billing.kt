/*
 * Registers BillingProperties as a property type, built from its no-argument instance.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.properties.PropertyType

object Billing : PropertyType(BillingProperties())
