// Stand-in for Google Analytics for Android (play-services-analytics-impl, not served): trackers
// build their hits as the real API does and write them to the log; nothing is sent.
package com.google.android.gms.analytics

import android.content.Context
import android.util.Log

class GoogleAnalytics private constructor() {
    fun newTracker(configResId: Int) = Tracker(configResId)

    companion object {
        private val instance = GoogleAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}

class Tracker internal constructor(val configResId: Int) {
    private val params = HashMap<String, String>()

    fun set(key: String, value: String?) {
        if (value == null) params.remove(key) else params[key] = value
    }

    fun send(hit: Map<String, String>) {
        Log.d("GoogleAnalytics", (params + hit).toString())
    }
}

class HitBuilders {
    open class HitBuilder<T : HitBuilder<T>>(hitType: String) {
        protected val params = hashMapOf("&t" to hitType)

        fun build(): Map<String, String> = HashMap(params)
    }

    class TimingBuilder : HitBuilder<TimingBuilder>("timing") {
        fun setCategory(category: String) = apply { params["&utc"] = category }

        fun setVariable(variable: String) = apply { params["&utv"] = variable }

        fun setValue(value: Long) = apply { params["&utt"] = value.toString() }
    }
}
