/*
 * Converts the JSON response of FeedQuery to and from its Kotlin data classes, with one nested
 * adapter object per level: Data holds a list of Card, and each Card holds a list of
 * KnowledgeCard. Reading flows downward: Data.fromJson hands each element of the cards array to
 * Card.fromJson, which hands each knowledgeCards element to KnowledgeCard.fromJson, and toJson
 * follows the same path. Each fromJson matches incoming keys against its RESPONSE_NAMES list and
 * assigns values by position, so that list and the when branches must stay in step. None of the
 * adapters opens or closes a JSON object itself; the obj() wrapper does that around each nested
 * call.
 */
@file:Suppress(
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "UnusedImport",
  "unused",
  "DEPRECATION",
  "USELESS_CAST",
  "ObjectPropertyName",
  "RemoveExplicitTypeArguments",
  "ConvertToStringTemplate",
  "UnnecessaryParentheses",
  "UNCHECKED_CAST"
)

package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.FeedQuery

public object FeedQuery_ResponseAdapter {
  public object Data : Adapter<FeedQuery.Data> {
    /**
     * The order of keys here defines the indices that selectName returns, so "cards" is index 0
     * and is matched by the single branch below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("cards")

    /**
     * Expects the reader to be inside an object that is already open; a missing cards key leaves
     * cards null rather than failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedQuery.Data {
      var cards: List<FeedQuery.Card?>? = null

      while (true) {
        // selectName yields the position of the next key within RESPONSE_NAMES, and any value
        // without a branch ends the loop. A key seen twice keeps its last value, because each
        // branch simply reassigns.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain inside-out: obj() wraps each Card in beginObject/endObject, the inner
          // nullable() allows null entries, list() reads the JSON array, and the outer nullable()
          // allows the whole field to be null.
          0 -> cards = Card.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The Data is built only after the loop finishes, so a partly read object is never returned;
      // an exception from a nested adapter propagates out of fromJson instead.
      return FeedQuery.Data(
        cards = cards
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FeedQuery.Data
    ) {
      // Writes into an object the caller has already begun, and writes cards even when it is null,
      // as a JSON null.
      writer.name("cards")
      Card.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.cards)
    }
  }

  public object Card : Adapter<FeedQuery.Card> {
    /**
     * Thirteen keys, with indices 0 to 12; inserting a name shifts every later index, so the when
     * branches in fromJson must be renumbered to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "cardType",
        "dismissible", "image", "backgroundImage", "ctaPrimaryUrl", "ctaPrimaryLabel",
        "ctaSecondaryUrl", "ctaSecondaryLabel", "premium", "knowledgeCards")

    /**
     * Every field starts null, so a key absent from the response yields a Card whose matching
     * property is null; no field is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedQuery.Card {
      var id: String? = null
      var title: String? = null
      var description: String? = null
      var cardType: String? = null
      var dismissible: Boolean? = null
      var image: String? = null
      var backgroundImage: String? = null
      var ctaPrimaryUrl: String? = null
      var ctaPrimaryLabel: String? = null
      var ctaSecondaryUrl: String? = null
      var ctaSecondaryLabel: String? = null
      var premium: Boolean? = null
      var knowledgeCards: List<FeedQuery.KnowledgeCard?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> cardType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> dismissible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> backgroundImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> ctaPrimaryUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> ctaPrimaryLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> ctaSecondaryUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> ctaSecondaryLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> premium = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same nested chain as Data.cards, passing each element to
          // KnowledgeCard.fromJson.
          12 -> knowledgeCards = KnowledgeCard.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FeedQuery.Card(
        id = id,
        title = title,
        description = description,
        cardType = cardType,
        dismissible = dismissible,
        image = image,
        backgroundImage = backgroundImage,
        ctaPrimaryUrl = ctaPrimaryUrl,
        ctaPrimaryLabel = ctaPrimaryLabel,
        ctaSecondaryUrl = ctaSecondaryUrl,
        ctaSecondaryLabel = ctaSecondaryLabel,
        premium = premium,
        knowledgeCards = knowledgeCards
      )
    }

    /**
     * Emits all thirteen fields in the same order as RESPONSE_NAMES, nulls included, so reading
     * the output back through fromJson restores every property.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FeedQuery.Card
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("cardType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardType)
      writer.name("dismissible")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dismissible)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("backgroundImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundImage)
      writer.name("ctaPrimaryUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaPrimaryUrl)
      writer.name("ctaPrimaryLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaPrimaryLabel)
      writer.name("ctaSecondaryUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaSecondaryUrl)
      writer.name("ctaSecondaryLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaSecondaryLabel)
      writer.name("premium")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.premium)
      writer.name("knowledgeCards")
      // Each non-null element is written by KnowledgeCard.toJson inside its own object.
      KnowledgeCard.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.knowledgeCards)
    }
  }

  public object KnowledgeCard : Adapter<FeedQuery.KnowledgeCard> {
    /**
     * The order differs from Card's list: backgroundImage is index 10 here but index 6 in Card, so
     * branches cannot be copied between the two adapters unchanged. There is no knowledgeCards
     * key, so the nesting ends at this level.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "cardType",
        "dismissible", "image", "ctaPrimaryUrl", "ctaPrimaryLabel", "ctaSecondaryUrl",
        "ctaSecondaryLabel", "backgroundImage", "premium")

    /**
     * Follows the same scheme as Card.fromJson with twelve keys: indices without a branch end the
     * loop, and absent keys leave their properties null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedQuery.KnowledgeCard {
      var id: String? = null
      var title: String? = null
      var description: String? = null
      var cardType: String? = null
      var dismissible: Boolean? = null
      var image: String? = null
      var ctaPrimaryUrl: String? = null
      var ctaPrimaryLabel: String? = null
      var ctaSecondaryUrl: String? = null
      var ctaSecondaryLabel: String? = null
      var backgroundImage: String? = null
      var premium: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> cardType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> dismissible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> ctaPrimaryUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> ctaPrimaryLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> ctaSecondaryUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> ctaSecondaryLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Index 10 follows this adapter's own list, where backgroundImage comes after
          // ctaSecondaryLabel.
          10 -> backgroundImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> premium = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FeedQuery.KnowledgeCard(
        id = id,
        title = title,
        description = description,
        cardType = cardType,
        dismissible = dismissible,
        image = image,
        ctaPrimaryUrl = ctaPrimaryUrl,
        ctaPrimaryLabel = ctaPrimaryLabel,
        ctaSecondaryUrl = ctaSecondaryUrl,
        ctaSecondaryLabel = ctaSecondaryLabel,
        backgroundImage = backgroundImage,
        premium = premium
      )
    }

    /**
     * Writes the twelve fields in RESPONSE_NAMES order, null values included, while the enclosing
     * obj() wrapper supplies the surrounding braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FeedQuery.KnowledgeCard
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("cardType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardType)
      writer.name("dismissible")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dismissible)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("ctaPrimaryUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaPrimaryUrl)
      writer.name("ctaPrimaryLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaPrimaryLabel)
      writer.name("ctaSecondaryUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaSecondaryUrl)
      writer.name("ctaSecondaryLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaSecondaryLabel)
      writer.name("backgroundImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundImage)
      writer.name("premium")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.premium)
    }
  }
}
