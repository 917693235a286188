/*
 * Top-level helpers that read the signed-in user's plan and social accounts from the
 * AccountManager singleton, plus a builder for analytics account attributes. Each call fetches
 * AccountManager.getInstance() again, so results follow the manager's current state. Account lists
 * are filtered by their type tag and then by Kotlin class, so an entry whose tag and class
 * disagree is dropped. JvmName fixes the class name that Java callers use.
 */
@file:JvmName("AccountManagerExtensionsKt")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TiktokAccount
import am.planogr.corelib.model.User
import am.planogr.planogram.stats.identity.Account
import am.planogr.planogram.stats.identity.AccountAttributes
import com.talsalio.shared.data.AccountType

/**
 * Returns the user's id, which is nullable.
 */
fun pgid(): String? = AccountManager.getInstance().planogramUser.id

fun isUserOnFreePlan(): Boolean = AccountManager.getInstance().planogramUser.plan.isFree

fun isUserOnSoloPlan(): Boolean = AccountManager.getInstance().planogramUser.plan.isSolo

fun isUserOnDuoPlan(): Boolean = AccountManager.getInstance().planogramUser.plan.isDuo

fun isUserOnPersonalPlan(): Boolean = AccountManager.getInstance().planogramUser.plan.isPersonal

fun isUserOnStarterPlan(): Boolean = AccountManager.getInstance().planogramUser.plan.isStarter

fun isUserOnGrowthPlan(): Boolean = AccountManager.getInstance().planogramUser.plan.isGrowth

fun isUserOnProfessionalPlan(): Boolean =
    AccountManager.getInstance().planogramUser.plan.isProfessional

fun postLimit(): Int = AccountManager.getInstance().planogramUser.plan.postLimit

fun storyPostLimit(): Int = AccountManager.getInstance().planogramUser.plan.storyPostLimit

/**
 * Only solo and duo plans count as legacy.
 */
fun isLegacyPlan(): Boolean = isUserOnSoloPlan() || isUserOnDuoPlan()

fun instagramAccounts(): List<InstagramUser> = AccountManager.getInstance().instagramAccounts()

fun ownedInstagramAccounts() =
    AccountManager.getInstance().ownedInstagramUsers

fun pinterestAccounts(): List<PinterestAccount> = AccountManager.getInstance().pinterestAccounts()

fun ownedPinterestAccounts() =
    AccountManager.getInstance().ownedPinterestUsers

/**
 * An account must both carry the instagram tag and be an InstagramUser instance to be kept.
 */
fun AccountManager.instagramAccounts(): List<InstagramUser> =
    accounts().filter { it.type == AccountType.instagram }.filterIsInstance<InstagramUser>()

fun AccountManager.pinterestAccounts(): List<PinterestAccount> =
    accounts().filter { it.type == AccountType.pinterest }.filterIsInstance<PinterestAccount>()

fun AccountManager.tiktokAccounts(): List<TiktokAccount> =
    accounts().filter { it.type == AccountType.tiktok }.filterIsInstance<TiktokAccount>()

fun AccountManager.accounts() = planogramUser.accounts

/**
 * Every type other than pinterest and tiktok returns Instagram accounts.
 */
fun accountsOfType(type: AccountType): List<SocialAccount> = when (type) {
    AccountType.pinterest -> pinterestAccounts()
    // There is no top-level TikTok helper, so the manager extension is called on the singleton
    // directly.
    AccountType.tiktok -> AccountManager.getInstance().tiktokAccounts()
    else -> instagramAccounts()
}

/**
 * Sets attributes on the shared Account and returns that same Account, so each call replaces the
 * attributes set by the previous one.
 */
fun User.accountAttributes() = Account.apply {
    attributes = AccountAttributes(
        userSeats = plan.memberLimit + 1,
        ownedSocialAccounts = this@accountAttributes.ownedAccountsCount,
        ownedShopLinkCount = AccountManager.getInstance().ownedInstagramUsers.mapNotNull { it.plan }
            .count { it.isShop },
        invitedSocialAccounts = this@accountAttributes.memberAccountsCount,
        activeSocialAccountType = accounts.find { it.isActive }?.type?.name,
        activeSocialAccountId = accounts.find { it.isActive }?.id
    )
}
