/*
 * Hosts the editor for a schedule's first comment, with a list of caption templates and live
 * counters for characters, mentions and hashtags. newIntent packs the Schedule as a Parcelable
 * extra, and onCreate reads it back to build the view model before wiring the views and observers.
 * Typed text flows into viewModel.commentText, and counts flow back into the labels. Choosing a
 * template inserts its content at the cursor. Save returns the view model's schedule only when
 * limitError is null, while back or the close button always returns a cancelled result.
 */
package am.planogr.planogram.schedulecommment.view

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityScheduleCommentBinding
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.schedulecommment.model.LimitError
import am.planogr.planogram.schedulecommment.viewmodel.ScheduleCommentViewModel
import am.planogr.planogram.schedulecommment.viewmodel.ScheduleCommentViewModelFactory
import am.planogr.planogram.utils.ViewUtils
import am.planogr.planogram.utils.extensions.afterTextChanged
import am.planogr.planogram.view.CustomTypefaceSpan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

class ScheduleCommentActivity : BaseToolbarActivity<ActivityScheduleCommentBinding>() {

    companion object {
        const val EXTRA_SCHEDULE = "extra_schedule"
        const val RESULT_UPDATED_SCHEDULE = "updated_schedule"

        @JvmStatic
        fun newIntent(context: Context, schedule: Schedule): Intent =
            Intent(context, ScheduleCommentActivity::class.java).also {
                // The Parcelable cast selects that putExtra overload, and onCreate reads the value
                // back under the same key.
                it.putExtra(EXTRA_SCHEDULE, schedule as Parcelable)
            }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityScheduleCommentBinding =
        ActivityScheduleCommentBinding::inflate

    private lateinit var viewModel: ScheduleCommentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showCloseButton()
        // This can be null when the launching intent lacks the extra; it is handed to the factory
        // unchecked.
        val schedule = intent.getParcelableExtra<Schedule>(EXTRA_SCHEDULE)
        // ViewModelProvider keeps the same view model across configuration changes, so comment
        // text and the selected template outlive recreation.
        viewModel = ViewModelProvider(this, ScheduleCommentViewModelFactory(schedule))
            .get(ScheduleCommentViewModel::class.java)
        // initializeView reads captionAdapter and commentText, so it must run after viewModel is
        // assigned.
        initializeView()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.apply {

            loading.observe(this@ScheduleCommentActivity, Observer { isLoading ->
                isLoading?.let {
                    // The progress bar and loadingViews are always shown opposite to each other; a
                    // null loading value changes neither.
                    ViewUtils.setVisible(isLoading, binding.progressBar)
                    ViewUtils.setVisible(!isLoading, binding.loadingViews)
                }
            })

            // Retry reloads the caption templates; the Snackbar is anchored to the template list.
            error.observe(this@ScheduleCommentActivity, Observer { exception ->
                Snackbar.make(
                    binding.listHashTags,
                    exception.toString(),
                    Snackbar.LENGTH_LONG
                ).setAction(R.string.retry) {
                    viewModel.loadCaptionTemplates()
                }.show()
            })

            characterCount.observe(this@ScheduleCommentActivity, Observer {
                // Each label is the localized prefix plus the count, for example "prefix -2",
                // coloured by getColorForValue.
                binding.textLabelCharacters.text =
                    getString(com.talsalio.ui.resources.R.string.caption_template_character_count) + " " + it
                binding.textLabelCharacters.setTextColor(getColorForValue(it))
            })

            mentionCount.observe(this@ScheduleCommentActivity, Observer {
                binding.textLabelMentions.text =
                    getString(com.talsalio.ui.resources.R.string.caption_template_mention_remaining) + " " + it
                binding.textLabelMentions.setTextColor(getColorForValue(it))
            })

            hashTagCount.observe(this@ScheduleCommentActivity, Observer {
                binding.textLabelHashtags.text =
                    getString(com.talsalio.ui.resources.R.string.caption_template_hashtag_remaining) + " " + it
                binding.textLabelHashtags.setTextColor(getColorForValue(it))
            })

            // A template already held by a retained view model was inserted before recreation.
            var retainedTemplate: Any? = selectedCaptionTemplate.value
            // Observing a LiveData that already holds a value replays it at once; the identity
            // check skips only that replayed object, and any later delivery clears the marker so
            // repeated picks still insert.
            selectedCaptionTemplate.observe(this@ScheduleCommentActivity, Observer { captionTemplate ->
                if (retainedTemplate != null && captionTemplate === retainedTemplate) {
                    retainedTemplate = null
                    return@Observer
                }
                retainedTemplate = null
                //appending caption template to is selected text cursor position
                captionTemplate?.content?.let {
                    // selectionStart and selectionEnd can be -1 with no selection, so both are
                    // clamped to 0. They can also be reversed: start 10 and end 4 replaces 4..10.
                    var cursorPosition = Math.max(binding.inputComment.selectionStart, 0)
                    var end = Math.max(binding.inputComment.selectionEnd, 0)
                    binding.inputComment.text?.replace(Math.min(cursorPosition, end), Math.max(cursorPosition, end), it, 0, it.length)
                    binding.inputComment.setText(binding.inputComment.text)
                    // The cursor lands after the inserted content, counted from the lower bound,
                    // so in the example above it lands at 4 plus the content length.
                    binding.inputComment.setSelection(Math.min(cursorPosition, end) + it.length)
                }
            })
        }
    }

