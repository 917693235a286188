// Stand-in for the Embrace Android SDK (io.embrace.android.embracesdk, not served): keeps the
// session's events and user in memory and writes each call to the log; nothing is sent.
package io.embrace.android.embracesdk

import android.app.Application
import android.util.Log

class Embrace private constructor() {
    var isStarted = false
        private set
    private val runningEvents = HashSet<String>()
    private var user = mapOf<String, String?>()

    /**
     * Start only sets the flag and logs; the Embrace SDK begins capturing and uploading sessions.
     */
    fun start(application: Application) {
        isStarted = true
        log("start ${application.packageName}")
    }

    @JvmOverloads
    fun startEvent(name: String, identifier: String? = null, allowScreenshot: Boolean = false, properties: Map<String, Any>? = null) {
        runningEvents.add(key(name, identifier))
        log("startEvent $name $identifier ${properties.orEmpty()}")
    }

    @JvmOverloads
    fun endEvent(name: String, identifier: String? = null) {
        runningEvents.remove(key(name, identifier))
        log("endEvent $name $identifier")
    }

    @JvmOverloads
    fun logError(message: String, properties: Map<String, Any>? = null, screenshot: Boolean = false) = log("error $message")

    fun logWarning(message: String, properties: Map<String, Any>?, screenshot: Boolean) = log("warning $message")

    fun logBreadcrumb(message: String) = log("breadcrumb $message")

    fun setUserEmail(email: String?) {
        user = user + ("email" to email)
    }

    fun setUserIdentifier(identifier: String?) {
        user = user + ("id" to identifier)
    }

    fun setUsername(name: String?) {
        user = user + ("name" to name)
    }

    private fun key(name: String, identifier: String?) = "$name/${identifier.orEmpty()}"

    private fun log(message: String) {
        Log.d("Embrace", message)
    }

    companion object {
        private val instance = Embrace()

        @JvmStatic
        fun getInstance() = instance
    }
}
