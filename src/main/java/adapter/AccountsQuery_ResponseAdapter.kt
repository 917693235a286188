/*
 * Converts the AccountsQuery response between JSON and its Kotlin model, using one adapter per
 * nesting level: Data holds an optional Me, Me holds an optional list of optional Account entries,
 * and each Account carries three strings. Reading descends from Data to Me to Account through
 * obj(), which wraps each nested adapter so it handles the JSON object around that level. Writing
 * follows the same path. Each fromJson gathers values in local variables until selectName stops
 * matching, then builds the model once.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import unnamed.AccountsQuery

object AccountsQuery_ResponseAdapter {

  /**
   * @see [unnamed.AccountsQuery.Data]
   */
  object Data : Adapter<AccountsQuery.Data> {
    /**
     * The position of each name matters, because selectName returns an index into this list and
     * each when branch below is keyed to that index.
     */
    val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountsQuery.Data {
      var me: AccountsQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the key is missing or its value is JSON null, me stays null, so the two cases
          // cannot be told apart afterwards.
          0 -> me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AccountsQuery.Data(
          me = me
      )
    }

    /**
     * Writes only the key and its value, so the caller must already have opened the enclosing JSON
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountsQuery.Data) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * @see [unnamed.AccountsQuery.Me]
   */
  object Me : Adapter<AccountsQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("accounts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountsQuery.Me {
      var accounts: List<AccountsQuery.Account?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable lets the whole array be null and the inner one lets single elements
          // be null, so [null, {"id":"a"}] parses to a two-entry list whose first entry is null.
          0 -> accounts = Account.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AccountsQuery.Me(
          accounts = accounts
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountsQuery.Me) {
      writer.name("accounts")
      Account.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.accounts)
    }
  }

  /**
   * @see [unnamed.AccountsQuery.Account]
   */
  object Account : Adapter<AccountsQuery.Account> {
    val RESPONSE_NAMES: List<String> = listOf("id", "type", "username")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountsQuery.Account {
      var id: String? = null
      var type: String? = null
      var username: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with the non-null StringAdapter, while type and username also accept JSON
          // null.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> username = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If id never appeared, the !! throws here. For {"id":"a1","type":null}, the result has id
      // a1 with type and username both null, because a missing key and an explicit null leave the
      // same value.
      return AccountsQuery.Account(
          id = id!!,
          type = type,
          username = username
      )
    }

    /**
     * Always writes all three keys, including nulls, so a round trip turns a key that was missing
     * on input into an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountsQuery.Account) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("username")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
    }
  }
}
