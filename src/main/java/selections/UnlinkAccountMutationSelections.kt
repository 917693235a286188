/*
 * Describes the unlink mutation for Apollo: one Boolean field that takes the id and type
 * variables. It has no sub-selections because the result is a scalar.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object UnlinkAccountMutationSelections {
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "unlink",
      type = CompiledBooleanType,
      arguments = listOf(
        CompiledArgument("id", CompiledVariable("id")),
        CompiledArgument("type", CompiledVariable("type"))
      )
    )
  )
}
