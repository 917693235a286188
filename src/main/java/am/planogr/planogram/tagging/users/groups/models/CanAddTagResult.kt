/*
 * Whether a tag may be added, plus an optional error message.
 */
package am.planogr.planogram.tagging.users.groups.models

data class CanAddTagResult(val allowed: Boolean = false,
                           val errorMessage: String? = null)
