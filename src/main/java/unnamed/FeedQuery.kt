/*
 * Defines a GraphQL query with no variables that fetches feed cards, plus the Kotlin types its
 * response is read into, on Apollo's Query interface. Apollo calls id(), document() and name() to
 * identify and send the operation, then adapter() to read the response JSON into Data. Each card
 * may hold a nested list of knowledge cards. Every field and list element is nullable, so callers
 * must handle null at each level.
 */
package unnamed

import adapter.FeedQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.FeedQuerySelections

class FeedQuery : Query<FeedQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // The query takes no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = FeedQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = FeedQuerySelections.root

  data class Data(val cards: List<Card?>?) : Query.Data {
    /**
     * Keeps null-versus-empty apart: cards [a, null, b] gives [a, b], but null cards stays null.
     */
    fun cardsFilterNotNull(): List<Card>? = cards?.filterNotNull()
  }

  data class Card(
    val id: String?,
    val title: String?,
    val description: String?,
    val cardType: String?,
    val dismissible: Boolean?,
    val image: String?,
    val backgroundImage: String?,
    val ctaPrimaryUrl: String?,
    val ctaPrimaryLabel: String?,
    val ctaSecondaryUrl: String?,
    val ctaSecondaryLabel: String?,
    val premium: Boolean?,
    val knowledgeCards: List<KnowledgeCard?>?
  ) {
    fun knowledgeCardsFilterNotNull(): List<KnowledgeCard>? = knowledgeCards?.filterNotNull()
  }

  /**
   * Same fields as Card minus the nested list, ordered as in the document's knowledgeCards
   * selection.
   */
  data class KnowledgeCard(
    val id: String?,
    val title: String?,
    val description: String?,
    val cardType: String?,
    val dismissible: Boolean?,
    val image: String?,
    val ctaPrimaryUrl: String?,
    val ctaPrimaryLabel: String?,
    val ctaSecondaryUrl: String?,
    val ctaSecondaryLabel: String?,
    val backgroundImage: String?,
    val premium: Boolean?
  )

  companion object {
    const val OPERATION_ID: String =
        "0dfe1761a804723bb4b251aa5d52eec96f4b8a3dd50e568b9a0c5cb701bce132"

    const val OPERATION_DOCUMENT: String =
        "query FeedQuery { cards { id title description cardType dismissible image backgroundImage ctaPrimaryUrl ctaPrimaryLabel ctaSecondaryUrl ctaSecondaryLabel premium knowledgeCards { id title description cardType dismissible image ctaPrimaryUrl ctaPrimaryLabel ctaSecondaryUrl ctaSecondaryLabel backgroundImage premium } } }"

    const val OPERATION_NAME: String = "FeedQuery"
  }
}
