/*
 * Describes the addCalendarEvents mutation, which takes accountID and events variables and returns
 * a JSON scalar, so there is no nested selection list.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import type.Types

internal object AddCalendarEventsMutationSelections {
  /**
   * With no selections, the whole result is read as one JSON value.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "addCalendarEvents",
      type = Types.JSON,
      arguments = listOf(
        CompiledArgument(
          name = "accountID",
          value = CompiledVariable("accountID")
        ),
        CompiledArgument(
          name = "events",
          value = CompiledVariable("events")
        )
      )
    )
  )
}
