/*
 * Converts objects between types by round-tripping them through JSON with Gson, using one shared
 * instance that drops null fields and one that writes them. convert re-reads an object's JSON as
 * the target type, merge overlays another object's fields onto this one's, reset yields the target
 * type with every field null, and serializeToMap and toDataClass move between objects and
 * string-keyed maps.
 */
package com.talsalio.segment.converters

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

val gson = Gson()
val nulledGson: Gson = GsonBuilder().serializeNulls().create()

fun gson(includeNulls: Boolean = false): Gson = if (includeNulls) nulledGson else gson


inline fun <reified I, reified O> I.convert(
	includeNulls: Boolean = false
): O {
	val gson = gson(includeNulls)
	val values = gson.toJson(this)
	return gson.fromJson(values, object: TypeToken<O>() {}.type)
}

inline fun <reified I, reified O> I.merge(other: I?): O {
	// Null fields are kept only when another value has to be merged in
	var newValue: Map<String, Any> = serializeToMap(other != null)
	val newOther = other?.serializeToMap(true)

	if (newOther != null) {
		// Keys from other replace this object's, so a null field in other overwrites a set value
		// and is then dropped by the null-skipping Gson below.
		newValue = newValue.toMutableMap().apply { putAll(newOther) }
	}

	val gson = gson()
	val values = gson.toJson(newValue)

	return gson.fromJson(values, object: TypeToken<O>() {}.type)
}


inline fun <reified I, reified O> I.reset(): O {
	// Every key keeps its name but maps to null, which is why the null-writing Gson must emit
	// them.
	val newValue: Map<String, Any?> = serializeToMap(true).mapValues { null }

	val gson = gson(true)
	val values = gson.toJson(newValue)

	return gson.fromJson(values, object: TypeToken<O>() {}.type)
}


fun <T> T.serializeToMap(
	includeNulls: Boolean = false
): Map<String, Any> {
	val gson = gson(includeNulls)
	val json = gson.toJson(this)
	return gson.fromJson(json, object: TypeToken<Map<String, Any>>() {}.type)
}

inline fun <reified T> Map<String, Any>.toDataClass(
	includeNulls: Boolean = false
): T {
	val gson = gson(includeNulls)
	val json = gson.toJson(this)
	return gson.fromJson(json, object: TypeToken<T>() {}.type)
}
