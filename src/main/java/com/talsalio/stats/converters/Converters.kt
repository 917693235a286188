/*
 * Converts objects between types by round-tripping them through Gson, either as JSON or as a
 * string-keyed map. Each helper picks a Gson that omits null fields or one that writes them. merge
 * and reset build on serializeToMap and convert.
 */
package com.talsalio.stats.converters

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

val gson = Gson()
val nulledGson: Gson = GsonBuilder().serializeNulls().create()

fun gson(includeNulls: Boolean = false): Gson {
    return if (includeNulls) nulledGson else gson
}

/**
 * Writes this as JSON and parses it back as O, so only fields whose JSON names match carry over.
 */
inline fun <reified I, reified O> I.convert(includeNulls: Boolean = false): O {
    val toUseGson = if (includeNulls) nulledGson else gson
    return toUseGson.fromJson(toUseGson.toJson(this), object : TypeToken<O>(){}.type)
}

/**
 * Both maps keep null entries, so a field that is null in other still overwrites this one's value.
 * With a null other, this alone is converted with nulls dropped.
 */
inline fun <reified I, reified O> I.merge(other: I?): O {
    return other?.let {
        val existing = this.serializeToMap(true).toMutableMap()
        existing.putAll(other.serializeToMap(true))
        return@let existing.convert()
    } ?: this.serializeToMap().convert()
}

/**
 * Every serialized key is remapped to null and written with nulls, so each listed field parses as
 * null in O.
 */
inline fun <reified I, reified O> I.reset(): O {
    val selfMap = this.serializeToMap(true)
    val nulledValues = selfMap.mapValues { null }
    val newMap = selfMap.plus(nulledValues)
    return newMap.convert(true)
}

fun <T1, T2, R> letIfNotNull(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    return p1?.let { first -> p2?.let { second -> block(first, second) } }
}

inline fun <reified T> T.serializeToMap(includeNulls: Boolean = false): Map<String, Any> {
    val toUseGson = if (includeNulls) nulledGson else gson
    val json = toUseGson.toJson(this)
    return toUseGson.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
}

inline fun <reified T> Map<String, Any>.toDataClass(includeNulls: Boolean = false):T {
    return this.convert(includeNulls)
}
