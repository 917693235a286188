/*
 * Describes the updateCalendarSettings mutation for Apollo as three nested levels. root takes the
 * settings and userID variables and selects Types.CalendarSettings, which holds a userId and a
 * list of regions; each region holds its own list of categories. The lists are built inner to
 * outer (categories, then regions, then updateCalendarSettings), so each exists before the one
 * that references it.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import type.Types

object UpdateCalendarSettingsMutationSelections {
  private val categories: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "name",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "color",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "region",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "enabled",
      type = CompiledBooleanType.notNull()
    )
  )

  /**
   * The categories type reads from the inside out. notNull on Category makes each element
   * non-null, list wraps them, and the last notNull makes the list itself non-null. A region
   * therefore carries a list that may be empty but holds no null entries.
   */
  private val regions: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "name",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "displayName",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "categories",
      type = Types.Category.notNull().list().notNull(),
      selections = categories
    )
  )

  private val updateCalendarSettings: List<CompiledSelection> = listOf(
    CompiledField(
      name = "userId",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "regions",
      type = Types.Region.notNull().list().notNull(),
      selections = regions
    )
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "updateCalendarSettings",
      type = Types.CalendarSettings,
      arguments = listOf(
        CompiledArgument("settings", CompiledVariable("settings")),
        CompiledArgument("userID", CompiledVariable("userID"))
      ),
      selections = updateCalendarSettings
    )
  )
}
