/*
 * Single dismiss hook; TiktokManager.linkAccount calls it before opening the login page.
 */
package am.planogr.planogram.manager

interface NewAuthDismissCallback {
    fun dismiss()
}
