/*
 * Nullable mirror of the quota payload, which UploadsRemainingResponse converts into
 * UploadsRemaining with defaults for the gaps.
 */
package am.planogr.corelib.model

data class UploadsRemainingRaw(
    val accounts: List<Account?>?,
    val plan: Plan?
) {
    data class Account(
        val id: String?,
        val isPrimary: Boolean?,
        val type: String?
    )

    data class Plan(
        val pinterestUploadsRemain: Int?,
        val storyUploadsRemain: Int?,
        val type: String?,
        val uploadsRemain: Int?
    ) {
        /**
         * Case-insensitive match, and a null type yields false, so the result is never null.
         */
        fun isFree(): Boolean? = type.equals("FREE", true)
    }
}
