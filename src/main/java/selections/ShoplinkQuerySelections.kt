/*
 * Describes, as Apollo compiled selections, a query for one shoplink looked up by username,
 * selecting its Int id and its isPublic flag.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import type.Types

object ShoplinkQuerySelections {
  private val shoplink: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledIntType
    ),
    CompiledField(
      name = "isPublic",
      type = CompiledBooleanType
    )
  )

  /**
   * The single argument, username, is bound to the operation variable of the same name; shoplink
   * is one Shoplink object, not a list.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "shoplink",
      type = Types.Shoplink,
      arguments = listOf(
        CompiledArgument("username", CompiledVariable("username"))
      ),
      selections = shoplink
    )
  )
}
