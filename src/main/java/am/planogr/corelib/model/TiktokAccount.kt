/*
 * Models a TikTok social account with defaults for picture, a string active flag and business and
 * dummy flags; its type is always tiktok.
 */
package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName
import com.talsalio.shared.data.AccountType

data class TiktokAccount(
        override var id: String,
        override var userId: String?,
        override var username: String?,
        override var pic: String? = "https://pages.example/hubfs/Group%20556@2x%20(1).png",
        override var active: String? = "false",
        override var isBusiness: Boolean = false,
        override var socialSet: SocialSet? = null,
        override var isDummy: Boolean = false
) : SocialAccount {
    /**
     * Declared in the body, so Gson writes it as "type" but equals, copy and toString ignore it.
     */
    @SerializedName("type")
    override val type: AccountType = AccountType.tiktok

    /**
     * Builds a placeholder account with id and userId "-1".
     */
    constructor() : this("-1", "-1", "Video Planner")
}
