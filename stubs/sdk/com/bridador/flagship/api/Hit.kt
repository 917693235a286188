// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): the hit kinds the app tracks.
package com.bridador.flagship.api

/**
 * The hits the app sends.
 */
class Hit {

    enum class EventCategory {
        ACTION_TRACKING,
        USER_ENGAGEMENT
    }

    /**
     * An event of [category] named [action].
     */
    class Event(category: EventCategory, action: String) : HitBuilder<Event>("EVENT") {
        init {
            data.put("category", category.name)
            data.put("action", action)
        }
    }
}
