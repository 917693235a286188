/*
 * Converts the JSON response of SyncAccountMutation to and from Kotlin objects. Data handles the
 * single top-level "sync" field and passes the nested object to Sync via obj().nullable(), so a
 * JSON null sync becomes null. Sync reads ten scalar fields into locals as selectName reports
 * their index, and only "id" must be present. toJson mirrors this by writing every field name in
 * RESPONSE_NAMES order, with the object braces supplied by the obj() wrapper.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.SyncAccountMutation

public object SyncAccountMutation_ResponseAdapter {
  public object Data : Adapter<SyncAccountMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("sync")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncAccountMutation.Data {
      var _sync: SyncAccountMutation.Sync? = null

      // The loop ends on the first selectName result other than 0; until then, a repeated "sync"
      // key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sync = Sync.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SyncAccountMutation.Data(
        sync = _sync
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncAccountMutation.Data,
    ) {
      writer.name("sync")
      Sync.obj().nullable().toJson(writer, customScalarAdapters, value.sync)
    }
  }

  public object Sync : Adapter<SyncAccountMutation.Sync> {
    /**
     * Each name's position is its branch number below: for example, "userId" is at index 7 and
     * "id" at 9. Inserting a name shifts every later index, and the when must be changed to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("pic", "username", "isBusiness", "boards",
        "followers", "pins", "type", "userId", "isActive", "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncAccountMutation.Sync {
      // Every local starts as null, so any key that never appears stays null in the result.
      var _pic: String? = null
      var _username: String? = null
      var _isBusiness: Boolean? = null
      var _boards: Int? = null
      var _followers: Int? = null
      var _pins: Int? = null
      var _type: String? = null
      var _userId: Int? = null
      var _isActive: Boolean? = null
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isBusiness = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _boards = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _followers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _pins = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _userId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // id is the one field read with the non-nullable StringAdapter, unlike the nine nullable
          // fields before it.
          9 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The other nine fields may be null when absent, but a missing "id" makes _id!! throw a
      // NullPointerException, so the response must contain id.
      return SyncAccountMutation.Sync(
        pic = _pic,
        username = _username,
        isBusiness = _isBusiness,
        boards = _boards,
        followers = _followers,
        pins = _pins,
        type = _type,
        userId = _userId,
        isActive = _isActive,
        id = _id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncAccountMutation.Sync,
    ) {
      // Names are written in RESPONSE_NAMES order, and null values for nullable fields are written
      // explicitly instead of being left out.
      writer.name("pic")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pic)
      writer.name("username")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
      writer.name("isBusiness")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBusiness)
      writer.name("boards")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.boards)
      writer.name("followers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.followers)
      writer.name("pins")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pins)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("userId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("isActive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
      writer.name("id")
      // id is written last with StringAdapter, matching the non-null type it was read with.
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
