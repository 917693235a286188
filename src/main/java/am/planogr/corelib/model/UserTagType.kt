/*
 * Lists tag kinds together with the string each stores in UserTag.type.
 */
package am.planogr.corelib.model

enum class UserTagType(val value: String) {
    USERNAME("username")
}
