/*
 * Carries the list of reason strings sent with a user deletion.
 */
package am.planogr.corelib.model

data class DeleteUserInput(
    val reasons: List<String>)
