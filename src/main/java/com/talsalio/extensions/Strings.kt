/*
 * Gson-backed helpers that parse and serialize JSON, turning maps and arrays of objects into typed
 * values by re-serializing each map.
 */
package com.talsalio.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String.fromJson(
    gson: Gson = Gson()
): T = object : TypeToken<T>() {}.type.let { type -> gson.fromJson<T>(this, type) }

fun <T> T.toJson(
    gson: Gson = Gson()
): String = gson.toJson(this)

/**
 * A null map yields null.
 */
fun <T> mapToObject(
    map: Map<String, Any>?,
    type: Class<T>,
    gson: Gson = Gson()
) = map?.let { gson.toJson(it).let { json -> gson.fromJson<T>(json, type) } }

/**
 * Null conversions are dropped; a null parse yields an empty list.
 */
inline fun <reified T> String.toListOf(
    gson: Gson = Gson()
): List<T> = Gson().fromJson<ArrayList<Map<String, Any>>>(
    this,
    object : TypeToken<ArrayList<Map<String, Any>>>() {}.type
)?.mapNotNull { map -> mapToObject(map, T::class.java, gson) } ?: emptyList<T>()
