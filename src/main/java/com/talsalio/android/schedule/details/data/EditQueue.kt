package com.talsalio.android.schedule.details.data

import com.talsalio.shared.data.AccountType

data class EditQueue(
        var igAutoPost: Boolean? = null,
        var fbAutoPost: Boolean? = null,
        var twitterAutoPost: Boolean? = null,
        var pinterestAutoPost: Boolean? = null,
        var cropperUsed: Boolean? = null,
        var qsUsed: Boolean? = null,
        var filterUsed: Boolean? = null,
        var hashtagUsed: Boolean? = null
) {
    // Kept out of the primary constructor, so it is not part of equals, hashCode, toString or copy
    var accountType: AccountType = AccountType.instagram

    /**
     * Leaves every flag null and sets only accountType; the no-argument constructor keeps the
     * instagram default.
     */
    constructor(accountType: AccountType) : this() {
        this.accountType = accountType
    }
}
