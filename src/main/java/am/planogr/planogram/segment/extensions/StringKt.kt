/*
 * Builds a key by deleting pipes, turning whitespace runs into underscores and keeping at most 40
 * characters.
 */
package am.planogr.planogram.segment.extensions

fun String.makeKey(): String {
    var str = replace("|", "")
    str = str.replace("\\s+".toRegex(), "_")
    return str.substring(0, str.length.coerceAtMost(40))
}
