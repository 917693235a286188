/*
 * Registers the shop link identity category, seeded with an all-null ShopLinkAttributes instance.
 */
package am.planogr.planogram.segment.identity

import com.talsalio.stats.identity.IdentityCategory

object ShopLink : IdentityCategory(ShopLinkAttributes())
