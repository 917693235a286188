package am.planogr.planogram.web

import am.planogr.planogram.utils.extensions.logout

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

/**
 * Abstracts the host screen that web handlers drive: starting and finishing activities and passing
 * results. passResult and onResult do nothing by default. triggerLogout logs out only when context
 * is a FragmentActivity.
 */
interface WebDispatcher {
    val context: Context

    fun finish()

    fun isFinishing(): Boolean

    fun passResult(result: Int, data: Intent?) {}

    fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun startActivity(intent: Intent)

    fun startActivityForResult(intent: Intent, requestCode: Int)

    fun triggerLogout() {
        (context as? FragmentActivity)?.logout()
    }
}
