/*
 * Holds mutable flags about auto-posting and edit tool use, all null by default, plus an account
 * type.
 */
package am.planogr.planogram.schedule

import com.talsalio.shared.data.AccountType

data class EditQueue(
    var igAutoPost: Boolean? = null,
    var fbAutoPost: Boolean? = null,
    var twitterAutoPost: Boolean? = null,
    var pinterestAutoPost: Boolean? = null,
    var cropperUsed: Boolean? = null,
    var qsUsed: Boolean? = null,
    var filterUsed: Boolean? = null,
    var hashtagUsed: Boolean? = null,
    var storyAutoPostEnabled: Boolean? = null
) {
    /**
     * This property is declared outside the primary constructor, so equals, hashCode, toString and
     * copy ignore it.
     */
    var accountType: AccountType = AccountType.instagram

    constructor(accountType: AccountType) : this() {
        this.accountType = accountType
    }
}
