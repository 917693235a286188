/*
 * Two singleton error kinds for tag names: a count limit, and disallowed characters.
 */
package am.planogr.planogram.usertags.ui

sealed class UserTagError {
    object ExceedMaxCount : UserTagError()
    object InvalidCharacters : UserTagError()
}
