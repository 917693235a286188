package com.talsalio.segment.provider

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The locale the app runs in, read from the app's configuration by [init].
 */
object LocalizationProvider {
    var locale: Locale = Locale.getDefault()
        private set

    fun init(context: Context) {
        locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
    }
}
