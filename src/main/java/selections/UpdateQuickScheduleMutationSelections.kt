/*
 * Describes the updateQuickSchedule mutation for Apollo. root passes the accountID and timeSlots
 * variables and gets back a nullable list of Types.QuickSchedule items. Each item is read as
 * nullable dayOfWeek and time integers.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import type.Types

object UpdateQuickScheduleMutationSelections {
  private val updateQuickSchedule: List<CompiledSelection> = listOf(
    CompiledField(
      name = "dayOfWeek",
      type = CompiledIntType
    ),
    CompiledField(
      name = "time",
      type = CompiledIntType
    )
  )

  /**
   * The result type here is a list, so the selections in updateQuickSchedule apply to each element
   * rather than to a single object.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "updateQuickSchedule",
      type = Types.QuickSchedule.list(),
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("timeSlots", CompiledVariable("timeSlots"))
      ),
      selections = updateQuickSchedule
    )
  )
}
