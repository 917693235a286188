/*
 * Reports data only when unlink is set, and returns that flag as the result.
 */
package am.planogr.corelib.model

open class UnlinkAccountResponse : GraphResult<UnlinkAccount, Boolean>() {

    override fun hasData(): Boolean {
        return data?.unlink != null
    }

    override fun result(): Boolean? {
        return data?.unlink
    }
}
