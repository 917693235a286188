/*
 * Binds an alert card into its view: title, HTML description, new-content marker, a dismiss button
 * and up to two call-to-action buttons. A background image reports a color, and that color
 * recolors the title, the description and the image. Each optional part is shown or hidden again
 * on every bind.
 */
package am.planogr.planogram.feed.activity.view.adapter.cards

import am.planogr.corelib.extensions.tint
import am.planogr.planogram.R
import am.planogr.planogram.feed.activity.data.UiCard
import am.planogr.planogram.feed.activity.view.adapter.DismissEvent
import am.planogr.planogram.utils.extensions.toHtml
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

class AlertCardVH(itemView: View, width: Int = -1) : CardVH(itemView,width) {

    /**
     * Only UiCard.Alert cards may reach this holder; any other card type fails the cast below.
     */
    override fun <T : UiCard> bind(card: T) {
        super.bind(card)


        val primaryButton: Button = itemView.findViewById(R.id.primary_cta)
        val secondaryButton: Button = itemView.findViewById(R.id.secondary_cta)
        val dismissButton: ImageButton = itemView.findViewById(R.id.dismiss)

        (card as UiCard.Alert).let {
            // Text and image colors follow the color that the background image reports, through
            // updateColors.
            itemView.findViewById<ViewGroup>(R.id.content).loadBackgroundResource(it.backgroundImage) { color ->
                updateColors(color)
            }

            itemView.findViewById<AppCompatImageView>(R.id.image).loadImage(it.image)

            dismissButton.visibility = if (it.dismissible) View.VISIBLE else View.GONE
            // The listener parameter is named _ so that it still refers to the alert card and its
            // uuid.
            dismissButton.setOnClickListener { _ ->
                onDismiss?.invoke(DismissEvent(it.uuid))
            }

            itemView.findViewById<View>(R.id.new_indicator).visibility =
                if (it.isNewContent) View.VISIBLE else View.GONE

            itemView.findViewById<TextView>(R.id.title).text = it.title

            itemView.findViewById<TextView>(R.id.description).text = it.description.toHtml()
            // Visibility is set in both branches because a recycled holder may still show or hide
            // a button from a previous card.
            it.primaryCta?.let { primaryCta ->
                primaryButton.visibility = View.VISIBLE
                primaryButton.text = primaryCta.label
                primaryButton.setOnClickListener{
                    primaryCta.dispatchWithTitleOnClick(card.title)
                }
            }?: let {
                primaryButton.visibility = View.GONE
            }
            it.secondaryCta?.let { secondaryCta ->
                secondaryButton.visibility = View.VISIBLE
                secondaryButton.text = secondaryCta.label
                // OR keeps the existing paint flags and adds underline, so repeating it on rebind
                // changes nothing.
                secondaryButton.paintFlags = secondaryButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                secondaryButton.setOnClickListener {
                    secondaryCta.dispatchWithTitleOnClick(card.title)
                }
            }?: let {
                secondaryButton.visibility = View.GONE
            }
        }
    }

    /**
     * Applies the color reported by loadBackgroundResource to both text views and to the image
     * tint.
     */
    private fun updateColors(@ColorInt color: Int) {
        itemView.findViewById<TextView>(R.id.title).setTextColor(color)
        itemView.findViewById<TextView>(R.id.description).setTextColor(color)
        itemView.findViewById<AppCompatImageView>(R.id.image).tint(color)

    }

}
