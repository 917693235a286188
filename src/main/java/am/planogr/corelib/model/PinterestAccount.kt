/*
 * Holds a Pinterest account as a SocialAccount whose type is always pinterest.
 */
package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName
import com.talsalio.shared.data.AccountType

data class PinterestAccount(
        val PGID: String,
        override val id: String,
        override val userId: String?,
        @SerializedName(value = "username", alternate = ["userName"]) override val username: String?,
        override var pic: String?,
        override var active: String? = "false",
        override val isBusiness: Boolean = false,
        val isValidPinterestToken: Boolean = false,
        override var socialSet: SocialSet? = null,
        override var isDummy: Boolean = false
) : SocialAccount {

    @SerializedName("type")
    override val type: AccountType = AccountType.pinterest

    /**
     * Passes empty strings for PGID, id, userId, username and pic, so every other field keeps its
     * default.
     */
    constructor(): this("", "", "", "", "")
    /**
     * Sets only id; the other four positional values are empty strings.
     */
    constructor(id: String): this("", id, "", "", "")
}
