/*
 * Describes for Apollo the response shape of the FeedQuery operation as a tree of compiled fields:
 * root asks for a list of cards, and each card asks for twelve scalar fields plus a nested list of
 * knowledge cards of the same Card type. None of the fields is wrapped in notNull(), so any of
 * them may come back null. Child lists are declared before the lists that embed them.
 */
package selections

import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.list
import type.Types

/**
 * Compiled selection sets for the 'FeedQuery' operation, with [root] as the
 * top-level selection set.
 */
public object FeedQuerySelections {
  /**
   * Has the same twelve scalar fields as cards, with backgroundImage placed later, but no
   * knowledgeCards field, so the requested Card tree stops at two levels.
   */
  private val knowledgeCards: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType
    ),
    CompiledField(
      name = "title",
      type = CompiledStringType
    ),
    CompiledField(
      name = "description",
      type = CompiledStringType
    ),
    CompiledField(
      name = "cardType",
      type = CompiledStringType
    ),
    CompiledField(
      name = "dismissible",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "image",
      type = CompiledStringType
    ),
    CompiledField(
      name = "ctaPrimaryUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "ctaPrimaryLabel",
      type = CompiledStringType
    ),
    CompiledField(
      name = "ctaSecondaryUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "ctaSecondaryLabel",
      type = CompiledStringType
    ),
    CompiledField(
      name = "backgroundImage",
      type = CompiledStringType
    ),
    CompiledField(
      name = "premium",
      type = CompiledBooleanType
    )
  )

  /**
   * Must stay below knowledgeCards because object properties initialize top to bottom; if it were
   * declared first, its last field would capture null for its selections.
   */
  private val cards: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType
    ),
    CompiledField(
      name = "title",
      type = CompiledStringType
    ),
    CompiledField(
      name = "description",
      type = CompiledStringType
    ),
    CompiledField(
      name = "cardType",
      type = CompiledStringType
    ),
    CompiledField(
      name = "dismissible",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "image",
      type = CompiledStringType
    ),
    CompiledField(
      name = "backgroundImage",
      type = CompiledStringType
    ),
    CompiledField(
      name = "ctaPrimaryUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "ctaPrimaryLabel",
      type = CompiledStringType
    ),
    CompiledField(
      name = "ctaSecondaryUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "ctaSecondaryLabel",
      type = CompiledStringType
    ),
    CompiledField(
      name = "premium",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "knowledgeCards",
      type = list(Types.Card),
      selections = knowledgeCards
    )
  )

  /**
   * Entry point of the tree; the cards field takes no arguments, so this query needs no variables.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "cards",
      type = list(Types.Card),
      selections = cards
    )
  )
}
