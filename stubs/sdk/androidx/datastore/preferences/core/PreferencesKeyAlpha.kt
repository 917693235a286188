// Stand-in for androidx.datastore 1.0.0-alpha's preferencesKey<T>(name), which no served
// datastore version keeps; it hands on to the served typed key functions.
package androidx.datastore.preferences.core

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> preferencesKey(name: String): Preferences.Key<T> = when (T::class) {
    Boolean::class -> booleanPreferencesKey(name)
    Int::class -> intPreferencesKey(name)
    Long::class -> longPreferencesKey(name)
    Float::class -> floatPreferencesKey(name)
    Double::class -> doublePreferencesKey(name)
    String::class -> stringPreferencesKey(name)
    Set::class -> stringSetPreferencesKey(name)
    else -> throw IllegalArgumentException("Type not supported: ${T::class.java}")
} as Preferences.Key<T>

// The alpha's key for sets, which preferencesKey did not take; String sets, the one kind it served.
@Suppress("UNCHECKED_CAST")
inline fun <reified T> preferencesSetKey(name: String): Preferences.Key<Set<T>> =
    stringSetPreferencesKey(name) as Preferences.Key<Set<T>>
