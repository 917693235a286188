/*
 * Reports data whenever data is non-null and returns its deleteUser flag as the result.
 */
package am.planogr.corelib.model

class DeleteUserResponse : GraphResult<DeleteUserDataResult, Boolean>() {
    override fun hasData(): Boolean {
        return data != null
    }

    override fun result(): Boolean? {
        return data?.deleteUser
    }
}
