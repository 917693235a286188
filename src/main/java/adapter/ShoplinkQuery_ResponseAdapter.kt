/*
 * Converts the JSON response of ShoplinkQuery to and from Kotlin objects. Data reads and writes
 * the top-level "shoplink" field and hands the nested object to Shoplink through obj().nullable(),
 * so a JSON null gives a null shoplink. Both fromJson methods collect fields into locals that
 * start as null, for as long as selectName returns a listed index, and build the result when it
 * returns anything else.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.ShoplinkQuery

public object ShoplinkQuery_ResponseAdapter {
  public object Data : Adapter<ShoplinkQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("shoplink")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShoplinkQuery.Data {
      var _shoplink: ShoplinkQuery.Shoplink? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or repeated "shoplink" key leaves null or the last value read, because this
          // branch only reassigns.
          0 -> _shoplink = Shoplink.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ShoplinkQuery.Data(
        shoplink = _shoplink
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShoplinkQuery.Data,
    ) {
      writer.name("shoplink")
      Shoplink.obj().nullable().toJson(writer, customScalarAdapters, value.shoplink)
    }
  }

  public object Shoplink : Adapter<ShoplinkQuery.Shoplink> {
    /**
     * Index 0 maps to id and 1 to isPublic. Both are nullable, so unlike the id fields in the
     * other adapters, a missing id here gives null rather than an exception.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "isPublic")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShoplinkQuery.Shoplink {
      var _id: Int? = null
      var _isPublic: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isPublic = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ShoplinkQuery.Shoplink(
        id = _id,
        isPublic = _isPublic
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShoplinkQuery.Shoplink,
    ) {
      // toJson writes id and then isPublic, including explicit nulls; the enclosing object comes
      // from the obj() wrapper.
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isPublic")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
    }
  }
}
