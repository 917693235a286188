/*
 * Single shared Pinterest identity category, built on an all-null PinterestAttributes instance.
 */
package am.planogr.planogram.segment.identity

import com.talsalio.stats.identity.IdentityCategory

object PinterestIdentity: IdentityCategory(PinterestAttributes())
