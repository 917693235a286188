/*
 * Describes the updateProfile mutation for Apollo: one nullable Boolean field that takes a single
 * input variable. It has no sub-selections because the result is a scalar.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object UpdateProfileMutationSelections {
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "updateProfile",
      type = CompiledBooleanType,
      arguments = listOf(
        CompiledArgument("input", CompiledVariable("input"))
      )
    )
  )
}
