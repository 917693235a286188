/*
 * Models one account as a SocialAccount whose fields are all mutable, with defaults for picture,
 * active state and the two boolean flags.
 */
package am.planogr.corelib.model

import com.talsalio.shared.data.AccountType

data class CustomPlatformAccount(
        override var id: String,
        override var userId: String?,
        override var username: String?,
        override var pic: String? = "https://pages.example/hubfs/Group%20556@2x%20(1).png",
        override var active: String? = "false",
        override var isBusiness: Boolean = false,
        override var type: AccountType,
        override var socialSet: SocialSet?,
        override var isDummy: Boolean = false
) : SocialAccount {
    /**
     * The no-argument form passes empty strings for pic and active, so it does not use their
     * defaults.
     */
    constructor() : this("-1", "-1", "Video Planner", "", "", false, AccountType.talsalio, null, false)
}
