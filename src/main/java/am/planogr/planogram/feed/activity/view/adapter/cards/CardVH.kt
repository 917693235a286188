/*
 * Base view holder for feed cards, together with the factory that builds them. `create` picks a
 * holder subclass from the layout resource id used as the view type. Assigning `entity` runs the
 * matching `bind`; subclasses override it and call this version first to apply the width scaling.
 * The helpers load images with Coil and paint a background while reporting a color that contrasts
 * with its dominant palette color. A further helper turns a CallToAction into an event passed to
 * `onClick`, which is read only when a tap is dispatched.
 */
package am.planogr.planogram.feed.activity.view.adapter.cards

import am.planogr.planogram.R
import am.planogr.planogram.feed.activity.data.CallToAction
import am.planogr.planogram.feed.activity.data.UiCard
import am.planogr.planogram.feed.activity.view.adapter.CallToActionEvent
import am.planogr.planogram.feed.activity.view.adapter.DismissEvent
import am.planogr.planogram.utils.extensions.getColorFromAttr
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import coil.target.Target
import com.talsalio.android.color.extensions.contrastedColor
import kotlin.math.roundToInt

/**
 * `width` is the base item width in pixels; -1, or any value of 0 or less, turns off the width
 * scaling in `bind`.
 */
open class CardVH(
    itemView: View,
    val width: Int = -1
) : RecyclerView.ViewHolder(itemView) {

    companion object {

        /**
         * The default inflater inflates the `viewType` layout into `parent` without attaching it.
         * Any other view type falls back to the plain CardVH, whose `bind` only scales the width.
         */
        fun create(
            parent: ViewGroup,
            viewType: Int,
            width: Int = -1,
            inflater: LayoutInflater.(Int) -> View = {
                inflate(viewType, parent, false)
            }
        ): CardVH {
            return when {
                viewType == R.layout.layout_feed_single_card -> {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    SingleCardVH(inflater(layoutInflater, viewType), width)
                }
                viewType == R.layout.layout_feed_alert_card -> {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    AlertCardVH(inflater(layoutInflater, viewType), width)
                }
                viewType == R.layout.layout_feed_knowledge_card -> {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    KnowledgeCardVH(inflater(layoutInflater, viewType), width)
                }
                viewType == R.layout.layout_feed_knowledge_child_single_card -> {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    KnowledgeChildCardSingleVH(inflater(layoutInflater, viewType), width)
                }
                viewType == R.layout.layout_feed_comment_card -> {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    CommentCardVH(inflater(layoutInflater, viewType), width)
                }
                else -> {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    CardVH(inflater(layoutInflater, viewType), width)
                }
            }
        }
    }

    /**
     * Read at tap time by `dispatchWithTitleOnClick`; while it is null, taps produce no event.
     */
    var onClick: ((CallToActionEvent) -> Unit)? = null
    var onDismiss: ((DismissEvent) -> Unit)? = null

    /**
     * Setting a card stores it and binds it at once. The subtype checks only route the call, and
     * because `bind` is open the call reaches the subclass override. Setting null stores null and
     * leaves the views as they were.
     */
    var entity: UiCard? = null
        set(value) {
            field = value
            value?.let {
                when (it) {
                    is UiCard.Single -> bind(it)
                    is UiCard.Alert -> bind(it)
                    is UiCard.Comment -> bind(it)
                    is UiCard.Knowledge -> bind(it)
                    is UiCard.KnowledgeChild -> bind(it)
                }
            }
        }

    /**
     * Scales the item width from the base width: width 1000 with widthMultiplier 0.85 gives 850
     * px. A multiplier of exactly 1, or a base width of 0 or less, leaves the layout params
     * untouched.
     */
    open fun <T : UiCard> bind(card: T) {
        if (width > 0 && card.widthMultiplier != 1f) {
            itemView.layoutParams = (itemView.layoutParams as ViewGroup.LayoutParams).also { params ->
                params.width = (width.toFloat() * card.widthMultiplier).roundToInt()
            }
        }
    }


    /**
     * The request runs asynchronously; the placeholder shows while loading and stays if the
     * request fails.
     */
    fun AppCompatImageView.loadImage(uri: String) {
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(uri)
            .target(this)
            .apply {
                placeholder(R.drawable.ic_feed_placeholder)
                error(R.drawable.ic_feed_placeholder)
            }
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * Calls `coloringCallback` once the image finishes, or right away for an empty uri. With no
     * `fallbackColor`, an empty or failed load leaves the background unchanged and never calls
     * back.
     */
    fun ViewGroup.loadBackgroundResource(
        uri: String,
        fallbackColor: Int? = null,
        coloringCallback: (Int) -> Unit
    ) {
        // Paints the solid fallback color and reports a color contrasting with it.
        fun handleFailure(
            defaultColor: Int?,
            viewGroup: ViewGroup,
            coloringCallback: (Int) -> Unit
        ) {
            if (defaultColor != null) {
                val colorDrawable = ColorDrawable(defaultColor)
                viewGroup.background = colorDrawable
                // The 1x1 bitmap of the solid color gives Palette a swatch of that color, with
                // `defaultColor` kept in case none is found.
                val palette = colorDrawable.toBitmap(1, 1)
                    .let { Palette.from(it) }
                    .generate()
                val swatch = palette.dominantSwatch
                val color = swatch?.rgb ?: defaultColor
                val contrastedColor = color.contrastedColor()
                coloringCallback(contrastedColor)
            }
        }

        if (uri.isEmpty()) {
            handleFailure(fallbackColor, this, coloringCallback)
        } else {
            val context = itemView.context
            val imageLoader = Coil.imageLoader(context)
            // Asking for ARGB_8888 keeps the decoded bitmap readable for the Palette pass in
            // `onSuccess`.
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(uri)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .scale(Scale.FIT)
                    .target(object : Target {
                        // Nothing is painted while loading, so the previous background stays until
                        // success or error.
                        override fun onStart(placeholder: Drawable?) {
                        }

                        override fun onSuccess(
                            result: Drawable
                        ) {
                            this@loadBackgroundResource.background = result
                            val palette = result.toBitmap()
                                .let { Palette.from(it) }
                                .generate()
                            val swatch = palette.dominantSwatch
                            // Color order is the dominant swatch, then `fallbackColor`, then the
                            // theme colorPrimary, so a successful load always ends in a callback.
                            val color = swatch?.rgb ?: fallbackColor ?: itemView.context.getColorFromAttr(
                                android.R.attr.colorPrimary
                            )
                            val contrastedColor = color.contrastedColor()
                            coloringCallback(contrastedColor)
                        }

                        override fun onError(error: Drawable?) {
                            handleFailure(fallbackColor, this@loadBackgroundResource, coloringCallback)
                        }
                    })
                    .build()
            )
        }
    }


    /**
     * The event carries the title, whether this holder is a knowledge child card, and the call to
     * action itself.
     */
    fun CallToAction.dispatchWithTitleOnClick(title: String = "") {
        onClick?.invoke(
            CallToActionEvent(
                title,
                this@CardVH is KnowledgeChildCardSingleVH,
                this
            )
        )
    }

}
