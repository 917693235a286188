/*
 * Binds a comment summary card in one of three states, checked in order. While loading, it shows
 * the shimmer and swallows taps. With a broken token, it shows a relink prompt. Otherwise it shows
 * a count, title and image that depend on whether any comments exist, plus a last-updated line.
 * Each state sets its own click listener, and `normalizeLastUpdated` turns the update date into a
 * number with a plural time unit.
 */
package am.planogr.planogram.feed.activity.view.adapter.cards

import am.planogr.corelib.extensions.daysFromToday
import am.planogr.corelib.extensions.formatted
import am.planogr.corelib.extensions.hoursFromNow
import am.planogr.corelib.extensions.minutesFromNow
import am.planogr.corelib.extensions.monthsBetween
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.secondsFromNow
import am.planogr.corelib.extensions.tint
import am.planogr.corelib.extensions.weeksFromToday
import am.planogr.planogram.R
import am.planogr.planogram.feed.activity.data.CallToAction
import am.planogr.planogram.feed.activity.data.UiCard
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.color.MaterialColors
import java.util.Date
import android.view.View
import android.widget.TextView

class CommentCardVH(
    itemView: View,
    width: Int = -1
) : CardVH(itemView, width) {

    /**
     * Views are looked up on every bind, and every state sets a listener, so a recycled holder
     * never keeps the previous card's tap action.
     */
    override fun <T : UiCard> bind(card: T) {
        super.bind(card)
        val image: AppCompatImageView = itemView.findViewById(R.id.image)
        val shimmer: ShimmerFrameLayout = itemView.findViewById(R.id.comments_shimmer)
        val count: TextView = itemView.findViewById(R.id.count)
        val title: TextView = itemView.findViewById(R.id.title)
        val superTitle: TextView = itemView.findViewById(R.id.super_title)
        val description: TextView = itemView.findViewById(R.id.description)

        val comment = card as UiCard.Comment

        // Shimmer and content swap on `loading` alone, so the later branches only need to stop the
        // shimmer animation.
        itemView.findViewById<View>(R.id.content).isGone = comment.loading
        shimmer.isVisible = comment.loading

        if (comment.loading) {
            // An empty listener replaces any earlier one, so taps during loading do nothing.
            itemView.setOnClickListener {}
        } else if (comment.brokenToken) {
            shimmer.stopShimmer()
            itemView.setOnClickListener {
                // The title is left at its empty default, so the dispatched event has an empty
                // title.
                CallToAction("Relink", "talsalio.com://reauth/ig").dispatchWithTitleOnClick()
            }
            count.isGone = true
            image.setImageResource(com.talsalio.ui.resources.R.drawable.ic_broken_link_color_control_badged_52)
            superTitle.isVisible = true
            superTitle.setText(R.string.cannot_connect_to_ig)
            title.setText(R.string.relink_ig_to_view_comments)
            description.setText(R.string.fix_now)
        } else {
            shimmer.stopShimmer()
            itemView.setOnClickListener {
                CallToAction("comments", "talsalio.com://comments").dispatchWithTitleOnClick()
            }
            // With no comments the count is hidden and the good-job super title shows instead;
            // with some comments, the reverse.
            val hasComments = comment.count > 0
            count.isVisible = hasComments
            count.text = comment.count.formatted(1, 4, rounded = true)

            superTitle.isGone = hasComments
            superTitle.setText(R.string.good_job)

            if (hasComments) {
                title.text = itemView.context.getString(
                    R.string.feed_comments_comments_available_title,
                    comment.posts.formatted(1, rounded = true)
                )
                image.setImageResource(R.drawable.ic_feed_unread_comments)
                image.tint(MaterialColors.getColor(image, android.R.attr.colorPrimary))
            } else {
                title.text = itemView.context.getString(R.string.feed_comments_no_new)
                image.setImageResource(R.drawable.ic_feed_no_comments)
                image.tint(MaterialColors.getColor(image, android.R.attr.colorPrimary))
            }

            description.text = normalizeLastUpdated(comment.lastUpdated)
        }
    }

    /**
     * A null date gives the plain view label. Otherwise the first unit whose count stays under its
     * limit wins: under 60 seconds, 60 minutes, 24 hours, 7 days or 4 weeks, else months.
     */
    private fun normalizeLastUpdated(date: Date?): String {
        return if (date == null) {
            itemView.context.getString(R.string.feed_comments_view)
        } else {
            // All six spans are computed up front, though only the chosen one is used.
            val (number, timeUnit) = run {
                val fromNow = date.secondsFromNow
                val minutesFromNow = date.minutesFromNow
                val hoursFromNow = date.hoursFromNow
                val daysFromNow = date.daysFromToday
                val weeksFromNow = date.weeksFromToday
                val monthsFromNow = now.monthsBetween(date)
                // For a date 90 minutes back, the seconds value is 5400 and the minutes value is
                // 90, so the hours branch is taken.
                return@run if (fromNow < 60) {
                    // The count, narrowed to Int, only picks the plural form; the number itself is
                    // passed separately to the label.
                    fromNow to itemView.context.resources.getQuantityString(
                        R.plurals.seconds,
                        fromNow.toInt()
                    )
                } else if (minutesFromNow < 60) {
                    minutesFromNow to itemView.context.resources.getQuantityString(
                        R.plurals.minutes,
                        minutesFromNow.toInt()
                    )
                } else if (hoursFromNow < 24) {
                    hoursFromNow to itemView.context.resources.getQuantityString(
                        R.plurals.hours, hoursFromNow.toInt()
                    )
                } else if (daysFromNow < 7) {
                    daysFromNow to itemView.context.resources.getQuantityString(
                        R.plurals.days,
                        daysFromNow.toInt()
                    )
                } else if (weeksFromNow < 4) {
                    weeksFromNow to itemView.context.resources.getQuantityString(
                        R.plurals.weeks,
                        weeksFromNow.toInt()
                    )
                } else {
                    monthsFromNow to itemView.context.resources.getQuantityString(
                        R.plurals.months,
                        monthsFromNow.toInt()
                    )
                }
            }
            // The label format receives the number and the unit word as its two arguments.
            itemView.context.getString(R.string.feed_comments_last_updated_label, number, timeUnit)
        }
    }
}
