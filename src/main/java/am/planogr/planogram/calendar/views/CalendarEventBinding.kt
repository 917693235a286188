/*
 * Fills a reused calendar row layout from either a calendar event or a schedule event, and wires
 * that row's taps to caller-supplied callbacks. bindUi sets text, images and which views are
 * visible. bindActions attaches click listeners that forward the event or schedule to a callback.
 * Calendar events are rendered in one of three ways (Talsalio, note, or plain colored row), while
 * schedule events get media indicators and per-platform swipe actions. Every swipe-action listener
 * closes the SwipeRevealLayout before calling back. A null callback leaves the taps doing nothing.
 */
package am.planogr.planogram.calendar.views

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.utils.Utils
import am.planogr.planogram.R
import am.planogr.planogram.calendar.models.DetailedEvent
import am.planogr.planogram.calendar.repository.fromDetails
import am.planogr.planogram.utils.AdapterImageLoader
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.extensions.handleTalsalio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import com.chauthai.swipereveallayout.SwipeRevealLayout

/**
 * Chooses one of three renderings for a calendar event. Only the plain branch sets the row
 * background and the category text.
 */
fun DetailedEvent.DetailedCalendarEvent.bindUi(holder: View) {
    val viewTitle = holder.findViewById<TextView>(R.id.title)
    val viewCategory = holder.findViewById<TextView>(R.id.category)
    when {
        // Talsalio is checked before note, so an event flagged as both binds as Talsalio.
        isTalsalio -> bindTalsalioEvent(holder)
        isNote -> bindNoteEvent(this, holder)
        else -> {
            // Color.parseColor throws IllegalArgumentException when the string is not a color it
            // recognises. A missing color leaves no background.
            holder.background = color?.let { ColorDrawable(Color.parseColor(it)) }
            // capitalize upper-cases only the first character. A null category clears the text.
            viewCategory.text = category?.capitalize()
            viewTitle.text = title
        }
    }
}

/**
 * Renders a scheduled post: thumbnail, media-type icons, stats, title and description, plus which
 * swipe actions this schedule and user allow.
 */
