/*
 * remainder drops from a copy every occurrence of each element found in other. separated joins
 * strings with a separator.
 */
@file:JvmName("ListExtensions")

package am.planogr.corelib.extensions

fun <T> List<T>.remainder(other: List<T>): List<T> {
    var result = this.toMutableList()
    result.removeAll(other)
    return result.toList()
}

fun List<String>.separated(separator: String): String {
    return this.joinToString(separator) { it }
}
