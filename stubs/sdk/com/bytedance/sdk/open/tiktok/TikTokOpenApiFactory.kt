// Stand-in for the TikTok OpenSDK (not served): the entry point that holds the client key and
// creates the API for an activity.
package com.bytedance.sdk.open.tiktok

import android.app.Activity
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi

class TikTokOpenConfig(val clientKey: String)

object TikTokOpenApiFactory {
    private var config: TikTokOpenConfig? = null

    @JvmStatic
    fun init(config: TikTokOpenConfig): Boolean {
        this.config = config
        return true
    }

    @JvmStatic
    fun create(activity: Activity): TikTokOpenApi = TikTokOpenApi(activity, config?.clientKey)
}
