/*
 * Describes, as Apollo compiled selections, a query for an account's quick schedules, each
 * selected as three Int fields: dayOfWeek, time and minutesSinceMidnight.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import type.Types

object QuickSchedulesQuerySelections {
  private val quickSchedules: List<CompiledSelection> = listOf(
    CompiledField(
      name = "dayOfWeek",
      type = CompiledIntType
    ),
    CompiledField(
      name = "time",
      type = CompiledIntType
    ),
    CompiledField(
      name = "minutesSinceMidnight",
      type = CompiledIntType
    )
  )

  /**
   * Returns a list of QuickSchedule. accountID is the only argument, taken from the variable of
   * the same name.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "quickSchedules",
      type = Types.QuickSchedule.list(),
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID"))
      ),
      selections = quickSchedules
    )
  )
}
