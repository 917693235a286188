/*
 * A singleton identity category for Pinterest, built on an all-null PinterestAttributes.
 */
package am.planogr.planogram.stats.identity

import com.talsalio.stats.identity.IdentityCategory

object PinterestIdentity : IdentityCategory(PinterestAttributes())
