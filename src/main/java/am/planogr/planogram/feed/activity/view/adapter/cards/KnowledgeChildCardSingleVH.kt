/*
 * Binds a knowledge-child card into its layout: a background with a primary-light fallback colour,
 * the image, a premium badge, the title, the HTML description and one call-to-action button. The
 * background loader hands a colour to updateColors, which recolours the title, description and
 * image to match.
 */
package am.planogr.planogram.feed.activity.view.adapter.cards

import am.planogr.corelib.extensions.tint
import am.planogr.planogram.R
import am.planogr.planogram.feed.activity.data.UiCard
import am.planogr.planogram.utils.extensions.toHtml

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

class KnowledgeChildCardSingleVH(itemView: View, width: Int = ViewGroup.LayoutParams.MATCH_PARENT) :
    CardVH(itemView, width) {

    override fun <T : UiCard> bind(card: T) {
        super.bind(card)
        val primaryAction = itemView.findViewById<Button>(R.id.primary_cta)

        // The cast throws ClassCastException if any other UiCard subtype is bound to this holder.
        card as UiCard.KnowledgeChild
        // The lambda receives a colour that updateColors applies to the text and image.
        itemView.findViewById<ViewGroup>(R.id.content).loadBackgroundResource(
            card.backgroundImage,
            ContextCompat.getColor(itemView.context, com.talsalio.android.theme.R.color.color_primary_light)
        ) {
            updateColors(it)
        }
        itemView.findViewById<AppCompatImageView>(R.id.image).loadImage(card.image)

        itemView.findViewById<View>(R.id.premium).isVisible = card.premium
        itemView.findViewById<TextView>(R.id.title).text = card.title
        itemView.findViewById<TextView>(R.id.description).text = card.description.toHtml()

        // Without a primary CTA the label becomes empty, but the button stays visible because its
        // visibility is never changed here.
        primaryAction.text = card.primaryCta?.label ?: ""

        // Clearing first stops a recycled holder from keeping the previous card's click handler
        // when this card has no CTA.
        primaryAction.setOnClickListener(null)
        card.primaryCta?.run {
            primaryAction.setOnClickListener {
                this@run.dispatchWithTitleOnClick(card.title)
            }
        }
    }

    /**
     * Applies one colour to all three foreground views so that they stay consistent with each
     * other.
     */
    private fun updateColors(color: Int) {
        itemView.findViewById<TextView>(R.id.title).setTextColor(color)
        itemView.findViewById<TextView>(R.id.description).setTextColor(color)
        itemView.findViewById<ImageView>(R.id.image).tint(color)
    }
}
