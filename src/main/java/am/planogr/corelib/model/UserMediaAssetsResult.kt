/*
 * Wrapper for the nullable userMediaAssets value that UserMediaAssetsResponse reads.
 */
package am.planogr.corelib.model

data class UserMediaAssetsResult(val userMediaAssets: UserMediaAssets?)
