/*
 * Describes an account query for Apollo that reads token validity. root passes the id variable and
 * selects a Types.Account, reading its type and five Boolean token flags. All six fields are
 * nullable, so a missing flag comes back null rather than false.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import type.Types

object ValidateTokenQuerySelections {
  private val account: List<CompiledSelection> = listOf(
    CompiledField(
      name = "type",
      type = CompiledStringType
    ),
    CompiledField(
      name = "isValidInstagramToken",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isValidFacebookToken",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isValidPinterestToken",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isValidTwitterToken",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isValidTikTokToken",
      type = CompiledBooleanType
    )
  )

  /**
   * Uses the same Types.Account type as the sync mutation but a different field set, so the two
   * responses fill different parts of an account.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "account",
      type = Types.Account,
      arguments = listOf(
        CompiledArgument("id", CompiledVariable("id"))
      ),
      selections = account
    )
  )
}