    /**
     * Used to get color for view label depending on value
     * @param count
     */
    private fun getColorForValue(count: Int?): Int =
        when {
            // Only a negative count, such as -1, is shown in red; null and zero keep the normal
            // control color.
            count == null -> ContextCompat.getColor(this, com.talsalio.android.theme.R.color.color_control_normal)
            count >= 0 -> ContextCompat.getColor(this, com.talsalio.android.theme.R.color.color_control_normal)
            count < 0 -> ContextCompat.getColor(this, com.talsalio.android.theme.R.color.colorRed)
            else -> ContextCompat.getColor(this, com.talsalio.android.theme.R.color.color_control_normal)
        }


    private fun initializeView() {
        setToolbarTitle(R.string.instagram_first_comment)
        setToolbarTitleSize(14f)
        setToolbarElevation(4)
        binding.listHashTags.apply {
            layoutManager = LinearLayoutManager(this@ScheduleCommentActivity).apply {
                // Templates are laid out from the top of the list.
                stackFromEnd = false
            }
            adapter = viewModel.captionAdapter
            addItemDecoration(ListDividerItemDecoration(ContextCompat.getDrawable(this@ScheduleCommentActivity, R.drawable.divider), true, true))
        }
        // The text is restored before the afterTextChanged listener is attached, so this initial
        // fill is not written back to the view model.
        binding.inputComment.setText(viewModel.commentText.value)

        val typefaceSpan = CustomTypefaceSpan(FontHelper.instance.timesNewRomanItalic())
        val spannableCommentText = SpannableString(getString(R.string.enter_schedule_comment))
        // The italic span covers the whole hint string.
        spannableCommentText.setSpan(typefaceSpan, 0, spannableCommentText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.inputComment.hint = spannableCommentText

        binding.inputComment.afterTextChanged {
            // Every edit is pushed to the view model, which is the source the counters and the
            // save check rely on.
            viewModel.commentText.value = it
        }

        binding.buttonSave.setOnClickListener {
            // The limit state is read at tap time; null means no limit is exceeded.
            val limitError = viewModel.limitError.value
            if (limitError == null) {
                val resultIntent = Intent()
                // The result carries the view model's schedule, and callers read it under
                // RESULT_UPDATED_SCHEDULE.
                resultIntent.putExtra(RESULT_UPDATED_SCHEDULE, viewModel.schedule as Parcelable)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } else {
                // The message is picked per limit type, with the allowed maximum inserted; the
                // when covers all three types.
                val dialogText = when (limitError.type) {
                    LimitError.LimitType.HASH_TAGS -> getString(com.talsalio.android.schedule.details.R.string.schedule_error_hashtag, limitError.max)
                    LimitError.LimitType.CHARACTERS -> getString(com.talsalio.android.schedule.details.R.string.schedule_error_character_limit, limitError.max)
                    LimitError.LimitType.MENTIONS -> getString(com.talsalio.android.schedule.details.R.string.schedule_error_mention, limitError.max)
                }
                // The dialog only dismisses itself, so the activity stays open for further edits.
                showErrorDialog(getString(com.talsalio.android.schedule.details.R.string.ig_limit_exceeded), dialogText) { dialog, which -> dialog.dismiss() }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar close button goes through onBackPressed, so both paths cancel the same way.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The default back handling is replaced, so leaving this way always reports
        // RESULT_CANCELED and the caller receives no schedule.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
