/*
 * Describes the updatePin mutation for Apollo. root passes the accountID and pin variables and
 * selects a Types.Pin, of which only a nullable id is read back.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import type.Types

object UpdatePinterestPinMutationSelections {
  /**
   * The single id field is nullable, so a pin returned without an id still parses.
   */
  private val updatePin: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType
    )
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "updatePin",
      type = Types.Pin,
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("pin", CompiledVariable("pin"))
      ),
      selections = updatePin
    )
  )
}
