/*
 * Builds a snapshot of the active social account as nullable analytics properties. generate reads
 * SocialAccountManager's active account and fills the common fields, and adds the Instagram-only
 * fields when the account is an InstagramUser that is not a PinterestAccount. Both update and copy
 * call generate, so their results depend on whichever account is active when they run. copy merges
 * another instance's serialized values over the generated ones through a Gson round trip.
 */
package am.planogr.planogram.stats.properties

import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.planogram.manager.SocialAccountManager
import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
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
    val socialPinImpression: Int? = null,
) : PropertiesImpl() {
    override fun generate(): SocialProperties {
        // With no active account, every field stays null, and isEmpty treats that as empty.
        val account = SocialAccountManager.getActiveAccount()?._1 ?: return SocialProperties()
        var props = SocialProperties(
            socialId = account.id,
            socialType = account.type?.name,
            socialUsername = account.username,
        )

        // Instagram fields are filled only for an InstagramUser that is not also a
        // PinterestAccount, so other accounts keep them null.
        if (account !is PinterestAccount && account is InstagramUser) {
            props = props.copy(
                socialCategory = account.category,
                socialIsDummy = account.isDummy,
                socialIGFollowers = account.followers,
                socialIGPosts = account.posts,
                socialIGIsBusiness = account.isBusiness,
                socialIGAccountType = account.accountState,
                socialIGAutopostEnabled = account.isAutoPostEnabled,
                socialFBAutopostEnabled = account.isFacebookAutoPostEnabled,
            )
        }

        return props
    }

    override fun update(props: PropertiesImpl?): SocialProperties {
        val updated = super.update(props as? SocialProperties)
        // An update that leaves every field null is replaced by a fresh generate().
        return if (isEmpty(updated as? SocialProperties)) {
            generate()
        } else {
            updated as SocialProperties
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Equality with a default-constructed instance means all twelve fields are null, because a
        // data class's equals compares every constructor property.
        return super.isEmpty(other) || other as? SocialProperties == SocialProperties()
    }

    override fun copy(other: PropertiesImpl?): SocialProperties {
        val generated = generate()
        return if (other != null) {
            // Non-null values of other override the generated ones
            val combined = generated.serializeToMap(true).toMutableMap()
            // For keys in both maps, putAll keeps other's value.
            combined.putAll(other.serializeToMap(true))
            val gson = gson(false)
            gson.fromJson(gson.toJson(combined), object : TypeToken<SocialProperties>() {}.type)
        } else {
            val gson = gson(false)
            gson.fromJson(gson.toJson(generated.serializeToMap()), object : TypeToken<SocialProperties>() {}.type)
        }
    }
}
