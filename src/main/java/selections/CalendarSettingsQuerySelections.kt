/*
 * Describes the calendar settings query, which fetches one user's settings by userID. The tree
 * nests three levels: calendarSettings holds the userId and two non-null lists, regions and
 * noteColors, and each region in turn holds a non-null list of categories. Each inner list is
 * declared before the list that embeds it, because object properties initialise top to bottom and
 * a forward reference would be null.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import type.Types

object CalendarSettingsQuerySelections {
  /**
   * Category fields; color and enabled are non-null here, while colorText and sortOrder may be
   * null.
   */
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
      name = "region",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "color",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "colorText",
      type = CompiledStringType
    ),
    CompiledField(
      name = "enabled",
      type = CompiledBooleanType.notNull()
    ),
    CompiledField(
      name = "sortOrder",
      type = CompiledIntType
    )
  )

  /**
   * In regions sortOrder is a nullable Int, whereas noteColors below marks sortOrder non-null.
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
      name = "sortOrder",
      type = CompiledIntType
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

  private val noteColors: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "color",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "sortOrder",
      type = CompiledIntType.notNull()
    )
  )

  /**
   * Each list is typed with notNull both inside and outside list(), so neither the list nor its
   * entries are marked nullable.
   */
  private val calendarSettings: List<CompiledSelection> = listOf(
    CompiledField(
      name = "userId",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "regions",
      type = Types.Region.notNull().list().notNull(),
      selections = regions
    ),
    CompiledField(
      name = "noteColors",
      type = Types.NoteColor.notNull().list().notNull(),
      selections = noteColors
    )
  )

  /**
   * The only argument, userID, is resolved from the operation's variables at execution time.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "calendarSettings",
      type = Types.CalendarSettings,
      arguments = listOf(
        CompiledArgument("userID", CompiledVariable("userID"))
      ),
      selections = calendarSettings
    )
  )
}
