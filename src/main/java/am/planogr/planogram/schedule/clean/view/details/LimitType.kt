package am.planogr.planogram.schedule.clean.view.details

import am.planogr.planogram.utils.extensions.isNotNullOrEmpty

import android.util.Patterns

sealed class LimitType(val check: ((String) -> Boolean)? = null) {
    /**
     * Strict less-than: Characters(10) accepts strings of at most nine characters.
     */
    data class Characters(val count: Int) : LimitType({ it.length < count })

    // An empty value passes; anything else has to be a web URL.
    object ValidUrl : LimitType({ if (it.isNotNullOrEmpty()) Patterns.WEB_URL.matcher(it.trim()).matches() else true })
}
