/*
 * Builds analytics properties that describe the active social account and merges them with other
 * property sets. generate reads the account from SocialAccountManager and adds Instagram fields
 * only for non-Pinterest InstagramUser accounts. update falls back on generate when a merge comes
 * out empty. copy uses generate as a base that the other object's values overwrite, then rebuilds
 * the object through a Gson round trip.
 */
package am.planogr.planogram.segment.properties

import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.planogram.manager.SocialAccountManager
import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class SocialProperties(
    val socialId: String? = null,
    val socialType: String? = null,
    val socialUsername: String? = null,
    val socialCategory: String? = null,
    val socialIsDummy: Boolean? = null,
    val socialIGFollowers: Int? = null,
    val socialIGPosts: Int? = null,
    val socialIGIsBusiness: Boolean? = null,
    val socialIGAccountType: String? = null,
    val socialIGAutopostEnabled: Boolean? = null,
    val socialFBAutopostEnabled: Boolean? = null,
    val socialPinImpression: Int? = null
) : PropertiesImpl() {
    override fun update(props: PropertiesImpl?): SocialProperties {
        // Input that is not a SocialProperties reaches super as null.
        val retVal = super.update(props as? SocialProperties) as? SocialProperties
        // An empty result, including one equal to the all-null default, is replaced by a fresh
        // snapshot of the account.
        return if (isEmpty(retVal)) generate() else retVal as SocialProperties
    }

    override fun generate(): SocialProperties {
        // When the first element is null, the result is SocialProperties() with every field null.
        return SocialAccountManager.getActiveAccount()._1?.let { socialAccount ->
            var retValue = SocialProperties(
                socialId = socialAccount.id,
                socialType = socialAccount.type?.name,
                socialUsername = socialAccount.username
            )
            // A Pinterest account gets no Instagram fields, even if it is also an InstagramUser;
            // socialPinImpression stays null either way.
            if (socialAccount !is PinterestAccount && socialAccount is InstagramUser) {
                retValue = retValue.copy(
                    socialCategory = (socialAccount as InstagramUser).category,
                    socialIsDummy = (socialAccount as InstagramUser).isDummy,
                    socialIGFollowers = (socialAccount as InstagramUser).followers,
                    socialIGPosts = (socialAccount as InstagramUser).posts,
                    socialIGIsBusiness = socialAccount.isBusiness,
                    socialIGAccountType = (socialAccount as InstagramUser).accountState,
                    socialIGAutopostEnabled = (socialAccount as InstagramUser).isAutoPostEnabled,
                    socialFBAutopostEnabled = (socialAccount as InstagramUser).isFacebookAutoPostEnabled,
                )
            }
            retValue
        } ?: SocialProperties()
    }

    override fun copy(other: PropertiesImpl?): SocialProperties {
        val self = generate()

        // Values from other override the freshly generated ones
        val otherMap =
            if (other == null) self.serializeToMap() else self.serializeToMap(true).toMutableMap().apply {
                putAll(other.serializeToMap(true))
            }
        val json = gson(false)
        return json.fromJson(json.toJson(otherMap), object : TypeToken<SocialProperties>() {}.type)
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Data-class equality here holds only when all twelve fields are null.
        return super.isEmpty(other) || other as? SocialProperties == SocialProperties()
    }
}
