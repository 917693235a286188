/*
 * Single shared plan identity category, built on a PlanAttributes created with no arguments.
 */
package am.planogr.planogram.segment.identity

import com.talsalio.stats.identity.IdentityCategory

object Plan: IdentityCategory(PlanAttributes())
