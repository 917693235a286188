/*
 * Describes for Apollo the response shape of PinterestPinQuery: root selects one pin by account
 * and id, and the pin selects its URLs, text, sizes, flags and a nested board object. Every field
 * is nullable. Board is declared before pin, and pin before root, because object properties
 * initialize in textual order.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import type.Types

/**
 * Compiled selection sets for the 'PinterestPinQuery' operation, with [root] as the
 * top-level selection set.
 */
public object PinterestPinQuerySelections {
  /**
   * Requests the same three board fields as PinterestBoardsQuery, in a different order; it is used
   * only for the board field of pin.
   */
  private val board: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType
    ),
    CompiledField(
      name = "name",
      type = CompiledStringType
    ),
    CompiledField(
      name = "privacy",
      type = CompiledStringType
    )
  )

  /**
   * Most fields are String; scheduleDate uses Types.Moment and contentType uses Types.ContentType,
   * originalWidth and originalHeight are Int, and posted and isVideo are Boolean.
   */
  private val pin: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType
    ),
    CompiledField(
      name = "tag",
      type = CompiledStringType
    ),
    CompiledField(
      name = "pinterestID",
      type = CompiledStringType
    ),
    CompiledField(
      name = "description",
      type = CompiledStringType
    ),
    CompiledField(
      name = "imageUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "sourceUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "thumbnailUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "largeUrl",
      type = CompiledStringType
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
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "contentType",
      type = Types.ContentType
    ),
    CompiledField(
      name = "createdAt",
      type = CompiledStringType
    ),
    CompiledField(
      name = "originalWidth",
      type = CompiledIntType
    ),
    CompiledField(
      name = "originalHeight",
      type = CompiledIntType
    ),
    CompiledField(
      name = "title",
      type = CompiledStringType
    ),
    CompiledField(
      name = "pinterestError",
      type = CompiledStringType
    ),
    CompiledField(
      name = "isVideo",
      type = CompiledBooleanType
    )
  )

  /**
   * Both arguments read operation variables of the same name, so the server receives the accountID
   * and id supplied when the query runs.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "pin",
      type = Types.Pin,
      arguments = listOf(
        CompiledArgument(
          name = "accountID",
          value = CompiledVariable("accountID")
        ),
        CompiledArgument(
          name = "id",
          value = CompiledVariable("id")
        )
      ),
      selections = pin
    )
  )
}
