/*
 * Describes for Apollo the response shape of PinterestBoardAnalyticsQuery: root selects
 * boardPinAnalytics with three arguments, and that field returns two counts and three Stats
 * objects, one per averaging window. The three Stats selections are separate lists with identical
 * fields, so a field added to one is not added to the others. Child lists precede
 * boardPinAnalytics because object properties initialize in order.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFloatType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import type.Types

/**
 * Compiled selection sets for the 'PinterestBoardAnalyticsQuery' operation, with [root]
 * as the top-level selection set.
 */
public object PinterestBoardAnalyticsQuerySelections {
  /**
   * Six averages, all Float and nullable; this is the same set that the other two Stats selections
   * request.
   */
  private val pastSevenDaysAverage: List<CompiledSelection> = listOf(
    CompiledField(
      name = "closeup",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "save",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "clickThrough",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "impression",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "videoViews",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "videoAvgTime",
      type = CompiledFloatType
    )
  )

  /**
   * Has the same six Float fields as pastSevenDaysAverage but is kept as its own list.
   */
  private val pastThirtyDaysAverage: List<CompiledSelection> = listOf(
    CompiledField(
      name = "closeup",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "save",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "clickThrough",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "impression",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "videoViews",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "videoAvgTime",
      type = CompiledFloatType
    )
  )

  /**
   * Has the same six Float fields again; the list name matches the field name that
   * boardPinAnalytics uses for it.
   */
  private val pastNintyDaysAverage: List<CompiledSelection> = listOf(
    CompiledField(
      name = "closeup",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "save",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "clickThrough",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "impression",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "videoViews",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "videoAvgTime",
      type = CompiledFloatType
    )
  )

  /**
   * Body of boardPinAnalytics: two Int counts followed by the three Stats selections declared
   * above, which is why those lists have to come first.
   */
  private val boardPinAnalytics: List<CompiledSelection> = listOf(
    CompiledField(
      name = "pinCount",
      type = CompiledIntType
    ),
    CompiledField(
      name = "followingCount",
      type = CompiledIntType
    ),
    CompiledField(
      name = "pastSevenDaysAverage",
      type = Types.Stats,
      selections = pastSevenDaysAverage
    ),
    CompiledField(
      name = "pastThirtyDaysAverage",
      type = Types.Stats,
      selections = pastThirtyDaysAverage
    ),
    CompiledField(
      name = "pastNintyDaysAverage",
      type = Types.Stats,
      selections = pastNintyDaysAverage
    )
  )

  /**
   * Each argument is bound through CompiledVariable to an operation variable of the same name, so
   * its value comes from the variables supplied when the query runs; renaming a variable requires
   * changing the string here too.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "boardPinAnalytics",
      type = Types.BoardAnalytics,
      arguments = listOf(
        CompiledArgument(
          name = "accountID",
          value = CompiledVariable("accountID")
        ),
        CompiledArgument(
          name = "boardID",
          value = CompiledVariable("boardID")
        ),
        CompiledArgument(
          name = "limit",
          value = CompiledVariable("limit")
        )
      ),
      selections = boardPinAnalytics
    )
  )
}
