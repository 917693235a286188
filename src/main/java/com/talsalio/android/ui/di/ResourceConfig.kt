/*
 * Supplies the ResourceComponent's helper, built at construction from the app context; Type has
 * only Real, so AndroidResourceHelper is always chosen.
 */
package com.talsalio.android.ui.di

import com.talsalio.base.resources.AndroidResourceHelper
import com.talsalio.base.resources.ResourceHelper
import com.talsalio.di.components.AppComponent

class ResourceConfig(app: AppComponent) : ResourceComponent {
    private val type = Type.Real

    override val helper: ResourceHelper = when (type) {
        Type.Real -> AndroidResourceHelper(app.appContext)
    }

    private enum class Type {
        Real
    }
}
