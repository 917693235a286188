/*
 * Describes, as Apollo compiled selections, the fields the single-event query requests: root holds
 * one calendarEvent field whose arguments come from the operation's variables and whose sub-fields
 * are the private list above it. Both lists are built once, on first access to the object.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import type.Types

object CalendarEventQuerySelections {
  /**
   * Only id, eventType and eventStart are marked non-null; every other field may be null. It is
   * declared before root because object properties initialise in source order, and root would
   * otherwise capture null.
   */
  private val calendarEvent: List<CompiledSelection> = listOf(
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
   * accountID and eventID are bound by name to operation variables, so these names must match the
   * variable names the operation declares.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "calendarEvent",
      type = Types.CalendarEvent,
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("eventID", CompiledVariable("eventID"))
      ),
      selections = calendarEvent
    )
  )
}
