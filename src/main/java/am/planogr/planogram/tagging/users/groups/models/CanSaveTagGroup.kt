/*
 * Whether a tag group may be saved, with an optional error title and message.
 */
package am.planogr.planogram.tagging.users.groups.models

data class CanSaveTagGroup(val allowed: Boolean = false,
                           val errorTitle: String? = null,
                           val errorMessage: String? = null)
