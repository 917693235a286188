/*
 * Registers the billing property type around an all-null BillingProperties template.
 */
package am.planogr.planogram.segment.properties

import com.talsalio.stats.properties.PropertyType

object Billing : PropertyType(BillingProperties())
