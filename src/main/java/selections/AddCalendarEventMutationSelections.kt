/*
 * Describes the GraphQL selection for the addCalendarEvent mutation. Root passes three operation
 * variables as arguments and reads the fields listed in addCalendarEvent from the returned
 * CalendarEvent. The nested list is declared first because root references it and object
 * properties initialize top to bottom.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.compiledStringType
import com.apollographql.apollo3.api.notNull
import type.Types

internal object AddCalendarEventMutationSelections {
  /**
   * Only id, eventType and eventStart are wrapped in notNull, so the response must carry them;
   * every other field, eventEnd included, may be null. Moment is a scalar type taken from Types.
   */
  private val addCalendarEvent: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = notNull(compiledStringType)
    ),
    CompiledField(
      name = "parentId",
      type = compiledStringType
    ),
    CompiledField(
      name = "eventType",
      type = notNull(compiledStringType)
    ),
    CompiledField(
      name = "eventStart",
      type = notNull(Types.Moment)
    ),
    CompiledField(
      name = "eventEnd",
      type = Types.Moment
    ),
    CompiledField(
      name = "title",
      type = compiledStringType
    ),
    CompiledField(
      name = "description",
      type = compiledStringType
    ),
    CompiledField(
      name = "text",
      type = compiledStringType
    ),
    CompiledField(
      name = "region",
      type = compiledStringType
    ),
    CompiledField(
      name = "category",
      type = compiledStringType
    ),
    CompiledField(
      name = "ctaTitle",
      type = compiledStringType
    ),
    CompiledField(
      name = "ctaUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "color",
      type = compiledStringType
    ),
    CompiledField(
      name = "intervalAmount",
      type = compiledStringType
    )
  )

  /**
   * Each argument name matches its variable name, so the operation must supply variables named
   * accountID, event and type.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "addCalendarEvent",
      type = Types.CalendarEvent,
      arguments = listOf(
        CompiledArgument(
          name = "accountID",
          value = CompiledVariable("accountID")
        ),
        CompiledArgument(
          name = "event",
          value = CompiledVariable("event")
        ),
        CompiledArgument(
          name = "type",
          value = CompiledVariable("type")
        )
      ),
      selections = addCalendarEvent
    )
  )
}
