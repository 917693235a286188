/*
 * Sets up Airship push at startup. The Autopilot hook builds the config options from app resources
 * and build settings. Once Airship reports ready, user notifications are switched on. On the
 * androidx Startup side, create does nothing and no dependencies are declared.
 */
package com.talsalio.android.airship.startup

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.startup.Initializer
import com.talsalio.android.airship.BuildConfig
import com.talsalio.android.airship.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship

class AirshipTakeoff : Autopilot(), Initializer<Unit> {
    companion object {
        /**
         * Only error-level Airship logs are emitted; passed to setLogLevel below.
         */
        val LOGLEVEL = Log.ERROR
    }

    override fun create(context: Context) {}

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)
        // Runs after the base Autopilot handling and enables user-facing notifications on each
        // ready callback.
        airship.pushManager.setUserNotificationsEnabled(true)
    }

    /**
     * setInProduction(true) makes the production key and secret the active pair. The accent colour
     * is resolved from the colorWhite resource against the given context.
     */
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions =
            AirshipConfigOptions.Builder()
                    .setDevelopmentAppKey("YOUR_DEVELOPMENT_APP_KEY")
                    .setDevelopmentAppSecret("YOUR_DEVELOPMENT_APP_SECRET")
                    .setProductionAppKey("YOUR_PRODUCTION_APP_KEY")
                    .setProductionAppSecret("YOUR_PRODUCTION_APP_SECRET")
                    .setInProduction(true)
                    .setLogLevel(LOGLEVEL)
                    .setNotificationAccentColor(ContextCompat.getColor(context, R.color.colorWhite))
                    .setNotificationIcon(R.drawable.push_icon)
                    .setUrlAllowList(BuildConfig.AIRSHIP_URL_ALLOW_LIST)
                    .build()
}
