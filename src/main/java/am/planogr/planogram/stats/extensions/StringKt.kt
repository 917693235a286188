/*
 * Builds a key by dropping pipes, underscoring whitespace runs, capping at 40 characters.
 */
package am.planogr.planogram.stats.extensions

fun String.makeKey(): String {
    val text = replace("\\|".toRegex(), "")
    val result = text.replace("\\s+".toRegex(), "_")
    return result.substring(0, result.length.coerceAtMost(40))
}
