// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-api): the Adapter contract the generated code implements.
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

interface Adapter<T> {
  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T

  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T)
}

/** Custom scalars are all read as plain JSON values (AnyAdapter), so this holds no adapters. */
class CustomScalarAdapters {
  companion object {
    @JvmField
    val Empty = CustomScalarAdapters()
  }
}
