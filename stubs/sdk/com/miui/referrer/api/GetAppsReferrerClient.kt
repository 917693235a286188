// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer, not served), which the AppsFlyer SDK
// calls. This host has no GetApps store, so the connection always finishes as "feature not supported".
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {

    fun isReady(): Boolean = false

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)
    }

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("GetApps referrer service is not connected")

    fun endConnection() {}

    class Builder internal constructor() {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context): Builder = Builder()
    }
}

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    private val referrer: String,
    private val version: String,
    private val clickSeconds: Long,
    private val installSeconds: Long,
) {
    fun getInstallReferrer(): String = referrer
    fun getInstallVersion(): String = version
    fun getReferrerClickTimestampSeconds(): Long = clickSeconds
    fun getInstallBeginTimestampSeconds(): Long = installSeconds
    fun getReferrerClickTimestampServerSeconds(): Long = clickSeconds
    fun getInstallBeginTimestampServerSeconds(): Long = installSeconds
}
