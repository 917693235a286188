/*
 * Binds a single card into its layout: background, image, title and HTML description, plus up to
 * two call-to-action buttons. Each button is shown only when its CTA exists. The background loader
 * passes a colour to updateColors, which recolours the title, description and image.
 */
package am.planogr.planogram.feed.activity.view.adapter.cards

import am.planogr.corelib.extensions.tint
import am.planogr.planogram.R
import am.planogr.planogram.feed.activity.data.UiCard
import am.planogr.planogram.utils.extensions.toHtml

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

class SingleCardVH(itemView: View, width: Int = ViewGroup.LayoutParams.MATCH_PARENT) :
    CardVH(itemView, width) {

    override fun <T : UiCard> bind(card: T) {
        super.bind(card)
        val primaryAction = itemView.findViewById<Button>(R.id.primary_cta)
        val secondaryAction = itemView.findViewById<Button>(R.id.secondary_cta)

        // The cast throws ClassCastException for any other UiCard subtype.
        card as UiCard.Single

        // No fallback colour is given here, so any colour the callback receives comes from the
        // loader alone.
        itemView.findViewById<ViewGroup>(R.id.content).loadBackgroundResource(card.backgroundImage) {
            updateColors(it)
        }

        itemView.findViewById<AppCompatImageView>(R.id.image).loadImage(card.image)

        itemView.findViewById<TextView>(R.id.title).text = card.title
        itemView.findViewById<TextView>(R.id.description).text = card.description.toHtml()

        // Visibility follows whether a CTA exists; a missing CTA hides its button instead of
        // clearing its text or listener.
        primaryAction.isVisible = card.primaryCta != null
        secondaryAction.isVisible = card.secondaryCta != null
        // The text and listener are set only when the CTA is present, and each dispatches with the
        // card title.
        card.primaryCta?.run {
            primaryAction.text = label
            primaryAction.setOnClickListener {
                dispatchWithTitleOnClick(card.title)

            }
        }
        card.secondaryCta?.run {
            secondaryAction.text = label
            // OR-ing in the flag keeps the existing paint flags, and repeating it on rebind
            // changes nothing.
            secondaryAction.paintFlags = secondaryAction.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            secondaryAction.setOnClickListener {
                dispatchWithTitleOnClick(card.title)
            }
        }
    }

    /**
     * Uses the same colour for title, description and image tint.
     */
    private fun updateColors(color: Int) {
        itemView.findViewById<TextView>(R.id.title).setTextColor(color)
        itemView.findViewById<TextView>(R.id.description).setTextColor(color)
        itemView.findViewById<ImageView>(R.id.image).tint(color)
    }
}
