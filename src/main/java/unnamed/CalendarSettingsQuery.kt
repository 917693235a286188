/*
 * Defines an Apollo GraphQL query that fetches one user's calendar settings. The runtime writes
 * the userID variable through serializeVariables and sends the operation text or its id. It then
 * parses the reply with the response adapter into nested Data, CalendarSettings, Region, Category
 * and NoteColor objects. selections exposes the compiled selection tree for the same fields.
 */
package unnamed

import adapter.CalendarSettingsQuery_ResponseAdapter
import adapter.CalendarSettingsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.CalendarSettingsQuerySelections

data class CalendarSettingsQuery(
  val userID: String,
) : Query<CalendarSettingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the single userID variable through the generated variables adapter; the document
   * declares it as a non-null String.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CalendarSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CalendarSettingsQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = CalendarSettingsQuerySelections.root

  /**
   * calendarSettings is nullable, so callers must handle a reply that carries no settings object.
   */
  data class Data(
    val calendarSettings: CalendarSettings?,
  ) : Query.Data

  data class CalendarSettings(
    val userId: String,
    val regions: List<Region>,
    val noteColors: List<NoteColor>,
  )

  data class Region(
    val id: String,
    val name: String,
    val sortOrder: Int?,
    val displayName: String,
    val categories: List<Category>,
  )

  /**
   * colorText and sortOrder may be null here, while NoteColor.sortOrder is always present.
   */
  data class Category(
    val id: String,
    val name: String,
    val region: String,
    val color: String,
    val colorText: String?,
    val enabled: Boolean,
    val sortOrder: Int?,
  )

  data class NoteColor(
    val id: String,
    val color: String,
    val sortOrder: Int,
  )

  companion object {
    const val OPERATION_ID: String =
        "e098ee66835adf4091ce7ab8c7f48fe32be518f15958755b94c61225e29ecb25"

    /**
     * The selected fields must stay in step with the data classes above, whose properties mirror
     * them one for one.
     */
    const val OPERATION_DOCUMENT: String =
        "query CalendarSettingsQuery(\$userID: String!) { calendarSettings(userID: \$userID) { userId regions { id name sortOrder displayName categories { id name region color colorText enabled sortOrder } } noteColors { id color sortOrder } } }"

    const val OPERATION_NAME: String = "CalendarSettingsQuery"
  }
}