fun DetailedEvent.ScheduleEvent.bindUi(holder: View) {
    val viewAutoPost = holder.findViewById<TextView>(R.id.autopost)
    val viewCategoryHint = holder.findViewById<View>(R.id.category_hint)
    val viewComments = holder.findViewById<TextView>(R.id.comments)
    val viewDescription = holder.findViewById<TextView>(R.id.description)
    val viewImage = holder.findViewById<AppCompatImageView>(R.id.image)
    val viewImageMultiIcon = holder.findViewById<AppCompatImageView>(R.id.image_multi_icon)
    val viewImageVideoIcon = holder.findViewById<AppCompatImageView>(R.id.image_video_icon)
    val viewImageReelIcon = holder.findViewById<AppCompatImageView>(R.id.image_reel_icon)
    val viewLearnMore = holder.findViewById<AppCompatButton>(R.id.learn_more)
    val viewLikes = holder.findViewById<TextView>(R.id.likes)
    val viewStory = holder.findViewById<AppCompatImageView>(R.id.story)
    val viewTitle = holder.findViewById<TextView>(R.id.title)
    val viewActions = holder.findViewById<View>(R.id.actions)
    val viewActionCopyCaption = viewActions.findViewById<TextView>(R.id.text_copy_caption)
    val viewActionCopyFirstComment = viewActions.findViewById<TextView>(R.id.text_copy_schedule_comment)
    val viewActionDelete = viewActions.findViewById<TextView>(R.id.text_delete)
    val viewActionEdit = viewActions.findViewById<TextView>(R.id.text_edit)
    val viewActionMoveToGrid = viewActions.findViewById<TextView>(R.id.text_move_to_grid)
    val viewActionUpload = viewActions.findViewById<TextView>(R.id.text_upload)

    // The row may be recycled from another item, so every optional indicator is hidden first. The
    // checks below then show only the ones that apply.
    viewLearnMore.gone()
    viewAutoPost.gone()
    viewImageMultiIcon.gone()
    viewImageVideoIcon.gone()
    viewImageReelIcon.gone()
    viewStory.gone()
    viewLikes.gone()
    viewComments.gone()
    viewCategoryHint.gone()
    
    // The image is cleared before the load, so a schedule without a displayAsset shows no picture
    // rather than the previous row's picture.
    viewImage.setImageDrawable(null)
    schedule.displayAsset?.let {
        AdapterImageLoader.getInstance().load(holder.context, it, viewImage)
    }
    
    // The multi, video and reel conditions exclude one another, so at most one of the three icons
    // shows. For example, a multi-asset reel gets only the reel icon.
    if (schedule.isMulti() && !schedule.isReel) {
        viewImageMultiIcon.visible()
    }
    
    // The video icon needs a single, non-reel video that has an asset to display.
    if (schedule.displayAsset != null && schedule.isVideo && !schedule.isMulti() && !schedule.isReel) {
        viewImageVideoIcon.visible()
    }
    
    if (schedule.isStory) {
        viewStory.visible()
    }
    
    if (schedule.isReel) {
        viewImageReelIcon.visible()
    }
    
    // The auto-post badge needs all three conditions: an autoPost object, eligibility, and an
    // error that AppUtils.isEmpty treats as empty.
    schedule.autoPost?.let { autoPost ->
        if (schedule.isAutoPostEligible && AppUtils.isEmpty(autoPost.error)) {
            viewAutoPost.visible()
        }
    }
    
    // A null likes value keeps the view gone. Otherwise it is converted to Int before being
    // abbreviated.
    schedule.likes?.toInt()?.let { likes ->
        viewLikes.visible()
        viewLikes.text = Utils.abbreviateNumber(likes)
    }
    
    schedule.comments?.toInt()?.let { comments ->
        viewComments.visible()
        viewComments.text = Utils.abbreviateNumber(comments)
    }
    
    // Delete shows only for a schedule that is neither Instagram nor Pinterest, and only when the
    // user can edit schedules. A Pinterest schedule hides it whatever the user's permissions.
    viewActionDelete.isVisible = !(this.schedule.isInstagram
            || this.schedule is SchedulePinterest ||
            !this.user.canEditSchedule())
    
    // Upload follows the same platform rule as delete, but checks canPostSchedule instead.
    viewActionUpload.isVisible = !(this.schedule.isInstagram
            || this.schedule is SchedulePinterest ||
            !this.user.canPostSchedule())
    
    // Copy caption is available for every schedule except Pinterest.
    viewActionCopyCaption.isVisible = this.schedule !is SchedulePinterest
    
    viewActionMoveToGrid.isVisible = !(this.schedule is SchedulePinterest
            || this.schedule.isInstagram)
    
    // Edit and copy-first-comment are always hidden on schedule rows, even though bindActions
    // still attaches a first-comment listener.
    viewActionEdit.isVisible = false
    viewActionCopyFirstComment.isVisible = false
    
    viewTitle.text = this.formattedTitle()
    viewDescription.text = description
}

/**
 * Wires taps for a calendar event. Notes get a content tap plus delete and edit swipe actions.
 * Other events get a listener only when canViewDetails is true.
 */
