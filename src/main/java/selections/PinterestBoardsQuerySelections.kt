/*
 * Describes for Apollo the response shape of PinterestBoardsQuery: root selects a list of boards
 * for one account, and each board has name, id and privacy as nullable strings.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import type.Types

/**
 * Compiled selection sets for the 'PinterestBoardsQuery' operation, with [root] as the
 * top-level selection set.
 */
public object PinterestBoardsQuerySelections {
  /**
   * Declared before root, which embeds it while the object initializes.
   */
  private val boards: List<CompiledSelection> = listOf(
    CompiledField(
      name = "name",
      type = CompiledStringType
    ),
    CompiledField(
      name = "id",
      type = CompiledStringType
    ),
    CompiledField(
      name = "privacy",
      type = CompiledStringType
    )
  )

  /**
   * Types.Board.list() wraps Board in a list type; accountID is read from the operation variable
   * of the same name.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "boards",
      type = Types.Board.list(),
      arguments = listOf(
        CompiledArgument(
          name = "accountID",
          value = CompiledVariable("accountID")
        )
      ),
      selections = boards
    )
  )
}
