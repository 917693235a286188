/*
 * Returns the userMediaAssets field of the payload as the result; hasData is false when that field
 * or the payload is null.
 */
package am.planogr.corelib.model

class UserMediaAssetsResponse() : GraphResult<UserMediaAssetsResult, UserMediaAssets>() {
    override fun hasData(): Boolean {
        return data?.userMediaAssets != null
    }

    override fun result(): UserMediaAssets? {
        return data?.userMediaAssets
    }

}
