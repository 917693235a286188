/*
 * Describes a GraphQL query with no variables that fetches the current user's devices and, for
 * each device, the ids of its accounts. Apollo sends the operation constants and writes no
 * variables. It parses the reply through the response adapter into the nested Data, Me, Device and
 * Account classes, which follow the shape of the query document.
 */
package unnamed

import adapter.DevicesForAccountQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.DevicesForAccountQuerySelections

/**
 * This is a plain class rather than a data class, so two instances compare by identity.
 */
class DevicesForAccountQuery : Query<DevicesForAccountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = DevicesForAccountQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = DevicesForAccountQuerySelections.root

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables to write
  }

  data class Data(
    val me: Me?,
  ) : Query.Data

  data class Me(
    val devices: List<Device?>?,
  ) {
    /**
     * Returns null when devices is null; otherwise it drops null entries, so [d1, null, d2]
     * becomes [d1, d2].
     */
    fun devicesFilterNotNull(): List<Device>? = devices?.filterNotNull()
  }

  data class Device(
    val id: Int?,
    val type: String?,
    val version: String?,
    val name: String?,
    val accounts: List<Account?>?,
  ) {
    /**
     * Works like devicesFilterNotNull: it returns null when accounts is null and otherwise returns
     * the list without its null entries.
     */
    fun accountsFilterNotNull(): List<Account>? = accounts?.filterNotNull()
  }

  data class Account(
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "9f7a205001f18a040fe02addba7fd257a565705005ccda86e08de83a5e36163b"

    const val OPERATION_DOCUMENT: String =
        "query DevicesForAccountQuery { me { devices { id type version name accounts { id } } } }"

    const val OPERATION_NAME: String = "DevicesForAccountQuery"
  }
}
