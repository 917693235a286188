// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-api): the built-in scalar adapters and the
// nullable/list/obj/optional wrappers, in the receiver call form (X.nullable()).
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAdapter : Adapter<String> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String =
    reader.nextString()!!

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: String) {
    writer.value(value)
  }
}

object IntAdapter : Adapter<Int> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Int = reader.nextInt()

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Int) {
    writer.value(value)
  }
}

object DoubleAdapter : Adapter<Double> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Double =
    reader.nextDouble()

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Double) {
    writer.value(value)
  }
}

object BooleanAdapter : Adapter<Boolean> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Boolean =
    reader.nextBoolean()

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Boolean) {
    writer.value(value)
  }
}

/** Any JSON value: objects become Map<String, Any?>, arrays List<Any?>, numbers Int/Long/Double. */
object AnyAdapter : Adapter<Any> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
    reader.readAny()!!

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    writer.writeAny(value)
  }
}

@JvmField
val NullableStringAdapter: Adapter<String?> = StringAdapter.nullable()

@JvmField
val NullableIntAdapter: Adapter<Int?> = IntAdapter.nullable()

@JvmField
val NullableDoubleAdapter: Adapter<Double?> = DoubleAdapter.nullable()

@JvmField
val NullableBooleanAdapter: Adapter<Boolean?> = BooleanAdapter.nullable()

@JvmField
val NullableAnyAdapter: Adapter<Any?> = AnyAdapter.nullable()

class NullableAdapter<T : Any>(private val wrapped: Adapter<T>) : Adapter<T?> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T? =
    if (reader.peekNull()) {
      reader.nextNull()
      null
    } else {
      wrapped.fromJson(reader, customScalarAdapters)
    }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T?) {
    if (value == null) writer.nullValue() else wrapped.toJson(writer, customScalarAdapters, value)
  }
}

class ListAdapter<T>(private val wrapped: Adapter<T>) : Adapter<List<T>> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): List<T> {
    val list = mutableListOf<T>()
    reader.beginArray()
    while (reader.hasNext()) {
      list.add(wrapped.fromJson(reader, customScalarAdapters))
    }
    reader.endArray()
    return list
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: List<T>) {
    writer.beginArray()
    value.forEach { wrapped.toJson(writer, customScalarAdapters, it) }
    writer.endArray()
  }
}

/** Opens and closes the JSON object around an adapter that reads or writes only its fields. */
class ObjectAdapter<T>(private val wrapped: Adapter<T>) : Adapter<T> {
  /**
   * Apollo's ObjectAdapter, when buffered is set, reads the whole object ahead so its fields can
   * be taken in any order; this stub never buffers and always reads straight from the stream.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
    reader.beginObject()
    val value = wrapped.fromJson(reader, customScalarAdapters)
    reader.endObject()
    return value
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
    writer.beginObject()
    wrapped.toJson(writer, customScalarAdapters, value)
    writer.endObject()
  }
}

class OptionalAdapter<T>(private val wrapped: Adapter<T>) : Adapter<Optional<T>> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Optional<T> =
    Optional.Present(wrapped.fromJson(reader, customScalarAdapters))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Optional<T>) {
    when (value) {
      is Optional.Present -> wrapped.toJson(writer, customScalarAdapters, value.value)
      Optional.Absent -> writer.nullValue()
    }
  }
}

fun <T : Any> Adapter<T>.nullable(): Adapter<T?> = NullableAdapter(this)

fun <T> Adapter<T>.list(): Adapter<List<T>> = ListAdapter(this)

/** The fields are streamed in order, so the buffered flag changes nothing here. */
fun <T> Adapter<T>.obj(buffered: Boolean = false): Adapter<T> = ObjectAdapter(this)

fun <T> Adapter<T>.optional(): Adapter<Optional<T>> = OptionalAdapter(this)
