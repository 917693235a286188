/*
 * Runs the block only when the value is non-null; on null it logs the lazy message, if one is
 * given, under the type's simple name, and withNotNull then returns null instead of the block's
 * result.
 */
package am.planogr.corelib.extensions

import am.planogr.corelib.utils.Logger

inline fun <reified T : Any> ifNotNull(value: T?, noinline lazyMessage: (() -> String)? = null, nonNull: (T) -> Unit) {
    if (value == null) {
        lazyMessage?.let { Logger.e(T::class.java.simpleName, lazyMessage()) }
    } else {
        nonNull(value)
    }
}

inline fun <reified T : Any, E> withNotNull(
    value: T?,
    noinline lazyMessage: (() -> String)? = null,
    nonNull: (T) -> E
): E? = if (value == null) {
    lazyMessage?.let { Logger.e(T::class.java.simpleName, lazyMessage()) }
    null
} else {
    nonNull(value)
}
