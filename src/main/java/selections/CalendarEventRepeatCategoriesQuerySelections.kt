/*
 * Describes the repeat-category query: one calendarEventRepeatCategories field that takes
 * startDate from the operation's variables and returns a nullable list of items, each with a
 * non-null name and displayName.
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

object CalendarEventRepeatCategoriesQuerySelections {
  /**
   * Sub-fields applied to every list element; declared ahead of root so it is already initialised
   * when root reads it.
   */
  private val calendarEventRepeatCategories: List<CompiledSelection> = listOf(
    CompiledField(
      name = "name",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "displayName",
      type = CompiledStringType.notNull()
    )
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "calendarEventRepeatCategories",
      type = Types.RepeatCategory.list(),
      arguments = listOf(
        CompiledArgument("startDate", CompiledVariable("startDate"))
      ),
      selections = calendarEventRepeatCategories
    )
  )
}
