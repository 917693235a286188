/*
 * Describes a linked social account whose active flag is stored as a string. setActive writes
 * "true" or "false", and isActive parses it back, so null or any other text reads as inactive.
 * isValidUser requires an id that is non-null and non-empty. formattedUsername turns a null
 * username into an empty string.
 */
package am.planogr.corelib.model

import com.talsalio.shared.data.AccountType

interface SocialAccount {

    val id: String?
    val userId: String?
    val username: String?
    var pic: String?
    val type: AccountType?
    var socialSet : SocialSet?
    var active: String?
    var isDummy: Boolean
    val isBusiness: Boolean

    fun isValidUser(): Boolean {
        return !(id == null || id!!.isEmpty())
    }

    fun setActive(active: Boolean) {
        this.active = active.toString().lowercase()
    }

    fun setProfilePic(pic: String?) {
        this.pic = pic
    }

    val isActive: Boolean
        get() = java.lang.Boolean.parseBoolean(active)

    val formattedUsername: String
        get() = username?:""
}
