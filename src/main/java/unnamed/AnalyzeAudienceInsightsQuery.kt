/*
 * Describes one GraphQL query for an account's analytics over a date range, run through the Apollo
 * Kotlin runtime. The three constructor values are the query variables, which a generated
 * variables adapter writes as JSON. The generated response adapter parses the reply into the
 * nested Data, Analytics, FollowerOverview and Audience classes. The operation text, name and id
 * are fixed constants in the companion object.
 */
package unnamed

import adapter.AnalyzeAudienceInsightsQuery_ResponseAdapter
import adapter.AnalyzeAudienceInsightsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.AnalyzeAudienceInsightsQuerySelections

/**
 * All three values are non-null, matching the Int! and String! variables declared in the operation
 * document.
 */
data class AnalyzeAudienceInsightsQuery(
  val accountId: Int,
  val startDate: String,
  val endDate: String
) : Query<AnalyzeAudienceInsightsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AnalyzeAudienceInsightsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads the response's top-level JSON object.
   */
  override fun adapter(): Adapter<Data> = AnalyzeAudienceInsightsQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = AnalyzeAudienceInsightsQuerySelections.root

  data class Data(
    val analytics: Analytics?
  ) : Query.Data

  /**
   * Every field is nullable, so a missing block parses as null. Fields typed Any? hold whatever
   * the adapter produced, and callers must check that value's runtime type.
   */
  data class Analytics(
    val startDate: Any?,
    val endDate: Any?,
    val followerOverview: FollowerOverview?,
    val audience: Audience?
  )

  data class FollowerOverview(
    val hasRecords: Boolean?,
    val startDate: Any?,
    val endDate: Any?,
    val followerStart: Int?,
    val followerEnd: Int?
  )

  data class Audience(
    val activityHours: Any?,
    val activityDays: Any?,
    val ageAll: Any?,
    val ageMale: Any?,
    val ageUnknown: Any?,
    val ageFemale: Any?,
    val locationCities: Any?,
    val locationCountries: Any?,
    val genderMale: Int?,
    val genderFemale: Int?,
    val genderUnknown: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "7a124270f572aca1f15d42107169864d976baba8cb6b41c3ecc150627810d09c"

    const val OPERATION_NAME: String = "AnalyzeAudienceInsightsQuery"

    /**
     * Each ${'$'} yields a literal dollar sign, so the GraphQL variable names are not read as
     * Kotlin string templates.
     */
    const val OPERATION_DOCUMENT: String =
        "query AnalyzeAudienceInsightsQuery(${'$'}accountId: Int!, ${'$'}startDate: String!, ${'$'}endDate: String!) { analytics(accountId: ${'$'}accountId, startDate: ${'$'}startDate, endDate: ${'$'}endDate) { startDate endDate followerOverview { hasRecords startDate endDate followerStart followerEnd } audience { activityHours activityDays ageAll ageMale ageUnknown ageFemale locationCities locationCountries genderMale genderFemale genderUnknown } } }"
  }
}
