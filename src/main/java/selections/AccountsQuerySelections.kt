/*
 * Describes the GraphQL selection tree for reading accounts: root selects me, me selects a list of
 * Account objects, and each account selects id, type and username.
 */
package selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.compiledStringType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import type.Types

internal object AccountsQuerySelections {
  /**
   * Declared before me and root because object properties initialize in order; only id is
   * non-null.
   */
  private val accounts: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = notNull(compiledStringType)
    ),
    CompiledField(
      name = "type",
      type = compiledStringType
    ),
    CompiledField(
      name = "username",
      type = compiledStringType
    )
  )

  private val me: List<CompiledSelection> = listOf(
    CompiledField(
      name = "accounts",
      type = list(Types.Account),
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
