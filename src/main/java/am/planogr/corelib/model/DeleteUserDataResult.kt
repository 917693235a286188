/*
 * Holds the boolean deleteUser field returned for a user deletion.
 */
package am.planogr.corelib.model

data class DeleteUserDataResult(
        val deleteUser: Boolean
)
