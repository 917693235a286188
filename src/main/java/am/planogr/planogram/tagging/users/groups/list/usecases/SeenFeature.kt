/*
 * Holds whether a feature was seen, together with a message.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

data class SeenFeature(
    val seen:Boolean,
    val message: CharSequence
)
