package am.planogr.planogram.utils.extensions

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.BaseActivity
import am.planogr.planogram.MainActivity
import am.planogr.planogram.R

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows the messages of the given string resources, one a line.
 */
fun BaseActivity.showErrorDialog(errors: Array<out Int?>): MaterialAlertDialogBuilder =
    showErrorDialog(message = errors.filterNotNull().joinToString("\n") { getString(it) }.ifEmpty { getString(R.string.try_later) })

fun BaseActivity.showErrorDialog(title: String? = null, message: String): MaterialAlertDialogBuilder =
    MaterialAlertDialogBuilder(this)
        .setTitle(title ?: getString(R.string.error))
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .also { it.show() }

/**
 * Signs the user out and starts the app again from the launcher, which then shows sign-in.
 */
fun Activity.logout() {
    AccountManager.getInstance().logout()
    startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    finish()
}

fun Fragment.logout() {
    activity?.logout()
}

/**
 * Tells the user that turning notifications off also stops post reminders, and offers to cancel
 * the reminders already set.
 */
fun showNotificationsDisabled(activity: Activity, cancelReminders: () -> Unit) =
    showRemindersOffDialog(activity, "Notifications are off, so reminders to post will not reach you.", cancelReminders)

fun showManualPostReminderDisabled(activity: Activity, cancelReminders: () -> Unit) =
    showRemindersOffDialog(activity, "Reminders to post are off, so scheduled posts will not remind you.", cancelReminders)

fun showAutoPostErrorsDisabled(activity: Activity, cancelReminders: () -> Unit) =
    showRemindersOffDialog(activity, "Auto-post error alerts are off, so failed posts will not be reported to you.", cancelReminders)

private fun showRemindersOffDialog(activity: Activity, message: String, cancelReminders: () -> Unit) {
    MaterialAlertDialogBuilder(activity)
        .setMessage(message)
        .setPositiveButton("Cancel reminders") { _, _ -> cancelReminders() }
        .setNegativeButton(R.string.ok, null)
        .show()
}
