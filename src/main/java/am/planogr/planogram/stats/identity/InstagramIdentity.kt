/*
 * A singleton identity category for Instagram, built on an all-null InstagramAttributes.
 */
package am.planogr.planogram.stats.identity

import com.talsalio.stats.identity.IdentityCategory

object InstagramIdentity : IdentityCategory(InstagramAttributes())
