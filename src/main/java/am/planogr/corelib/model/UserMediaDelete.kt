/*
 * Wrapper for the nullable deleteUserMediaAsset flag that UserMediaDeleteResponse returns.
 */
package am.planogr.corelib.model

data class UserMediaDelete(
    val deleteUserMediaAsset: Boolean?,
)
