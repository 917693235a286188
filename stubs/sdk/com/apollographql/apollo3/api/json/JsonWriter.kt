// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-api json): a streaming writer over Gson's JsonWriter.
package com.apollographql.apollo3.api.json

import java.io.Writer
import com.google.gson.stream.JsonWriter as GsonWriter

class JsonWriter(writer: Writer) {
  private val writer = GsonWriter(writer).apply { serializeNulls = true }

  fun beginObject(): JsonWriter = apply { writer.beginObject() }

  fun endObject(): JsonWriter = apply { writer.endObject() }

  fun beginArray(): JsonWriter = apply { writer.beginArray() }

  fun endArray(): JsonWriter = apply { writer.endArray() }

  fun name(name: String): JsonWriter = apply { writer.name(name) }

  fun value(value: String): JsonWriter = apply { writer.value(value) }

  fun value(value: Int): JsonWriter = apply { writer.value(value.toLong()) }

  fun value(value: Double): JsonWriter = apply { writer.value(value) }

  fun value(value: Boolean): JsonWriter = apply { writer.value(value) }

  fun nullValue(): JsonWriter = apply { writer.nullValue() }

  fun flush() = writer.flush()

  /** Writes a Map, List, String, Number, Boolean or null as JSON; anything else as its text. */
  fun writeAny(value: Any?): JsonWriter = apply {
    // Apollo's writeAny raises an error for a value of a type it does not know, where this stub
    // writes that value's toString() instead.
    when (value) {
      null -> writer.nullValue()
      is Map<*, *> -> {
        writer.beginObject()
        value.forEach { (k, v) -> writer.name(k.toString()); writeAny(v) }
        writer.endObject()
      }
      is List<*> -> {
        writer.beginArray()
        value.forEach { writeAny(it) }
        writer.endArray()
      }
      is Boolean -> writer.value(value)
      is Number -> writer.value(value)
      else -> writer.value(value.toString())
    }
  }
}
