/*
 * Fetches the current user's shop-link attributes from the AccountManager singleton on every read.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.stats.identity.ShopLink

internal val shopLinkAttributes: ShopLink
    get() = AccountManager.getInstance().planogramUser.getShopLinkAttributes()
