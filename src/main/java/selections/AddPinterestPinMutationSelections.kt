/*
 * Describes the addPin mutation. Root passes accountID and pin variables and selects the addPin
 * fields from the returned Pin, with board nested one level deeper. The lists are declared
 * innermost first (board, then addPin, then root) because each one references the one before it
 * and object properties initialize in order.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.compiledBooleanType
import com.apollographql.apollo3.api.compiledIntType
import com.apollographql.apollo3.api.compiledStringType
import type.Types

internal object AddPinterestPinMutationSelections {
  /**
   * Selected on the pin's board; it holds the same three fields as the board mutation's selection,
   * in a different order.
   */
  private val board: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = compiledStringType
    ),
    CompiledField(
      name = "name",
      type = compiledStringType
    ),
    CompiledField(
      name = "privacy",
      type = compiledStringType
    )
  )

  /**
   * No field uses notNull, so every value, id included, may come back null. The types mix built-in
   * String, Boolean and Int with Moment and ContentType from Types. scheduleDate and modifiedAt
   * are Moment, while createdAt is a plain String.
   */
  private val addPin: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = compiledStringType
    ),
    CompiledField(
      name = "tag",
      type = compiledStringType
    ),
    CompiledField(
      name = "pinterestID",
      type = compiledStringType
    ),
    CompiledField(
      name = "description",
      type = compiledStringType
    ),
    CompiledField(
      name = "imageUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "sourceUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "thumbnailUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "largeUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "board",
      type = Types.Board,
      selections = board
    ),
    CompiledField(
      name = "scheduleDate",
      type = Types.Moment
    ),
    CompiledField(
      name = "posted",
      type = compiledBooleanType
    ),
    CompiledField(
      name = "createdAt",
      type = compiledStringType
    ),
    CompiledField(
      name = "contentType",
      type = Types.ContentType
    ),
    CompiledField(
      name = "originalWidth",
      type = compiledIntType
    ),
    CompiledField(
      name = "originalHeight",
      type = compiledIntType
    ),
    CompiledField(
      name = "title",
      type = compiledStringType
    ),
    CompiledField(
      name = "pinterestError",
      type = compiledStringType
    ),
    CompiledField(
      name = "modifiedAt",
      type = Types.Moment
    )
  )

  /**
   * Only two arguments are passed; the pin's input fields travel inside the pin variable.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "addPin",
      type = Types.Pin,
      arguments = listOf(
        CompiledArgument(
          name = "accountID",
          value = CompiledVariable("accountID")
        ),
        CompiledArgument(
          name = "pin",
          value = CompiledVariable("pin")
        )
      ),
      selections = addPin
    )
  )
}
