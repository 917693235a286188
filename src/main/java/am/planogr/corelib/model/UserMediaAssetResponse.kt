/*
 * Reports data as present only when both data and its userMediaAsset are non-null, and returns
 * that asset or null.
 */
package am.planogr.corelib.model

class UserMediaAssetResponse : GraphResult<UserMediaAssetResult, UserMediaAsset>() {
    override fun hasData(): Boolean {
        return data?.userMediaAsset != null
    }

    override fun result(): UserMediaAsset? {
        return data?.userMediaAsset
    }
}
