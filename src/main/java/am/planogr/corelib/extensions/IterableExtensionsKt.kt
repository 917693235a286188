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
 * Keeps the first element for each summed hash of the selector values and preserves order; an
 * empty selector list throws IllegalArgumentException.
 */
fun <T, K> Iterable<T>.multiDistinctBy(vararg selectors: (T) -> K?): List<T> {
    require(selectors.isNotEmpty())
    val set = hashSetOf<Int>()
    val list = arrayListOf<T>()
    for (e in this) {
        val key = selectors.fold(0) { acc: Int, selector -> acc + (selector(e)?.hashCode() ?: 0) } // any null value is treated as 0

        if (set.add(key)) list.add(e)
    }
    return list
}
