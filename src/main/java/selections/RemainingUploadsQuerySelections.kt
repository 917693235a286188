/*
 * Describes, as Apollo compiled selections, a query that takes no arguments and reads the me user.
 * It selects the plan's remaining-upload counters and the user's list of accounts. The leaf lists
 * plan and accounts come first, then me, then root, because the object initializes its properties
 * in declaration order.
 */
package selections

import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import type.Types

object RemainingUploadsQuerySelections {
  private val plan: List<CompiledSelection> = listOf(
    CompiledField(
      name = "type",
      type = CompiledStringType
    ),
    CompiledField(
      name = "uploadsRemain",
      type = CompiledIntType
    ),
    CompiledField(
      name = "storyUploadsRemain",
      type = CompiledIntType
    ),
    CompiledField(
      name = "pinterestUploadsRemain",
      type = CompiledIntType
    )
  )

  /**
   * id is declared non-null through notNull, while type and isPrimary stay nullable.
   */
  private val accounts: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "type",
      type = CompiledStringType
    ),
    CompiledField(
      name = "isPrimary",
      type = CompiledBooleanType
    )
  )

  /**
   * plan is one Plan object and accounts is a list of Account; each carries its own nested
   * selections.
   */
  private val me: List<CompiledSelection> = listOf(
    CompiledField(
      name = "plan",
      type = Types.Plan,
      selections = plan
    ),
    CompiledField(
      name = "accounts",
      type = Types.Account.list(),
      selections = accounts
    )
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "me",
      type = Types.User,
      selections = me
    )
  )
}
