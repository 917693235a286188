/*
 * Returns reordered copies of a list: one moves the first element that matches a predicate to a
 * new index, and the other exchanges the elements at two indices.
 */
@file:JvmName("ListExtensions")

package am.planogr.planogram.utils.extensions

fun <T> List<T>.swap(predicate: (T) -> Boolean, newPosition: Int): List<T> {
    // With no match the receiver itself is returned, not a copy.
    val element = this.firstOrNull(predicate) ?: return this
    return this.toMutableList().apply {
        remove(element)
        add(newPosition, element)
    }.toList()
}

fun <T> List<T>.swap(a: Int, b: Int) : List<T> {
    val mutable = this.toMutableList()
    mutable[a] = this[b]
    mutable[b] = this[a]
    return mutable
}
