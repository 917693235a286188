/*
 * Turns feed cards from the core model into immutable UI card values that a RecyclerView list can
 * render and diff. fromFeedCard picks a subclass from the card type, replaces missing text and
 * images with empty strings and missing flags with false, and recurses once for knowledge
 * children. Each subclass fixes its own layout resource and width multiplier. DIFFER then matches
 * items by uuid and compares contents with data-class equality.
 */
package am.planogr.planogram.feed.activity.data

import am.planogr.corelib.model.CardType
import am.planogr.corelib.model.FeedCard
import am.planogr.planogram.R
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import java.util.Date
import java.util.UUID

/**
 * Subclasses that take a uuid pass it up here. Comment has no uuid parameter, so each Comment
 * instance draws a fresh random uuid.
 */
sealed class UiCard(
    open val uuid: String = UUID.randomUUID().toString(),
    @LayoutRes val layoutRes: Int,
    val widthMultiplier: Float = 1f
) {

    companion object {

        /**
         * Data-class equality covers only primary-constructor properties, so uuid overrides are
         * compared but layoutRes and widthMultiplier are not; those are fixed per subclass anyway.
         */
        val DIFFER = object : DiffUtil.ItemCallback<UiCard>() {
            // Because Comment gets a new random uuid on every construction, an old and a new
            // Comment are never reported as the same item.
            override fun areItemsTheSame(oldItem: UiCard, newItem: UiCard) =
                oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: UiCard, newItem: UiCard) =
                oldItem == newItem
        }

        /**
         * When a card has no id, a random uuid is generated, so mapping the same id-less card
         * twice gives two different items to the differ.
         */
        fun fromFeedCard(card: FeedCard, typeOverride: CardType? = null): UiCard {
            // Knowledge children are mapped with typeOverride set to knowledge_child, so each one
            // becomes a KnowledgeChild whatever its own cardType says; the cast in the child
            // filter relies on this.
            val actualType = typeOverride ?: card.cardType
            return when (actualType) {
                // Children without a primary call to action are dropped
                CardType.knowledge -> Knowledge(
                    uuid = card.id ?: UUID.randomUUID().toString(),
                    title = card.title ?: "",
                    children = card.knowledgeCards.orEmpty()
                        .map { fromFeedCard(it, CardType.knowledge_child) }
                        .filter { (it as KnowledgeChild).primaryCta != null }
                )
                CardType.knowledge_child -> {
                    // primaryCta can be null here, and a null value removes the child in the
                    // Knowledge branch's filter.
                    val primaryCta = CallToAction.generate(card.ctaPrimaryLabel, card.ctaPrimaryUrl)
                    KnowledgeChild(
                        uuid = card.id ?: UUID.randomUUID().toString(),
                        title = card.title ?: "",
                        description = card.description ?: "",
                        premium = card.premium ?: false,
                        image = card.image ?: "",
                        backgroundImage = card.backgroundImage ?: "",
                        primaryCta = primaryCta
                    )
                }
                CardType.single -> {
                    // The secondary action gets a lambda that reports whether a primary action was
                    // built.
                    val primaryCta = CallToAction.generate(card.ctaPrimaryLabel, card.ctaPrimaryUrl)
                    Single(
                        uuid = card.id ?: UUID.randomUUID().toString(),
                        title = card.title ?: "",
                        description = card.description ?: "",
                        image = card.image ?: "",
                        backgroundImage = card.backgroundImage ?: "",
                        primaryCta = primaryCta,
                        secondaryCta = CallToAction.generate(
                            card.ctaSecondaryLabel,
                            card.ctaSecondaryUrl
                        ) { primaryCta != null }
                    )
                }
                CardType.alert -> {
                    val primaryCta = CallToAction.generate(card.ctaPrimaryLabel, card.ctaPrimaryUrl)
                    Alert(
                        uuid = card.id ?: UUID.randomUUID().toString(),
                        title = card.title ?: "",
                        description = card.description ?: "",
                        dismissible = card.dismissible ?: false,
                        image = card.image ?: "",
                        backgroundImage = card.backgroundImage ?: "",
                        primaryCta = primaryCta,
                        secondaryCta = CallToAction.generate(
                            card.ctaSecondaryLabel,
                            card.ctaSecondaryUrl
                        ) { primaryCta != null }
                    )
                }
                // No feed fields are read for this type; it starts with zero counts and loading
                // set to true.
                CardType.comment -> Comment()
            }
        }
    }

    data class Comment(
        val count: Long = 0,
        val posts: Long = 0,
        val lastUpdated: Date? = null,
        val loading: Boolean = true,
        val brokenToken: Boolean = false
    ) : UiCard(
        layoutRes = R.layout.layout_feed_comment_card
    )

    // KNOWLEDGE CONTENT CARDS
    data class Knowledge(
        override val uuid: String,
        val title: String,
        val children: List<UiCard> = emptyList()
    ) : UiCard(
        uuid,
        R.layout.layout_feed_knowledge_card
    )

    /**
     * At 0.768f, each knowledge child takes about three quarters of the width of a full-width
     * card. The description starts at two lines unless a caller passes descriptionLines.
     */
    data class KnowledgeChild(
        override val uuid: String,
        val title: String,
        val description: String,
        val descriptionLines: Int = 2,
        val premium: Boolean,
        val image: String,
        val backgroundImage: String,
        val primaryCta: CallToAction?,
    ) : UiCard(
        uuid,
        R.layout.layout_feed_knowledge_child_single_card,
        0.768f
    )

    data class Single(
        override val uuid: String,
        val title: String,
        val description: String,
        val image: String,
        val backgroundImage: String,
        val primaryCta: CallToAction?,
        val secondaryCta: CallToAction?
    ) : UiCard(
        uuid,
        R.layout.layout_feed_single_card
    )

    /**
     * fromFeedCard never sets isNewContent, so cards built there keep its default of false.
     */
    data class Alert(
        override val uuid: String,
        val title: String,
        val description: String,
        val dismissible: Boolean,
        val image: String,
        val isNewContent: Boolean = false,
        val backgroundImage: String,
        val primaryCta: CallToAction?,
        val secondaryCta: CallToAction?
    ) : UiCard(
        uuid,
        R.layout.layout_feed_alert_card
    )
}
