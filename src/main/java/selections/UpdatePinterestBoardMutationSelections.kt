/*
 * Describes the updateBoard mutation for Apollo. root passes the accountID, boardID and
 * newBoardName variables and selects a Types.Board, reading back its name, id and privacy, all
 * three as nullable strings.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import type.Types

object UpdatePinterestBoardMutationSelections {
  private val updateBoard: List<CompiledSelection> = listOf(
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
   * Each argument is tied to an operation variable by the string in CompiledVariable, so renaming
   * a variable needs the same change here.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "updateBoard",
      type = Types.Board,
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("boardID", CompiledVariable("boardID")),
        CompiledArgument("newBoardName", CompiledVariable("newBoardName"))
      ),
      selections = updateBoard
    )
  )
}
