/*
 * Describes the response shape of the sync mutation as Apollo compiled selections. root holds one
 * sync field of type Types.Account that takes the accountID variable, and its sub-selections come
 * from the private sync list. Only id is declared non-null, so the other nine fields may come back
 * null.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import type.Types

object SyncAccountMutationSelections {
  /**
   * Declared above root because root reads it during construction. Kotlin runs object property
   * initializers top to bottom, so moving this below root would leave root holding null
   * selections.
   */
  private val sync: List<CompiledSelection> = listOf(
    CompiledField(
      name = "pic",
      type = CompiledStringType
    ),
    CompiledField(
      name = "username",
      type = CompiledStringType
    ),
    CompiledField(
      name = "isBusiness",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "boards",
      type = CompiledIntType
    ),
    CompiledField(
      name = "followers",
      type = CompiledIntType
    ),
    CompiledField(
      name = "pins",
      type = CompiledIntType
    ),
    CompiledField(
      name = "type",
      type = CompiledStringType
    ),
    CompiledField(
      name = "userId",
      type = CompiledIntType
    ),
    CompiledField(
      name = "isActive",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "id",
      type = CompiledStringType.notNull()
    )
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "sync",
      type = Types.Account,
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID"))
      ),
      selections = sync
    )
  )
}
