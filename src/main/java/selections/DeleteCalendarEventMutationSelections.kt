/*
 * Describes the delete-event mutation: one deleteCalendarEvent field that takes five arguments
 * from operation variables and returns a Types.JSON value.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import type.Types

object DeleteCalendarEventMutationSelections {
  /**
   * No selections are given, since the JSON result is read as a single leaf value rather than as
   * an object with sub-fields.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "deleteCalendarEvent",
      type = Types.JSON,
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("event", CompiledVariable("event")),
        CompiledArgument("eventID", CompiledVariable("eventID")),
        CompiledArgument("series", CompiledVariable("series")),
        CompiledArgument("type", CompiledVariable("type"))
      )
    )
  )
}
