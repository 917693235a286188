/*
 * Registers the Twitter identity category, seeded with an all-null TwitterAttributes instance.
 */
package am.planogr.planogram.segment.identity

import com.talsalio.stats.identity.IdentityCategory

object TwitterIdentity : IdentityCategory(TwitterAttributes())
