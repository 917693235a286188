/*
 * Describes, as Apollo compiled selections, the fields a top-pins analytics query selects. The
 * query returns a list of top pins, filtered by account, analytic source, date range and sort
 * metrics, and each pin comes with its board and metrics. The private lists are built leaf first,
 * with board and metrics before topPinsAnalytics, because the object initializes them in
 * declaration order. root exposes the whole tree.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFloatType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import type.Types

object PinterestTopPinsAnalyticsQuerySelections {
  /**
   * The same three board string fields as the pin-list query; editing one copy does not change the
   * other.
   */
  private val board: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType
    ),
    CompiledField(
      name = "name",
      type = CompiledStringType
    ),
    CompiledField(
      name = "privacy",
      type = CompiledStringType
    )
  )

  /**
   * Repeats the pin-list query's eleven metric fields one for one, kept as a separate private list
   * in this object.
   */
  private val metrics: List<CompiledSelection> = listOf(
    CompiledField(
      name = "impression",
      type = CompiledIntType
    ),
    CompiledField(
      name = "save",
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
      name = "engagement",
      type = CompiledIntType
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
      name = "closeupRate",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "videoViews",
      type = CompiledIntType
    ),
    CompiledField(
      name = "videoAvgTime",
      type = CompiledFloatType
    )
  )

  /**
   * A smaller set of per-pin fields than the pin-list query's data: it has no imageUrl,
   * pinterestID, posted or videoReviewStatus. contentType is selected here as a plain string
   * rather than as Types.ContentType.
   */
  private val topPinsAnalytics: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType
    ),
    CompiledField(
      name = "tag",
      type = CompiledStringType
    ),
    CompiledField(
      name = "contentType",
      type = CompiledStringType
    ),
    CompiledField(
      name = "description",
      type = CompiledStringType
    ),
    CompiledField(
      name = "sourceUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "thumbnailUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "largeUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "board",
      type = Types.Board,
      selections = board
    ),
    CompiledField(
      name = "scheduleDate",
      type = Types.Moment
    ),
    CompiledField(
      name = "originalWidth",
      type = CompiledIntType
    ),
    CompiledField(
      name = "originalHeight",
      type = CompiledIntType
    ),
    CompiledField(
      name = "metrics",
      type = Types.Metric,
      selections = metrics
    ),
    CompiledField(
      name = "isVideo",
      type = CompiledBooleanType
    )
  )

  /**
   * topPinsAnalytics is itself a list of TopPin, with no wrapping container and no next field to
   * page through. All five arguments are bound to variables of the same names.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "topPinsAnalytics",
      type = Types.TopPin.list(),
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("analyticSource", CompiledVariable("analyticSource")),
        CompiledArgument("endDate", CompiledVariable("endDate")),
        CompiledArgument("sortMetrics", CompiledVariable("sortMetrics")),
        CompiledArgument("startDate", CompiledVariable("startDate"))
      ),
      selections = topPinsAnalytics
    )
  )
}
