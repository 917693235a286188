/*
 * Converts the JSON response of RemainingUploadsQuery to and from its Kotlin data classes, with
 * one Adapter object per nested type. Data reads the top-level "me" field through Me, which reads
 * "plan" through Plan and "accounts" through Account. Each nested object is wrapped with obj() and
 * nullable(), so a JSON null yields a null property. Every fromJson keeps each field in a local
 * var that starts as null, fills it when selectName reports that field's index, and builds the
 * result once the loop breaks. Every toJson writes the same names in list order, and no adapter
 * keeps state between calls.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.RemainingUploadsQuery

public object RemainingUploadsQuery_ResponseAdapter {
  public object Data : Adapter<RemainingUploadsQuery.Data> {
    /**
     * Each name's position in this list is the number matched in fromJson's when, so adding or
     * reordering names means changing the branches with it.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemainingUploadsQuery.Data {
      var _me: RemainingUploadsQuery.Me? = null

      // Keys may come in any order. A key seen twice keeps its last value, and an absent "me"
      // leaves _me null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemainingUploadsQuery.Data(
        me = _me
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemainingUploadsQuery.Data,
    ) {
      writer.name("me")
      // Only the name/value pair is written here; the enclosing object's braces are opened and
      // closed by the obj() wrapper around this adapter.
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  public object Me : Adapter<RemainingUploadsQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("plan", "accounts")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemainingUploadsQuery.Me {
      var _plan: RemainingUploadsQuery.Plan? = null
      var _accounts: List<RemainingUploadsQuery.Account?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _plan = Plan.obj().nullable().fromJson(reader, customScalarAdapters)
          // The outer nullable() lets the whole list be null and the inner one lets single entries
          // be null, matching List<Account?>?. For example, [ {…}, null ] yields a two-entry list
          // whose second entry is null.
          1 -> _accounts = Account.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return RemainingUploadsQuery.Me(
        plan = _plan,
        accounts = _accounts
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemainingUploadsQuery.Me,
    ) {
      writer.name("plan")
      Plan.obj().nullable().toJson(writer, customScalarAdapters, value.plan)
      writer.name("accounts")
      Account.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.accounts)
    }
  }

  public object Account : Adapter<RemainingUploadsQuery.Account> {
    /**
     * Indices follow this order, so a "isPrimary" key returns 2 from selectName and lands in
     * _isPrimary.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "isPrimary")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemainingUploadsQuery.Account {
      var _id: String? = null
      var _type: String? = null
      var _isPrimary: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only field here read with the non-nullable StringAdapter, so it is treated
          // as required, unlike type and isPrimary.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no "id" key was read, _id!! throws a NullPointerException instead of returning an
      // Account.
      return RemainingUploadsQuery.Account(
        id = _id!!,
        type = _type,
        isPrimary = _isPrimary
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemainingUploadsQuery.Account,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("isPrimary")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)
    }
  }

  public object Plan : Adapter<RemainingUploadsQuery.Plan> {
    /**
     * For example, a "storyUploadsRemain" key is at index 2 and goes to _storyUploadsRemain; the
     * numbers in the when below must stay in step with this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("type", "uploadsRemain", "storyUploadsRemain",
        "pinterestUploadsRemain")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemainingUploadsQuery.Plan {
      var _type: String? = null
      var _uploadsRemain: Int? = null
      var _storyUploadsRemain: Int? = null
      var _pinterestUploadsRemain: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _uploadsRemain = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _storyUploadsRemain = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _pinterestUploadsRemain = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four Plan fields are nullable, so any that were absent stay null and no exception is
      // raised.
      return RemainingUploadsQuery.Plan(
        type = _type,
        uploadsRemain = _uploadsRemain,
        storyUploadsRemain = _storyUploadsRemain,
        pinterestUploadsRemain = _pinterestUploadsRemain
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemainingUploadsQuery.Plan,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and null values are written out
      // rather than skipped.
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("uploadsRemain")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.uploadsRemain)
      writer.name("storyUploadsRemain")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.storyUploadsRemain)
      writer.name("pinterestUploadsRemain")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pinterestUploadsRemain)
    }
  }
}
