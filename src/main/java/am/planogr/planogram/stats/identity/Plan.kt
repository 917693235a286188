/*
 * A singleton identity category for the plan, built on a PlanAttributes created with no arguments.
 */
package am.planogr.planogram.stats.identity

import com.talsalio.stats.identity.IdentityCategory

object Plan : IdentityCategory(PlanAttributes())
