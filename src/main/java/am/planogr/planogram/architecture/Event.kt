package am.planogr.planogram.architecture

/**
 * Wraps a value posted through LiveData so that it is handled once: content() gives it the first
 * time and null after that, while peek() always gives it.
 */
open class Event<out T>(private val value: T) {

    var hasBeenHandled = false
        private set

    fun content(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return value
    }

    fun peek(): T = value
}
