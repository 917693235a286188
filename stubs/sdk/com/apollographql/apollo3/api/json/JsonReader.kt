// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-api json): a streaming reader over Gson's JsonReader.
package com.apollographql.apollo3.api.json

import com.google.gson.stream.JsonToken
import okio.BufferedSource
import java.io.Reader
import com.google.gson.stream.JsonReader as GsonReader

class JsonReader(reader: Reader) {
  constructor(source: BufferedSource) : this(source.inputStream().reader())

  private val reader = GsonReader(reader)

  fun beginObject() = reader.beginObject()

  fun endObject() = reader.endObject()

  fun beginArray() = reader.beginArray()

  fun endArray() = reader.endArray()

  fun hasNext(): Boolean = reader.hasNext()

  fun nextName(): String = reader.nextName()

  fun peekNull(): Boolean = reader.peek() == JsonToken.NULL

  fun nextNull() = reader.nextNull()

  fun nextString(): String? = if (peekNull()) null.also { reader.nextNull() } else reader.nextString()

  fun nextInt(): Int = reader.nextInt()

  fun nextDouble(): Double = reader.nextDouble()

  fun nextBoolean(): Boolean = reader.nextBoolean()

  fun skipValue() = reader.skipValue()

  /**
   * Reads names of the current object until one is in [names] and returns its index; values of
   * other names are skipped. Returns -1 when the object has no more names.
   */
  fun selectName(names: List<String>): Int {
    while (reader.hasNext()) {
      val index = names.indexOf(reader.nextName())
      if (index >= 0) return index
      reader.skipValue()
    }
    return -1
  }

  /** Reads any JSON value as Map, List, String, Int/Long/Double, Boolean or null. */
  fun readAny(): Any? = when (reader.peek()) {
    JsonToken.BEGIN_OBJECT -> {
      val map = LinkedHashMap<String, Any?>()
      reader.beginObject()
      while (reader.hasNext()) map[reader.nextName()] = readAny()
      reader.endObject()
      map
    }
    JsonToken.BEGIN_ARRAY -> {
      val list = mutableListOf<Any?>()
      reader.beginArray()
      while (reader.hasNext()) list.add(readAny())
      reader.endArray()
      list
    }
    JsonToken.NUMBER -> {
      val text = reader.nextString()
      text.toIntOrNull() ?: text.toLongOrNull() ?: text.toDouble()
    }
    JsonToken.BOOLEAN -> reader.nextBoolean()
    JsonToken.NULL -> null.also { reader.nextNull() }
    else -> reader.nextString()
  }
}
