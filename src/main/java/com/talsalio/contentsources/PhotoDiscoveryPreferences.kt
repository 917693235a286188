/*
 * Keeps two boolean flags in the shared preferences behind TalsalioPreferences, and each reads as
 * true until something saves a value. At construction it registers a change listener that pushes
 * the key of every changed preference into a private shared flow.
 */
package com.talsalio.contentsources

import android.content.Context
import android.content.SharedPreferences
import com.talsalio.base.preferences.TalsalioPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class PhotoDiscoveryPreferences @Inject constructor(@ApplicationContext context: Context) : TalsalioPreferences(context) {

    companion object {
        const val KEY_SHOW_UNSPLASH_TOOLTIP = "pref_show_unsplash_tooltip"
        const val KEY_SHOW_NEW_STOCK_ON_PINTEREST = "pref_has_seen_stock_pinterest"
    }
    /**
     * No replay and one extra buffer slot, so the listener's non-suspending tryEmit can queue a
     * key while a collector is busy, and with no collectors the key is simply dropped.
     */
    private val preferenceKeyChangedFlow = MutableSharedFlow<String?>(0, 1)
    /**
     * SharedPreferences holds registered listeners only weakly, so keeping this one in a field
     * keeps it alive as long as this object.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, prefKey ->
        preferenceKeyChangedFlow.tryEmit(prefKey)
    }

    var showUnsplashTooltip: Boolean
        get() = getBoolean(KEY_SHOW_UNSPLASH_TOOLTIP, true)
        set(value) {
            saveBoolean(KEY_SHOW_UNSPLASH_TOOLTIP, value)
        }

    var showStockPhotosAsNewOnPinterest: Boolean
        get() = getBoolean(KEY_SHOW_NEW_STOCK_ON_PINTEREST, true)
        set(value) {
            saveBoolean(KEY_SHOW_NEW_STOCK_ON_PINTEREST, value)
        }

    /**
     * Init blocks run in declaration order with property initializers, so this block must stay
     * below the listener field, or it would register null.
     */
    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }
}