fun DetailedEvent.DetailedCalendarEvent.bindActions(
        holder: View,
        learnMoreCallback: ((CalendarEvent) -> Unit)? = null,
        calendarNoteActionCallback: CalendarNoteActionCallback? = null
) {
    if (isNote) {
        val viewActions = holder.findViewById<View>(R.id.actions)
        val viewContent = holder.findViewById<View>(R.id.content)
        val viewSwiper = holder.findViewById<SwipeRevealLayout>(R.id.swiper)
        val viewActionDelete = viewActions.findViewById<TextView>(R.id.text_delete)
        val viewActionEdit = viewActions.findViewById<TextView>(R.id.text_edit)

        viewContent.setOnClickListener {
            calendarNoteActionCallback?.onViewNoteDetails(this)
        }
        viewActionDelete.setOnClickListener {
            // The revealed actions are closed before the callback runs, so the row is not left
            // open after the action.
            viewSwiper.close(true)
            // Delete receives a CalendarEvent built from this event plus its start time, while
            // edit receives only the two ids.
            calendarNoteActionCallback?.onDelete(toCalendarEvent(), eventStart)
        }
        viewActionEdit.setOnClickListener {
            viewSwiper.close(true)
            calendarNoteActionCallback?.onEdit(id, parentId)
        }
    } else {
        // Social events make the whole row clickable, Talsalio events only the learn more button;
        // any other event type gets no listener.
        if (canViewDetails) {
            // The learn_more button is looked up only when details may be viewed.
            val viewLearnMore = holder.findViewById<AppCompatButton>(R.id.learn_more)
            when {
                isSocial -> {
                    holder.setOnClickListener {
                        // The callback receives the result of fromDetails, not this detailed event
                        // itself.
                        learnMoreCallback?.invoke(this.fromDetails())
                    }
                }
                isTalsalio -> {
                    viewLearnMore.setOnClickListener {
                        learnMoreCallback?.invoke(this.fromDetails())
                    }
                }
            }
        }
    }
}

/**
 * Every field keeps its name in CalendarEvent.
 */
fun DetailedEvent.DetailedCalendarEvent.toCalendarEvent(): CalendarEvent =
        CalendarEvent(
                category = category,
                color = color,
                colorText = colorText,
                ctaTitle = ctaTitle,
                ctaUrl = ctaUrl,
                description = description,
                eventEnd = eventEnd,
                eventStart = eventStart,
                id = id,
                parentId = parentId,
                region = region,
                text = text,
                title = title,
                eventType = eventType,
                intervalAmount = intervalAmount
        )

/**
 * Wires taps for a scheduled post. A content tap opens details under a per-platform rule. Each
 * swipe action closes the row and passes the schedule to its matching callback.
 */
fun DetailedEvent.ScheduleEvent.bindActions(
        holder: View,
        callback: CalendarScheduleActionCallback? = null
) {
    val viewActions = holder.findViewById<View>(R.id.actions)
    val viewContent = holder.findViewById<View>(R.id.content)
    val viewSwiper = holder.findViewById<SwipeRevealLayout>(R.id.swiper)
    val viewActionCopyCaption = viewActions.findViewById<TextView>(R.id.text_copy_caption)
    val viewActionCopyFirstComment = viewActions.findViewById<TextView>(R.id.text_copy_schedule_comment)
    val viewActionDelete = viewActions.findViewById<TextView>(R.id.text_delete)
    val viewActionMoveToGrid = viewActions.findViewById<TextView>(R.id.text_move_to_grid)
    val viewActionUpload = viewActions.findViewById<TextView>(R.id.text_upload)

    viewContent.setOnClickListener {
        // A Pinterest schedule opens details only once isScheduled is true. Any other schedule
        // opens details unless it is Instagram, so tapping an Instagram row does nothing.
        when (schedule) {
            is SchedulePinterest -> {
                if (schedule.isScheduled) {
                    callback?.onViewScheduleDetails(schedule)
                }
            }
            else -> {
                if (!schedule.isInstagram) {
                    callback?.onViewScheduleDetails(schedule)
                }
            }
        }
    }
    // Listeners are attached even when bindUi has hidden the action, so visibility alone decides
    // whether a user can reach them.
    viewActionMoveToGrid.setOnClickListener {
        viewSwiper.close(true)
        callback?.onSendToGrid(schedule)
    }
    viewActionDelete.setOnClickListener {
        viewSwiper.close(true)
        callback?.onDelete(schedule)
    }
    viewActionUpload.setOnClickListener {
        viewSwiper.close(true)
        callback?.onPostNow(schedule)
    }
    viewActionCopyCaption.setOnClickListener {
        viewSwiper.close(true)
        callback?.onCopyCaption(schedule)
    }
    viewActionCopyFirstComment.setOnClickListener {
        viewSwiper.close(true)
        callback?.onCopyFirstComment(schedule)
    }
}

