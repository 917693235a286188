/*
 * Describes the updateCalendarEvent mutation for Apollo. root passes the accountID, event and
 * series variables and selects a Types.CalendarEvent using the fields in updateCalendarEvent. Of
 * those fourteen fields, only id, eventType and eventStart are non-null; the rest, eventEnd
 * included, may be null.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import type.Types

object UpdateCalendarEventMutationSelections {
  /**
   * Private and declared before root, so it is already initialized when root's CompiledField reads
   * it. Kotlin initializes object properties in textual order.
   */
  private val updateCalendarEvent: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "parentId",
      type = CompiledStringType
    ),
    CompiledField(
      name = "eventType",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "eventStart",
      type = Types.Moment.notNull()
    ),
    CompiledField(
      name = "eventEnd",
      type = Types.Moment
    ),
    CompiledField(
      name = "title",
      type = CompiledStringType
    ),
    CompiledField(
      name = "description",
      type = CompiledStringType
    ),
    CompiledField(
      name = "text",
      type = CompiledStringType
    ),
    CompiledField(
      name = "region",
      type = CompiledStringType
    ),
    CompiledField(
      name = "category",
      type = CompiledStringType
    ),
    CompiledField(
      name = "ctaTitle",
      type = CompiledStringType
    ),
    CompiledField(
      name = "ctaUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "color",
      type = CompiledStringType
    ),
    CompiledField(
      name = "intervalAmount",
      type = CompiledStringType
    )
  )

  /**
   * The CalendarEvent result itself is nullable, so the whole event can come back null even though
   * id is non-null inside it.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "updateCalendarEvent",
      type = Types.CalendarEvent,
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("event", CompiledVariable("event")),
        CompiledArgument("series", CompiledVariable("series"))
      ),
      selections = updateCalendarEvent
    )
  )
}
