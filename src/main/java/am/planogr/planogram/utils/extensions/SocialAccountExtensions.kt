/*
 * Builds analytics identity and property payloads from a user and their social accounts. Each
 * builder writes into a shared singleton (Profile, InstagramIdentity, Social, Account and others)
 * and returns that same object, so a later call replaces what an earlier call stored. Some
 * builders also set the singleton's provided flag to true. SocialAccountExtensions' companion
 * exposes several builders as static methods for Java, defaulting the user to
 * AccountManager.getInstance().planogramUser. checkToken separately turns token-validation
 * outcomes into calls on an optional Response.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.toISO8601
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TwitterAccount
import am.planogr.corelib.model.User
import am.planogr.planogram.manager.NoOpTokenValidationCallback
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.manager.UserLocale
import am.planogr.planogram.stats.identity.Account as IdentityAccount
import am.planogr.planogram.stats.identity.AccountAttributes
import am.planogr.planogram.stats.identity.InstagramAttributes
import am.planogr.planogram.stats.identity.InstagramIdentity
import am.planogr.planogram.stats.identity.PinterestAttributes
import am.planogr.planogram.stats.identity.PinterestIdentity
import am.planogr.planogram.stats.identity.Profile
import am.planogr.planogram.stats.identity.ProfileAttributes
import am.planogr.planogram.stats.identity.ShopLink
import am.planogr.planogram.stats.identity.ShopLinkAttributes
import am.planogr.planogram.stats.identity.TwitterAttributes
import am.planogr.planogram.stats.identity.TwitterIdentity
import am.planogr.planogram.stats.properties.Account
import am.planogr.planogram.stats.properties.AccountProperties
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.stats.properties.SocialProperties

import android.content.Context

import java.util.TimeZone

internal class SocialAccountExtensions {
    companion object {
        @JvmStatic
        fun getSocialProperties(socialAccount: SocialAccount): Social = socialAccount.getProperties()

        /**
         * Only InstagramUser entries of user.accounts reach the builder, so other account types
         * never affect the Instagram counts.
         */
        @JvmStatic
        fun getInstagramIdentity(user: User = AccountManager.getInstance().planogramUser): InstagramIdentity =
            instagramAttributes(user.accounts.filterIsInstance<InstagramUser>())

        @JvmStatic
        fun getPinterestIdentity(user: User = AccountManager.getInstance().planogramUser): PinterestIdentity =
            pinterestAttributes(user.accounts.filterIsInstance<PinterestAccount>())

        @JvmStatic
        @JvmOverloads
        fun getProfileAttributes(user: User = AccountManager.getInstance().planogramUser, additional: ProfileAttributes? = null): Profile =
            user.getProfileAttributes(additional)

        @JvmStatic
        @JvmOverloads
        fun getAccountProperties(user: User = AccountManager.getInstance().planogramUser, signedInWIthIG: Boolean = false): Account =
            user.getAccountProperties(signedInWIthIG)

        @JvmStatic
        @JvmOverloads
        fun getAccountAttributes(user: User = AccountManager.getInstance().planogramUser, signedInWIthIG: Boolean = false): IdentityAccount =
            user.getAccountAttributes(signedInWIthIG)

        @JvmStatic
        fun getTwitterSocialProperties(twitterAccount: TwitterAccount): Social = twitterAccount.getProperties()
    }
}

/**
 * Valid and updated tokens report onSuccess(true), errors pass the exception to onFailure, and a
 * skipped check fails with a fixed message; each override runs the base handler first.
 */
fun SocialAccount.checkToken(context: Context?, cb: Response<Boolean>? = null) {
    SocialAccountManager.isTokenValid(context, this, object : NoOpTokenValidationCallback() {
        override fun onValid() {
            super.onValid()
            cb?.onSuccess(true)
        }

        override fun onUpdated() {
            super.onUpdated()
            cb?.onSuccess(true)
        }

        override fun onError(exception: Throwable) {
            super.onError(exception)
            cb?.onFailure(exception)
        }

        override fun onNotChecked() {
            super.onNotChecked()
            cb?.onFailure(Throwable("Token check was skipped due to blackout timer"))
        }

        // An expired token reaches only the base handler, so cb gets neither success nor failure.
        override fun onExpired() {
            super.onExpired()
        }
    })
}

fun User.getProfileAttributes(
        block: ProfileAttributes? = null
): Profile {
    // firstName and lastName both hold the user id, and userSignupDate is the time of this call.
    val profileAttributes = ProfileAttributes(
        firstName = this.id,
        lastName = this.id,
        email = this.email,
        locale = UserLocale.getLocale().toString(),
        timeZoneName = TimeZone.getDefault().id,
        userSignupDate = now.toISO8601()
    )
    // With a non-null block, the result of block.copy(profileAttributes) is stored; with a null
    // block, or a null copy result, the freshly built attributes are stored.
    Profile.attributes =
            block?.copy(profileAttributes)?.let { it } ?: profileAttributes
    return Profile
}

