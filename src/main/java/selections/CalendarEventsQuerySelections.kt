/*
 * Describes the calendar query as Apollo compiled selections. root selects one calendar field and
 * binds accountID, endDate, startDate and userID to operation variables. Its sub-selection returns
 * the range bounds plus two non-null lists, events and notes, whose elements are both typed
 * CalendarEvent but read different field sets. The private lists must appear in dependency order,
 * with events and notes before calendar and calendar before root, since each is read while the
 * next is initialised.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import type.Types

object CalendarEventsQuerySelections {
  /**
   * Full field set for items in the events list. Unlike the single-event query's selection, it
   * also reads colorText, and it places color before ctaTitle.
   */
  private val events: List<CompiledSelection> = listOf(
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
      name = "color",
      type = CompiledStringType
    ),
    CompiledField(
      name = "colorText",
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
      name = "intervalAmount",
      type = CompiledStringType
    )
  )

  /**
   * Reduced field set for notes: the same non-null id, eventType and eventStart, but without text,
   * region, category, colorText or the cta fields, so those are not fetched for notes.
   */
  private val notes: List<CompiledSelection> = listOf(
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
      name = "color",
      type = CompiledStringType
    ),
    CompiledField(
      name = "intervalAmount",
      type = CompiledStringType
    )
  )

  /**
   * Both lists are typed [CalendarEvent!]!, so the list and each element are marked non-null;
   * startDate and endDate are non-null Types.Moment values.
   */
  private val calendar: List<CompiledSelection> = listOf(
    CompiledField(
      name = "startDate",
      type = Types.Moment.notNull()
    ),
    CompiledField(
      name = "endDate",
      type = Types.Moment.notNull()
    ),
    CompiledField(
      name = "events",
      type = Types.CalendarEvent.notNull().list().notNull(),
      selections = events
    ),
    CompiledField(
      name = "notes",
      type = Types.CalendarEvent.notNull().list().notNull(),
      selections = notes
    )
  )

  /**
   * Arguments are listed in alphabetical order, matching the other selection objects here.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "calendar",
      type = Types.CalendarEvents,
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("endDate", CompiledVariable("endDate")),
        CompiledArgument("startDate", CompiledVariable("startDate")),
        CompiledArgument("userID", CompiledVariable("userID"))
      ),
      selections = calendar
    )
  )
}
