/*
 * A singleton category whose attributes start as ShopLinkAttributes().
 */
package am.planogr.planogram.stats.identity

import com.talsalio.stats.identity.IdentityCategory

object ShopLink : IdentityCategory(
    attributes = ShopLinkAttributes()
)