fun instagramAttributes(
        accounts: List<InstagramUser> = instagramAccounts()
): InstagramIdentity {
    // provided is set even for an empty list, which yields zero counts and an empty username
    // string. Example: three accounts, one of them dummy with a null username, give igAccounts 3,
    // igAccountsDummy 1 and igUsernames "a,b" from the other two.
    InstagramIdentity.provided = true
    InstagramIdentity.attributes = InstagramAttributes(
            igAccounts = accounts.count(),
            igAccountsDummy = accounts.count { it.isDummy },
            igAccountsBusiness = accounts.count { it.isBusiness },
            igAccountsAutoPost = accounts.count { it.isAutoPostEnabled },
            igUsernames = accounts.mapNotNull { it.username }.joinToString(",") { it }
    )
    return InstagramIdentity
}

fun pinterestAttributes(
        accounts: List<PinterestAccount> = pinterestAccounts()
): PinterestIdentity {
    PinterestIdentity.provided = true
    // Null usernames become empty strings rather than being dropped, so accounts named "a" and
    // null give "a,".
    PinterestIdentity.attributes = PinterestAttributes(
            pinAccounts = accounts.count(),
            pinAccountsBusiness = accounts.count { it.isBusiness },
            pinUsernames = accounts.joinToString(",") { it.username ?: "" })
    return PinterestIdentity
}

/**
 * Counts Instagram accounts that carry a non-null twitterAccount; no Twitter account list is read.
 */
fun twitterAttributes(
        accounts: List<InstagramUser> = instagramAccounts()
): TwitterIdentity{
    TwitterIdentity.provided = true
    TwitterIdentity.attributes = TwitterAttributes(twitterAccounts =
    accounts.count{ it.twitterAccount != null})
    return TwitterIdentity
}

fun User.getAccountProperties(signedInWIthIG: Boolean): Account {
    // accountUserCount adds one to members.size, so two members give 3. Shop links are Instagram
    // accounts whose plan is non-null with isShop true.
    Account.properties = AccountProperties(
            accountSignedInWithIG = signedInWIthIG,
            accountSocialCount = accounts.size,
            accountUserCount = members.size + 1,
            accountShopLinkCount = this.accounts.filterIsInstance<InstagramUser>().count { it.plan?.isShop == true }

    )
    return Account
}

fun User.getAccountAttributes(signedInWIthIG: Boolean): IdentityAccount {
    IdentityAccount.provided = true
    // userSeats is memberLimit converted to Int plus one. Both active-account fields come from the
    // first account with isActive set; if no account is active, both are null.
    IdentityAccount.attributes = AccountAttributes(
            accountSignedInWithIG = signedInWIthIG,
            userSeats = plan.memberLimit.toInt() + 1,
            ownedSocialAccounts = ownedAccountsCount,
            ownedShopLinkCount = ownedAccounts().filterIsInstance<InstagramUser>().mapNotNull { it.plan }.count { it.isShop },
            invitedSocialAccounts = memberAccountsCount,
            activeSocialAccountType = accounts.firstOrNull { it.isActive }?.type?.name,
            activeSocialAccountId = accounts.firstOrNull { it.isActive }?.id
    )
    return IdentityAccount
}

/**
 * Every account type gets id, type name and username. Only InstagramUser adds the IG and Facebook
 * fields, while Pinterest and other types keep the base properties.
 */
fun SocialAccount.getProperties(): Social {
    Social.provided = true
    Social.properties = SocialProperties(
            socialId = id,
            socialType = type?.name,
            socialUsername = username
    ).let { properties ->
        when (this@getProperties) {
            is PinterestAccount -> properties
            is InstagramUser -> properties.copy(
                    socialCategory = category,
                    socialIsDummy = isDummy,
                    socialIGFollowers = followers,
                    socialIGPosts = posts,
                    socialIGIsBusiness = isBusiness,
                    socialIGAccountType = accountState,
                    socialIGAutopostEnabled = isAutoPostEnabled,
                    socialFBAutopostEnabled = isFacebookAutoPostEnabled
            )
            else -> properties
        }
    }
    return Social
}

fun User.getShopLinkAttributes(): ShopLink {
    // Uses the same shop rule as accountShopLinkCount, counting only Instagram accounts with a
    // non-null plan whose isShop is true.
    ShopLink.attributes = ShopLinkAttributes(
            shopLinkActiveStores = accounts.filterIsInstance<InstagramUser>().count { it.plan?.isShop == true }
    )
    return ShopLink
}

/**
 * A null receiver still marks Social as provided and stores socialType "twitter" with null
 * username and id.
 */
fun TwitterAccount?.getProperties(): Social {
    Social.provided = true
    Social.properties = SocialProperties(
            socialType = "twitter",
            socialUsername = this?.username,
            socialId = this?.id
    )
    return Social
}