/**
 * Renders a Talsalio event with a fixed icon, a colored category hint and a visible learn more
 * button. The other media indicators are reset to gone, just as in the schedule rendering.
 */
private fun DetailedEvent.DetailedCalendarEvent.bindTalsalioEvent(holder: View) {
    val viewAutoPost = holder.findViewById<TextView>(R.id.autopost)
    val viewCategoryHint = holder.findViewById<View>(R.id.category_hint)
    val viewComments = holder.findViewById<TextView>(R.id.comments)
    val viewDescription = holder.findViewById<TextView>(R.id.description)
    val viewImage = holder.findViewById<AppCompatImageView>(R.id.image)
    val viewImageMultiIcon = holder.findViewById<AppCompatImageView>(R.id.image_multi_icon)
    val viewImageVideoIcon = holder.findViewById<AppCompatImageView>(R.id.image_video_icon)
    val viewImageReelIcon = holder.findViewById<AppCompatImageView>(R.id.image_reel_icon)
    val viewLearnMore = holder.findViewById<AppCompatButton>(R.id.learn_more)
    val viewLikes = holder.findViewById<TextView>(R.id.likes)
    val viewStory = holder.findViewById<AppCompatImageView>(R.id.story)
    val viewTitle = holder.findViewById<TextView>(R.id.title)

    viewLearnMore.gone()
    viewAutoPost.gone()
    viewImageMultiIcon.gone()
    viewImageVideoIcon.gone()
    viewImageReelIcon.gone()
    viewStory.gone()
    viewLikes.gone()
    viewComments.gone()
    viewCategoryHint.gone()

    viewImage.setImageResource(R.drawable.ic_icon_talsalio)
    // A missing color falls back to a black hint. A color string that cannot be parsed throws, as
    // in the plain branch.
    viewCategoryHint.background = color?.let {
        ColorDrawable(Color.parseColor(it))
    } ?: ColorDrawable(Color.BLACK)
    viewCategoryHint.visible()
    viewLearnMore.visible()
    // The title goes through handleTalsalio before display, and a null title clears the text.
    viewTitle.text = title?.handleTalsalio()
    viewDescription.text = description
}

/**
 * Renders a note with the note icon, a hint colored by the event color (black when none is set),
 * and the title and description. Unlike the other calendar renderings, it takes the event as a
 * parameter instead of being an extension.
 */
fun bindNoteEvent(event: DetailedEvent.DetailedCalendarEvent, holder: View) {
    val viewCategoryHint = holder.findViewById<View>(R.id.category_hint)
    val viewDescription = holder.findViewById<TextView>(R.id.description)
    val viewImage = holder.findViewById<AppCompatImageView>(R.id.image)
    val viewTitle = holder.findViewById<TextView>(R.id.title)
    val viewActions = holder.findViewById<View>(R.id.actions)
    val viewActionCopyCaption = viewActions.findViewById<TextView>(R.id.text_copy_caption)
    val viewActionCopyFirstComment = viewActions.findViewById<TextView>(R.id.text_copy_schedule_comment)
    val viewActionMoveToGrid = viewActions.findViewById<TextView>(R.id.text_move_to_grid)
    val viewActionUpload = viewActions.findViewById<TextView>(R.id.text_upload)

    viewImage.setImageResource(R.drawable.ic_note_24dp)
    viewCategoryHint.background = event.color?.let {
        ColorDrawable(Color.parseColor(it))
    } ?: ColorDrawable(Color.BLACK)
    viewCategoryHint.visible()
    viewTitle.text = event.title
    viewDescription.text = event.description

    // Only the schedule-specific swipe actions are hidden here. Delete and edit keep their current
    // visibility, and they are the two actions bindActions wires for notes.
    viewActionMoveToGrid.gone()
    viewActionUpload.gone()
    viewActionCopyCaption.gone()
    viewActionCopyFirstComment.gone()
}
