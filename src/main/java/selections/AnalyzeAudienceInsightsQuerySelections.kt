/*
 * Describes the analytics query for audience insights. Root passes an account and a date range,
 * and the returned Analytics carries its own dates plus two nested objects: a follower overview
 * and an audience breakdown. The leaf lists are declared first because analytics and root
 * reference them and object properties initialize top to bottom.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.compiledBooleanType
import com.apollographql.apollo3.api.compiledIntType
import type.Types

internal object AnalyzeAudienceInsightsQuerySelections {
  /**
   * Holds the follower counts at the start and end of the span, together with its dates and a
   * hasRecords flag; every field is nullable.
   */
  private val followerOverview: List<CompiledSelection> = listOf(
    CompiledField(
      name = "hasRecords",
      type = compiledBooleanType
    ),
    CompiledField(
      name = "startDate",
      type = Types.Moment
    ),
    CompiledField(
      name = "endDate",
      type = Types.Moment
    ),
    CompiledField(
      name = "followerStart",
      type = compiledIntType
    ),
    CompiledField(
      name = "followerEnd",
      type = compiledIntType
    )
  )

  /**
   * Activity, age and location breakdowns arrive as JSON scalars, so this selection does not check
   * their inner shape. Only the three gender fields are typed, as Int.
   */
  private val audience: List<CompiledSelection> = listOf(
    CompiledField(
      name = "activityHours",
      type = Types.JSON
    ),
    CompiledField(
      name = "activityDays",
      type = Types.JSON
    ),
    CompiledField(
      name = "ageAll",
      type = Types.JSON
    ),
    CompiledField(
      name = "ageMale",
      type = Types.JSON
    ),
    CompiledField(
      name = "ageUnknown",
      type = Types.JSON
    ),
    CompiledField(
      name = "ageFemale",
      type = Types.JSON
    ),
    CompiledField(
      name = "locationCities",
      type = Types.JSON
    ),
    CompiledField(
      name = "locationCountries",
      type = Types.JSON
    ),
    CompiledField(
      name = "genderMale",
      type = compiledIntType
    ),
    CompiledField(
      name = "genderFemale",
      type = compiledIntType
    ),
    CompiledField(
      name = "genderUnknown",
      type = compiledIntType
    )
  )

  private val analytics: List<CompiledSelection> = listOf(
    CompiledField(
      name = "startDate",
      type = Types.Moment
    ),
    CompiledField(
      name = "endDate",
      type = Types.Moment
    ),
    CompiledField(
      name = "followerOverview",
      type = Types.FollowerOverview,
      selections = followerOverview
    ),
    CompiledField(
      name = "audience",
      type = Types.Audience,
      selections = audience
    )
  )

  /**
   * The argument is spelled accountId with a lowercase d, unlike the accountID used by the
   * mutations, so the variable name must match that spelling. The argument order carries no
   * meaning.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "analytics",
      type = Types.Analytics,
      arguments = listOf(
        CompiledArgument(
          name = "accountId",
          value = CompiledVariable("accountId")
        ),
        CompiledArgument(
          name = "endDate",
          value = CompiledVariable("endDate")
        ),
        CompiledArgument(
          name = "startDate",
          value = CompiledVariable("startDate")
        )
      ),
      selections = analytics
    )
  )
}
