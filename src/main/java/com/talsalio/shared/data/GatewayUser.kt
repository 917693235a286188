/*
 * Immutable data classes describing a user, the plan limits attached to them and their linked
 * social accounts, with Plan and Account nested inside GatewayUser.
 */
package com.talsalio.shared.data

/**
 * Only accounts has a default, so a constructor call may omit it and get an empty list; plan may
 * be null.
 */
data class GatewayUser(
    val accounts: List<Account> = emptyList(),
    val firstName: String,
    val id: Int,
    val lastName: String,
    val plan: Plan?
) {
    /**
     * Every field except id is nullable, so readers must handle missing limits and price.
     */
    data class Plan(
        val accountLimit: Int?,
        val analyticsDays: Int?,
        val billingCycle: String?,
        val id: Int,
        val memberLimit: Int?,
        val metricsDays: Int?,
        val name: String?,
        val period: Int?,
        val postLimit: Int?,
        val price: Double?,
        val storyLimit: Int?,
        val type: String?
    )

    data class Account(
        val id: String?,
        val pic: String?,
        val username: String?,
        val userId: String?,
        val type: AccountType?,
        val isPersonal: Boolean?,
        val isBusiness: Boolean?,
        val isActive: Boolean?,
        val isValidInstagramToken: Boolean?,
        val isValidFacebookToken: Boolean?,
        val isValidPinterestToken: Boolean?,
        val isValidTwitterToken: Boolean?,
        val isValidTikTokToken: Boolean?,
        val isShoplink: Boolean?,
        val isAutoPostEnabled: Boolean?,
        val pins: Int?,
        val boards: Int?,
        val followers: Int?,
        val comments: CommentStats?
    )
}
