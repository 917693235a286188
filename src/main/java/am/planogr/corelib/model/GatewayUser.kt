/*
 * Immutable model of a user: name, numeric id, a subscription plan and the linked social accounts,
 * each carrying token-validity flags and counts.
 */
package am.planogr.corelib.model

/**
 * accounts defaults to an empty list, but its type still allows null, so callers must handle both.
 */
data class GatewayUser(
    val accounts: List<Account>? = emptyList(),
    val firstName: String,
    val id: Int,
    val lastName: String,
    val plan: Plan,
) {
    /**
     * Only pins, boards and followers are non-null; every other field may be null and needs
     * checking.
     */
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
        val isShoplink: Boolean?,
        val isAutoPostEnabled: Boolean?,
        val pins: Int,
        val boards: Int,
        val followers: Int,
        val comments: CommentStats?,
    )

    /**
     * analyticsDays and metricsDays are typed Any, so their values must be type-checked before
     * use.
     */
    data class Plan(
        val accountLimit: Int,
        val analyticsDays: Any,
        val billingCycle: String,
        val id: Int,
        val memberLimit: Int,
        val metricsDays: Any,
        val name: String,
        val period: Int,
        val postLimit: Int,
        val price: Int,
        val storyLimit: Int,
        val type: String
    )}
