// Stand-in for the Airship SDK (com.urbanairship, not served): the airship singleton. It flies once takeOff has
// run with config options (the real SDK does that through its Autopilot); ready callbacks wait
// until then. Nothing is sent to a push or analytics service.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.channel.NamedUser
import com.urbanairship.push.PushManager

class UAirship private constructor(val configOptions: AirshipConfigOptions) {
    val pushManager = PushManager()
    val channel = AirshipChannel()
    val namedUser = NamedUser()
    var isDataCollectionEnabled = true

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    companion object {
        private var airship: UAirship? = null
        private val pending = mutableListOf<OnReadyCallback>()

        @JvmStatic
        fun isFlying() = airship != null

        @JvmStatic
        fun shared(): UAirship = airship ?: throw IllegalStateException("Take off must be called before shared()")

        /** Runs the callback now if flying, else once takeOff has run. */
        @JvmStatic
        fun shared(callback: OnReadyCallback) {
            val ready = synchronized(pending) { airship ?: null.also { pending.add(callback) } }
            ready?.let { callback.onAirshipReady(it) }
        }

        @JvmStatic
        fun takeOff(application: Application, options: AirshipConfigOptions, readyCallback: OnReadyCallback? = null) {
            val ready = UAirship(options)
            val callbacks = synchronized(pending) {
                airship = ready
                pending.toList().also { pending.clear() }
            }
            readyCallback?.onAirshipReady(ready)
            callbacks.forEach { it.onAirshipReady(ready) }
        }
    }
}

/** Supplies the config options and is told when the airship is ready. */
open class Autopilot {
    open fun createAirshipConfigOptions(context: Context): AirshipConfigOptions? = null

    open fun onAirshipReady(airship: UAirship) {}

    /** Takes off with this autopilot's options; no options means no take off. */
    fun takeOff(application: Application) {
        val options = createAirshipConfigOptions(application) ?: return
        UAirship.takeOff(application, options) { onAirshipReady(it) }
    }

    companion object {
        /** The app names its autopilot class in the manifest under this key. */
        const val AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot"

        /** Takes off once, with the autopilot the app's manifest names; without one the airship stays grounded. */
        @JvmStatic
        fun automaticTakeOff(context: Context) {
            if (UAirship.isFlying()) return
            val application = context.applicationContext as Application
            val info = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            val name = info.metaData?.getString(AUTOPILOT_MANIFEST_KEY) ?: return
            (Class.forName(name).getDeclaredConstructor().newInstance() as Autopilot).takeOff(application)
        }
    }
}
