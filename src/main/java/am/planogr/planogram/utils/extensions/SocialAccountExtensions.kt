package am.planogr.planogram.utils.extensions

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TwitterAccount
import am.planogr.corelib.model.User
import am.planogr.planogram.stats.identity.Account
import am.planogr.planogram.stats.identity.InstagramIdentity
import am.planogr.planogram.stats.identity.PinterestIdentity
import am.planogr.planogram.stats.identity.Profile
import am.planogr.planogram.stats.identity.ProfileAttributes
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.stats.properties.Account as AccountProperties

internal class SocialAccountExtensions {
    companion object {
        @JvmStatic
        fun getSocialProperties(socialAccount: SocialAccount): Social = socialAccount.getProperties()

        @JvmStatic
        fun getInstagramIdentity(user: User = AccountManager.getInstance().planogramUser): InstagramIdentity =
            user.accounts.filterIsInstance<InstagramUser>().instagramAttributes()

        /**
         * Only PinterestAccount entries reach pinterestAttributes.
         */
        @JvmStatic
        fun getPinterestIdentity(user: User = AccountManager.getInstance().planogramUser): PinterestIdentity =
            user.accounts.filterIsInstance<PinterestAccount>().pinterestAttributes()

        @JvmStatic
        @JvmOverloads
        fun getProfileAttributes(user: User = AccountManager.getInstance().planogramUser, additional: ProfileAttributes? = null): Profile =
            user.getProfileAttributes(additional)

        @JvmStatic
        @JvmOverloads
        fun getAccountProperties(user: User = AccountManager.getInstance().planogramUser, signedInWIthIG: Boolean = false): AccountProperties =
            user.getAccountProperties(signedInWIthIG)

        @JvmStatic
        @JvmOverloads
        fun getAccountAttributes(user: User = AccountManager.getInstance().planogramUser, signedInWIthIG: Boolean = false): Account =
            user.getAccountAttributes(signedInWIthIG)

        @JvmStatic
        fun getTwitterSocialProperties(twitterAccount: TwitterAccount): Social = twitterAccount.getProperties()
    }
}
