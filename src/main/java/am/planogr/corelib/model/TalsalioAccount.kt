/*
 * Talsalio implementation of SocialAccount, whose fields are all mutable overrides.
 */
package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName
import com.talsalio.shared.data.AccountType

data class TalsalioAccount (override var id: String
                           , override var userId: String?
                           , override var username: String?
                           , override var pic: String? = ""
                           , override var active: String? = "false"
                           , override var isBusiness: Boolean = false
                           , override var socialSet: SocialSet? = null
                           , override var isDummy: Boolean = false): SocialAccount {
    /**
     * Sets id and userId to "-1" and uses a fixed username, leaving the other properties at their
     * defaults, so isDummy stays false. Because type is declared in the body, it is left out of
     * equals, hashCode and copy.
     */
    constructor(): this("-1",
            "-1",
            "Talsalio dummy account")

    /**
     * Serialized under the JSON key "type"; defaults to AccountType.talsalio.
     */
    @SerializedName("type")
    override var type: AccountType = AccountType.talsalio
}
