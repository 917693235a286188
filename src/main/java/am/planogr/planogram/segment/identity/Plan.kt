package am.planogr.planogram.segment.identity

import com.talsalio.segment.identity.IdentityCategory

/**
 * The category is built on a PlanAttributes made with no arguments.
 */
object Plan: IdentityCategory(PlanAttributes())
