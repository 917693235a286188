/*
 * Forwards tracked events to Firebase Analytics. initialPrep must run first: it stores the
 * FirebaseAnalytics instance that track and identify read, and initialized reports whether that
 * has happened, logging an error when it has not. Each tracked event is logged under its
 * transformed key with its properties bundled, and then the account's user id is reapplied.
 * identify only reapplies the user id, and screen views are dropped. enabled starts false and
 * changes only when callers set it.
 */
package am.planogr.planogram.segment.destinations

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.segment.extensions.bundled
import am.planogr.planogram.segment.extensions.makeKey

import android.content.Context
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.talsalio.stats.destinations.Destination

class FirebaseDestination @JvmOverloads constructor(
    private val context: Context,
    private val accountManager: AccountManager,
    override val key: String = "firebase_destination",
    override val description: String = "Firebase destination for TALSALIO analytics",
    override val logTag: String = "destination::firebase"
) : Destination {

    override var enabled: Boolean = false
    /**
     * Computed on every read, so it turns true as soon as initialPrep has run.
     */
    override val initialized: Boolean get() = checkFirebaseInstance()

    private lateinit var analytics: FirebaseAnalytics

    override fun isEnabled(): Boolean = enabled

    override fun onAdd() {
    }

    private fun checkFirebaseInstance(): Boolean {
        val ready = this::analytics.isInitialized
        if (!ready) {
            Log.e(logTag, "instance has not been initialized yet.")
        }
        return ready
    }

    override fun cleanup() { }

    override fun initialPrep() {
        // Write out the code that you would normally place in in your `Application.onCreate()`
        FirebaseAnalytics.getInstance(context).also {
            analytics = it
        }
    }

    override fun track(key: String, properties: Map<String, Any>) {
        analytics.logEvent(key.makeKey(), properties.bundled())
        setUserIdentifiers()
    }

    override fun screenView(screenName: String, properties: Map<String, Any>) {
        // Screen views are not sent to this destination
    }

    override fun identify(id: String, attributes: Map<String, Any>) {
        setUserIdentifiers()
    }

    private fun setUserIdentifiers() {
        val userId = accountManager.getPlanogramUser().id

        // An account without an id sends nothing to Firebase.
        if (userId != null) {
            analytics.setUserId(userId)
        }
    }
}
