/*
 * Helpers for MutableMap: one gets a key's value or inserts a lazily built default, and one moves
 * a value to a new key.
 */
package am.planogr.planogram.utils.extensions

fun <K, V> MutableMap<K, V>.ensureHas(key: K, defaultValue: () -> V): V {
    val value = this[key]
    // A key that maps to null counts as absent, so its value is replaced by a new default.
    if (value == null) {
        val defaultValueObject: V = defaultValue()
        this[key] = defaultValueObject
        return defaultValueObject
    }
    return value
}

fun <K, V> MutableMap<K, V>.renameKey(key: K, newKey: K) {
    val iconResId = this[key]
    if (iconResId != null) {
        this.remove(key)
        this[newKey] = iconResId
    }
}
