/*
 * Describes the query for the current user's devices. root selects me with no arguments, me
 * selects a nullable devices list, and each device reads its own fields plus a nullable accounts
 * list holding only each account's id. The lists are declared innermost first so every reference
 * is initialised before use.
 */
package selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import type.Types

object DevicesForAccountQuerySelections {
  private val accounts: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType.notNull()
    )
  )

  /**
   * Every device field, including the Int id, is nullable, unlike the account id.
   */
  private val devices: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledIntType
    ),
    CompiledField(
      name = "type",
      type = CompiledStringType
    ),
    CompiledField(
      name = "version",
      type = CompiledStringType
    ),
    CompiledField(
      name = "name",
      type = CompiledStringType
    ),
    CompiledField(
      name = "accounts",
      type = Types.Account.list(),
      selections = accounts
    )
  )

  private val me: List<CompiledSelection> = listOf(
    CompiledField(
      name = "devices",
      type = Types.Device.list(),
      selections = devices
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
