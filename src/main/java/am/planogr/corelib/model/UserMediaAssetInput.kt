/*
 * Wraps one UserMediaAsset under the field name input.
 */
package am.planogr.corelib.model

data class UserMediaAssetInput(
    val input: UserMediaAsset
)
