@file:JvmName("IterableExtensionsKt")

package am.planogr.corelib.extensions

/**
 * Replaces every matching element, not only the first, and returns a new list.
 */
fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    return map {
        if (block(it)) newValue else it
    }
}

/**
 * Keeps the first element for each combination of selector values and preserves order; an
 * empty selector list throws IllegalArgumentException.
 */
fun <T, K> Iterable<T>.multiDistinctBy(vararg selectors: (T) -> K?): List<T> {
    require(selectors.isNotEmpty())
    val set = hashSetOf<List<K?>>()
    val list = arrayListOf<T>()
    for (e in this) {
        val key = selectors.map { selector -> selector(e) } // null values are kept as null

        if (set.add(key)) list.add(e)
    }
    return list
}
