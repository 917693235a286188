/*
 * String keys for user opt-in context values, kept as constants.
 */
package com.talsalio.features

object UserContext {
    const val OptedInForPinterestAP = "user_opted_in_pinterest"
    const val OptedInForLinkedInAP = "user_opted_in_linkedin"
}
