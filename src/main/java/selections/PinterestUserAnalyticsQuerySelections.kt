/*
 * Describes, as Apollo compiled selections, a single userAnalytics object for one account between
 * a start date and an end date. It selects account-wide counters and rates in one flat list with
 * no nested objects.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFloatType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import type.Types

object PinterestUserAnalyticsQuerySelections {
  /**
   * Fifteen scalar fields, so the tree stops one level below userAnalytics. Beyond the per-pin
   * metric fields, it adds counts for pins, followers, boards and likes.
   */
  private val userAnalytics: List<CompiledSelection> = listOf(
    CompiledField(
      name = "impression",
      type = CompiledIntType
    ),
    CompiledField(
      name = "saveRate",
      type = CompiledIntType
    ),
    CompiledField(
      name = "clickThrough",
      type = CompiledIntType
    ),
    CompiledField(
      name = "clickThroughRate",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "videoViews",
      type = CompiledIntType
    ),
    CompiledField(
      name = "videoAvgTime",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "engagement",
      type = CompiledIntType
    ),
    CompiledField(
      name = "closeupRate",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "engagementRate",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "closeup",
      type = CompiledIntType
    ),
    CompiledField(
      name = "save",
      type = CompiledIntType
    ),
    CompiledField(
      name = "pins",
      type = CompiledIntType
    ),
    CompiledField(
      name = "followers",
      type = CompiledIntType
    ),
    CompiledField(
      name = "boards",
      type = CompiledIntType
    ),
    CompiledField(
      name = "likes",
      type = CompiledIntType
    )
  )

  /**
   * userAnalytics is a single UserMetric, not a list, and must come after the selection list it
   * refers to. accountID, endDate and startDate all come from operation variables.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "userAnalytics",
      type = Types.UserMetric,
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("endDate", CompiledVariable("endDate")),
        CompiledArgument("startDate", CompiledVariable("startDate"))
      ),
      selections = userAnalytics
    )
  )
}
