// Stand-in for the Airship SDK (com.urbanairship, not served): its start-up initializer, which takes the airship off
// at app start with the autopilot the app's manifest names.
package com.urbanairship

import android.content.Context
import androidx.startup.Initializer

class AirshipInitializer : Initializer<Unit> {
    override fun create(context: Context) = Autopilot.automaticTakeOff(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
