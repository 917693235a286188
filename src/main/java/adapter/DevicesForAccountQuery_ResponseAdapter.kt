/*
 * Converts the JSON response of the devices-for-account query to and from its Kotlin model classes
 * through Apollo's Adapter interface. Data reads "me" with Me, Me reads a list of devices with
 * Device, and Device reads its scalar fields plus a list of accounts with Account. Each fromJson
 * calls selectName against its RESPONSE_NAMES and fills local variables until no branch matches,
 * then builds the model. Each toJson writes the same names back in the same order.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import unnamed.DevicesForAccountQuery

object DevicesForAccountQuery_ResponseAdapter {

  object Data : Adapter<DevicesForAccountQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DevicesForAccountQuery.Data {
      // A key missing from the JSON leaves its variable null, so an object without "me" yields
      // Data(null).
      var _me: DevicesForAccountQuery.Me? = null

      // selectName returns the position of the current key in RESPONSE_NAMES, and the when picks
      // the matching variable; the loop stops once it returns a value with no branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _me = nullable(obj(Me)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DevicesForAccountQuery.Data(_me)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DevicesForAccountQuery.Data
    ) {
      // "me" is written even when the value is null, and nullable emits it as JSON null.
      writer.name("me")
      nullable(obj(Me)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<DevicesForAccountQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("devices")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DevicesForAccountQuery.Me {
      var _devices: List<DevicesForAccountQuery.Device?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Nullability applies at two levels: a JSON null gives a null list, while [null, {...}]
          // gives a list whose first element is null and whose second is a Device.
          0 -> _devices = nullable(list(nullable(obj(Device)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DevicesForAccountQuery.Me(_devices)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DevicesForAccountQuery.Me
    ) {
      writer.name("devices")
      nullable(list(nullable(obj(Device)))).toJson(writer, customScalarAdapters, value.devices)
    }
  }

  object Device : Adapter<DevicesForAccountQuery.Device> {
    /**
     * Each name's position must match the branch number in fromJson: "version" is at index 2, so
     * moving it here without changing that branch would store it in the wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "type", "version", "name", "accounts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DevicesForAccountQuery.Device {
      var _id: Int? = null
      var _type: String? = null
      var _version: String? = null
      var _name: String? = null
      var _accounts: List<DevicesForAccountQuery.Account?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _version = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _accounts = nullable(list(nullable(obj(Account)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DevicesForAccountQuery.Device(_id, _type, _version, _name, _accounts)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DevicesForAccountQuery.Device
    ) {
      // All five names are written in RESPONSE_NAMES order, and null fields come out as JSON null.
      writer.name("id")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("version")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("name")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("accounts")
      nullable(list(nullable(obj(Account)))).toJson(writer, customScalarAdapters, value.accounts)
    }
  }

  object Account : Adapter<DevicesForAccountQuery.Account> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DevicesForAccountQuery.Account {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the other fields, id is read with the non-null StringAdapter.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "id" never appears, _id stays null and the !! throws a NullPointerException, so no
      // Account is built without an id.
      return DevicesForAccountQuery.Account(_id!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DevicesForAccountQuery.Account
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
