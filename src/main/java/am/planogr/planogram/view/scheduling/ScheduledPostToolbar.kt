/*
 * Toolbar row that shows whether a post has a schedule date and lets the user request or remove
 * it. Setting date calls updateAction, which refreshes the label and formatted date and rewires
 * the row click and switch listeners. With a date, the switch shows checked and any touch removes
 * the schedule through onScheduleRemoved. Without one, flipping the switch or clicking the row
 * asks the owner for a date through onScheduleRequest.
 */
package am.planogr.planogram.view.scheduling

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.setCheckedQuietly
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R
import am.planogr.planogram.databinding.SchedulePostToolbarBinding
import am.planogr.planogram.schedule.clean.view.details.ScheduleDetailViewState

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScheduledPostToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyle: Int = 0)
  : DetailActionsToolbar(context, attrs, defStyle) {

  var date: Date? = null
    set(value) {
      field = value
      updateAction()
    }

  var onScheduleRequest: ((Date?) -> Unit)? = null
  var onScheduleRemoved: ((EditResult) -> Unit)? = null

  /**
   * Uses a 12-hour clock with an AM/PM marker, in the device's default locale.
   */
  private val dateFormatter = SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault())
  private val binding: SchedulePostToolbarBinding

  init {
    val inflater = LayoutInflater.from(context)
    binding = DataBindingUtil.inflate(inflater, R.layout.schedule_post_toolbar, this, true)
    // The layout editor preview gets a blank label and an unchecked switch.
    if (isInEditMode) {
      binding.scheduleLabel.text = ""
      binding.switchSchedule.isChecked = false
    }
  }

  override fun updateAction() {
    updateLabels(date)
    updateListeners(date)
  }

  private fun updateLabels(date: Date?) {
    if (date != null) {
      binding.scheduleLabel.setText(R.string.schedule_at)
      binding.scheduledDate.apply {
        text = dateFormatter.format(date)
        visible()
      }
    } else {
      binding.scheduleLabel.setText(R.string.schedule)
      binding.scheduledDate.gone()
    }
  }

  private fun updateListeners(date: Date?) {

    handleSwitchTouches(date != null)

    handleCellTouches()
  }

  private fun handleCellTouches() {
    // A row click passes the current date, which may be null, to the owner.
    setOnClickListener { if (it != binding.switchSchedule) onScheduleRequest?.invoke(date) }
  }

  private fun handleSwitchTouches(dateSet: Boolean) {
    if (dateSet) {
      binding.switchSchedule.isClickable = true
      // The switch is checked before the listener below is installed, so this change is not
      // handled by it.
      binding.switchSchedule.setCheckedQuietly(true)
      // Each touch is consumed and unchecks the switch, which fires the checked-change listener;
      // returning true skips the default toggle.
      binding.switchSchedule.setOnTouchListener { _, _ ->
        binding.switchSchedule.isChecked = false
        true
      }
      binding.switchSchedule.setOnCheckedChangeListener { _, _ ->
        setOnClickListener(null)
        binding.switchSchedule.setOnCheckedChangeListener(null)
        date = null
        // An empty ScheduleDate request tells the owner that the schedule was removed.
        onScheduleRemoved?.invoke(EditResult(ScheduleDetailViewState.UpdateRequest.ScheduleDate()))
      }
    } else {
      // Clears the old listener first so that unchecking does not fire it.
      binding.switchSchedule.setOnCheckedChangeListener(null)
      binding.switchSchedule.isChecked = false
      binding.switchSchedule.setOnTouchListener(null)
      binding.switchSchedule.setOnCheckedChangeListener { _, _ ->
        onScheduleRequest?.invoke(date)
        binding.switchSchedule.setOnCheckedChangeListener(null)
        binding.switchSchedule.isChecked = false
        handleSwitchTouches(date != null)
      }
    }
  }
}
