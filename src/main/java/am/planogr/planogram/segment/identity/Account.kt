/*
 * Singleton identity category whose attributes are an AccountAttributes instance.
 */
package am.planogr.planogram.segment.identity

import com.talsalio.stats.identity.IdentityCategory

object Account : IdentityCategory(AccountAttributes())
