// Stand-in for the Airship SDK (com.urbanairship, not served): the take-off configuration.
package com.urbanairship

class AirshipConfigOptions private constructor(builder: Builder) {
    val appKey: String? = if (builder.inProduction) builder.productionAppKey else builder.developmentAppKey
    val appSecret: String? = if (builder.inProduction) builder.productionAppSecret else builder.developmentAppSecret
    val inProduction = builder.inProduction
    val logLevel = builder.logLevel
    val notificationIcon = builder.notificationIcon
    val notificationAccentColor = builder.notificationAccentColor
    val urlAllowList: List<String> = builder.urlAllowList?.toList().orEmpty()

    class Builder {
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var inProduction = false
        internal var logLevel = 0
        internal var notificationIcon = 0
        internal var notificationAccentColor = 0
        internal var urlAllowList: Array<String>? = null

        fun setDevelopmentAppKey(key: String?) = apply { developmentAppKey = key }
        fun setDevelopmentAppSecret(secret: String?) = apply { developmentAppSecret = secret }
        fun setProductionAppKey(key: String?) = apply { productionAppKey = key }
        fun setProductionAppSecret(secret: String?) = apply { productionAppSecret = secret }
        fun setInProduction(inProduction: Boolean) = apply { this.inProduction = inProduction }
        fun setLogLevel(level: Int) = apply { logLevel = level }
        fun setNotificationIcon(icon: Int) = apply { notificationIcon = icon }
        fun setNotificationAccentColor(color: Int) = apply { notificationAccentColor = color }
        fun setUrlAllowList(urls: Array<String>?) = apply { urlAllowList = urls }
        fun build() = AirshipConfigOptions(this)
    }
}
