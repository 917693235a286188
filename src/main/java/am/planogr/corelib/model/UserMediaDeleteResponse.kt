/*
 * Returns the deleteUserMediaAsset flag as a Boolean result; hasData is false when that flag or
 * the payload is null.
 */
package am.planogr.corelib.model

open class UserMediaDeleteResponse() : GraphResult<UserMediaDelete, Boolean>() {
    override fun hasData(): Boolean {
        return data?.deleteUserMediaAsset != null
    }

    override fun result(): Boolean? {
        return data?.deleteUserMediaAsset
    }

}
