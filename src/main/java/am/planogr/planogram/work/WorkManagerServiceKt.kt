/*
 * Holds the intent action that WorkManagerService responds to.
 */
@file:JvmName("WorkManagerServiceKt")

package am.planogr.planogram.work

const val ACTION_AUTO_POST = "com.talsalio.android.work.action.AUTOPOST"
