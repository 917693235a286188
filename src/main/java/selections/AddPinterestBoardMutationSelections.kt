/*
 * Describes the addBoard mutation. Root sends three variables and reads name, id and privacy from
 * the returned Board, and all three are nullable strings.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.compiledStringType
import type.Types

internal object AddPinterestBoardMutationSelections {
  private val addBoard: List<CompiledSelection> = listOf(
    CompiledField(
      name = "name",
      type = compiledStringType
    ),
    CompiledField(
      name = "id",
      type = compiledStringType
    ),
    CompiledField(
      name = "privacy",
      type = compiledStringType
    )
  )

  /**
   * The privacy argument takes its value from the variable boardPrivacy rather than privacy, so
   * the operation must declare that variable name. The other two arguments reuse their own names.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "addBoard",
      type = Types.Board,
      arguments = listOf(
        CompiledArgument(
          name = "accountID",
          value = CompiledVariable("accountID")
        ),
        CompiledArgument(
          name = "boardName",
          value = CompiledVariable("boardName")
        ),
        CompiledArgument(
          name = "privacy",
          value = CompiledVariable("boardPrivacy")
        )
      ),
      selections = addBoard
    )
  )
}
