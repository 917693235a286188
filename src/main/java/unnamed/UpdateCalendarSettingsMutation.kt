/*
 * Defines a GraphQL mutation that sends a user ID and a list of region inputs, and reads back the
 * user's regions with their categories. The constructor fields are the variables, written to JSON
 * by serializeVariables, and adapter() parses the reply into the nested Data classes.
 */
package unnamed

import adapter.UpdateCalendarSettingsMutation_ResponseAdapter
import adapter.UpdateCalendarSettingsMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.UpdateCalendarSettingsMutationSelections
import type.RegionInput

data class UpdateCalendarSettingsMutation(
  val userID: String,
  val settings: List<RegionInput>,
) : Mutation<UpdateCalendarSettingsMutation.Data> {
  override fun adapter(): Adapter<Data> = UpdateCalendarSettingsMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun selections(): List<CompiledSelection> = UpdateCalendarSettingsMutationSelections.root

  /**
   * Writes userID and settings under the names the document declares them, $userID and $settings.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateCalendarSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The field is nullable, so a reply that holds null for it still parses.
   */
  data class Data(
    val updateCalendarSettings: UpdateCalendarSettings?,
  ) : Mutation.Data

  data class UpdateCalendarSettings(
    val userId: String,
    val regions: List<Region>,
  )

  data class Region(
    val id: String,
    val name: String,
    val displayName: String,
    val categories: List<Category>,
  )

  data class Category(
    val id: String,
    val name: String,
    val color: String,
    val region: String,
    val enabled: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "a916801a9e273251d24f391c7c9926deb57654078877dc3797fa8bf604613294"

    /**
     * ${'$'} puts a literal dollar sign in the text, since a bare $ would begin a Kotlin string
     * template.
     */
    const val OPERATION_DOCUMENT: String = "mutation UpdateCalendarSettings(${'$'}userID: String!, ${'$'}settings: [RegionInput!]!) { updateCalendarSettings(userID: ${'$'}userID, settings: ${'$'}settings) { userId regions { id name displayName categories { id name color region enabled } } } }"

    const val OPERATION_NAME: String = "UpdateCalendarSettings"
  }
}
