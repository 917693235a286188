/*
 * Describes one Apollo GraphQL query that fetches the quick schedules of an account given by
 * accountID. Apollo takes the query text, name and id from the companion constants and writes
 * accountID as a variable through the variables adapter. It then parses the reply into Data and
 * QuickSchedule through the response adapter and the compiled selections.
 */
package unnamed

import adapter.QuickSchedulesQuery_ResponseAdapter
import adapter.QuickSchedulesQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.QuickSchedulesQuerySelections

/**
 * As a data class, two queries with the same accountID are equal, and accountID fills the non-null
 * String variable the document declares.
 */
data class QuickSchedulesQuery(
  val accountID: String
) : Query<QuickSchedulesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    QuickSchedulesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = QuickSchedulesQuery_ResponseAdapter.Data.obj()


  companion object {
    const val OPERATION_ID: String = "26246d12091c74e2262fbf088447774be30fffce292896a08a3fd4d11e7e3f1e"

    const val OPERATION_NAME: String = "QuickSchedulesQuery"

    const val OPERATION_DOCUMENT: String =
        "query QuickSchedulesQuery(${'$'}accountID: String!) { quickSchedules(accountID: ${'$'}accountID) { dayOfWeek time minutesSinceMidnight } }"
  }

  data class Data(
    val quickSchedules: List<QuickSchedule?>?
  ) : Query.Data {
    /**
     * Drops null entries but leaves a null list as null, so a missing field stays apart from an
     * empty one; for example [a, null, b] gives [a, b].
     */
    fun quickSchedulesFilterNotNull(): List<QuickSchedule>? = quickSchedules?.filterNotNull()
  }

  /**
   * All three fields are nullable, so callers must check each one before using it.
   */
  data class QuickSchedule(
    val dayOfWeek: Int?,
    val time: Int?,
    val minutesSinceMidnight: Int?
  )

  override fun selections(): List<CompiledSelection> = QuickSchedulesQuerySelections.root
}
