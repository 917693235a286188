/*
 * Describes the deletePin mutation, which takes accountID and id from operation variables and
 * returns a nullable String with no sub-selection.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable

object DeletePinterestPinMutationSelections {
  /**
   * The type allows a null result, so callers must not assume a value is present.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "deletePin",
      type = CompiledStringType,
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("id", CompiledVariable("id"))
      )
    )
  )
}
