/*
 * Defaults to no modification and no limit message, so UpdateResult() reports nothing changed.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

data class UpdateResult(val modified:Boolean = false, val limitMet: String? = null)
