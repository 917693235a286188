/*
 * Provides a base for schedule detail screens. The companion picks which concrete detail activity
 * an intent opens, and subclasses supply the abstract handlers for edits, results, errors and
 * actions. This class adds shared helpers for the toolbar, menu, date picker, progress and confirm
 * dialogs, dividers between action rows, and finishing. A date chosen or cancelled in the picker
 * flows back into handleEdit as a ScheduleDate edit. Both finishing methods hide progress, set an
 * OK result and send a package-scoped broadcast carrying the schedule before closing the screen.
 */
package am.planogr.planogram.schedule.clean.view.details

import am.planogr.corelib.extensions.ViewExtensions
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.startOfDay
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Draft
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.schedule.clean.view.details.ScheduleDetailViewState.ActionRequest
import am.planogr.planogram.schedule.clean.view.details.ScheduleDetailViewState.Result
import am.planogr.planogram.schedule.clean.view.details.ScheduleDetailViewState.UpdateRequest
import am.planogr.planogram.schedule.clean.view.pinterest.details.SchedulePinterestDetailActivity
import am.planogr.planogram.schedule.mvp.view.ScheduleDetailActivity
import am.planogr.planogram.utils.extensions.showSafely
import am.planogr.planogram.view.TextDrawable
import am.planogr.planogram.view.bottomsheets.DateSelectionResult
import am.planogr.planogram.view.bottomsheets.DateTimeBottomSheetSelector
import am.planogr.planogram.view.scheduling.EditResult
import com.talsalio.ui.px
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import java.util.Date

abstract class AgnosticScheduleDetailActivity<VB : ViewBinding> : BaseToolbarActivity<VB>() {

    /**
     * Assigned, together with deleteButton, only in onCreateOptionsMenu and only when
     * menuResourceId is positive; reading either before that throws the lateinit error.
     */
    lateinit var menu: Menu
    /**
     * Never assigned in this class, so a subclass must set it before any read.
     */
    lateinit var scheduleId: String
    lateinit var deleteButton: MenuItem

    companion object Factory {

        /**
         * Used as the broadcast actions by finishSuccessfully and finishDeletionSuccessfully.
         */
        const val ACTION_SCHEDULE_UPDATED = "action_post_updated"
        const val ACTION_SCHEDULE_DELETED = "schedule_deleted"

        const val EXTRA_SCHEDULE = "schedule"
        const val EXTRA_DELETED_SCHEDULE = "deleted_schedule"
        const val ACTION_POST_SCHEDULE_EXTRA = "action_post_schedule_extra"

        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context?,
            schedule: Schedule,
            stories: Boolean = false,
            draft: Draft? = null
        ): Intent {
            // Pinterest schedules open their own detail screen from the id alone, so the stories
            // and draft arguments only reach the ScheduleDetailActivity branch.
            return when (schedule) {
                is SchedulePinterest -> {
                    // Unlike the other branch, this one needs a non-null context and throws when
                    // it is null.
                    SchedulePinterestDetailActivity.newIntent(context!!, schedule.id)
                }
                else -> ScheduleDetailActivity.newIntent(context, schedule.id, draft, stories)
            }
        }

    }

    private fun getDatePickerSheet(initialDate: Date?): DateTimeBottomSheetSelector {
        // The quick-schedule server setting switches the picker's suggestions on or off.
        val useQuickSchedule = SharedPreferencesManager
            .getInstance().serverSettings.isQuickScheduleMobileEnabled
        // A null date falls back to now, and the minimum is the start of today rather than the
        // current moment.
        val datePickerSheet = DateTimeBottomSheetSelector.newInstance(
            initialDate = initialDate ?: now,
            minDate = now.startOfDay(),
            suggestionsEnabled = useQuickSchedule
        )
        datePickerSheet.headerTitle = "Schedule"
        datePickerSheet.visibilityCallback = object :
            DateTimeBottomSheetSelector.OnDatePickerVisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                Log.d("sheet", visible.toString())
            }

        }
        datePickerSheet.selectionCallback =
            object : DateTimeBottomSheetSelector.OnDateSelectionListener {
                override fun onDateSelection(result: DateSelectionResult) {
                    // Wraps the chosen date as a ScheduleDate edit so subclasses handle it like
                    // any other field change.
                    handleEdit(
                        EditResult(
                            request = UpdateRequest.ScheduleDate(),
                            content = result.date
                        )
                    )
                }

                // A cancel arrives as a ScheduleDate edit with a null value, so handleEdit must
                // accept a null content.
                override fun onCancel() {
                    handleEdit(
                        EditResult(
                            request = UpdateRequest.ScheduleDate(),
                            content = null
                        )
                    )
                }

            }
        return datePickerSheet
    }

    /**
     * Recomputed on every read as the current time plus six minutes; a read at 10:00 gives 10:06.
     */
    val recommendedPostTime: Date
        get() {
            return Calendar.getInstance().apply {
                time = Date()
                add(Calendar.MINUTE, 6)
            }.time
        }

    /**
     * The -1 default means no menu; a subclass overrides it with a positive menu resource to get
     * one.
     */
    open val menuResourceId: Int = -1

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The leading spaces pad the cancel label inside the drawable.
        val leftDrawable = TextDrawable("   ${getString(R.string.cancel)}")
            .apply {
                bold = true
                textColor = ContextCompat.getColor(
                    this@AgnosticScheduleDetailActivity,
                    com.talsalio.android.theme.R.color.color_on_surface
                )
            }

        setToolbarLeftIcon(leftDrawable)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A non-positive resource returns false, so no menu is shown and menu and deleteButton
        // stay unassigned.
        if (menuResourceId > 0) {
            menuInflater.inflate(menuResourceId, menu)
            // Expects the inflated resource to contain an item_delete entry.
            deleteButton = menu.findItem(R.id.item_delete)
            handleMenuItemVisibility(menu)
            this.menu = menu
            return true
        }
        return false
    }

    fun handleMenuItemVisibility(menu: Menu) {
    }

    abstract fun handleActionRequest(request: ActionRequest)

    abstract fun handleResult(result: Result)

    abstract fun handleEdit(editResult: EditResult)

    abstract fun handleEditRequest(editRequest: UpdateRequest)

    abstract fun enableSave()

    abstract fun disableSave()

    abstract fun handleError(error: Tuple2<out Throwable?, Array<Int>>)

    abstract fun bindCaption(caption: String?)

    /**
     * Neither observe nor setupActions is called in this class; subclasses decide when to run
     * them.
     */
    abstract fun observe()

    abstract fun setupActions()

    /**
     * For n referenced views this adds n-1 dividers between neighbours plus one at the top of the
     * first and one at the bottom of the last. For example, ids [a, b, c] give dividers for a–b,
     * b–c, the top of a and the bottom of c. An empty group makes first() throw.
     */
    fun separateActionToolbars(root: ConstraintLayout, group: Group) {
        for (i in 0 until group.referencedIds.lastIndex) {
            constrainDivider(
                root,
                createDivider(this),
                group.referencedIds[i],
                group.referencedIds[i + 1]
            )
        }
        constrainDivider(root, createDivider(this), group.referencedIds.first(), null)
        constrainDivider(root, createDivider(this), null, group.referencedIds.last())
    }

    private fun constrainDivider(
        root: ConstraintLayout,
        divider: View,
        top: Int?,
        bottom: Int?
    ) {
        // Index 0 puts the divider first in drawing order, so it sits beneath the existing
        // children.
        root.addView(divider, 0)

        val set = ConstraintSet()
        // Cloning copies the current constraints of every child, so applyTo keeps them while
        // adding the divider's.
        set.clone(root)
        set.constrainWidth(divider.id, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(divider.id, 1.px)

        // With both top and bottom set, the 1px-tall divider is centred in the span from one
        // view's top to the next view's bottom. With only one set, it pins to that edge.
        top?.let {
            set.connect(divider.id, ConstraintSet.TOP, it, ConstraintSet.TOP)
        }

        bottom?.let {
            set.connect(divider.id, ConstraintSet.BOTTOM, it, ConstraintSet.BOTTOM)
        }

        set.connect(divider.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(divider.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        set.applyTo(root)
    }

    private fun createDivider(context: Context): View {
        return View(context).apply {
            // ConstraintSet addresses views by id, so each divider needs a unique generated one
            // before it is constrained.
            id = ViewExtensions.JvmAccess.generateViewIdCompat()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            background = ColorDrawable(
                ContextCompat.getColor(
                    this@AgnosticScheduleDetailActivity,
                    com.talsalio.android.theme.R.color.dividerGrey
                )
            )
        }
    }

    fun showDatePicker(initialDate: Date?) {
        // A null date becomes the recommended time, so the sheet's own fallback to now is not
        // reached from here.
        val picker = getDatePickerSheet(initialDate ?: recommendedPostTime)
        picker.apply {
            if (showing) {
                dismiss()
            }
        }
        picker.showSafely(supportFragmentManager, "date_picker")
    }

    fun showUpdatingDialog() {
        showBlockingProgressDialog(R.string.updating)
    }

    fun showLoadingDialog() {
        showBlockingProgressDialog(R.string.loading)
    }

    /**
     * Hides any progress dialog first so it does not cover the confirmation. The dialog cannot be
     * dismissed by back or an outside tap, so one of the two buttons always runs. It is shown
     * here, and the builder is returned only for further use.
     */
    fun confirmDelete(
        ok: () -> Unit,
        cancel: () -> Unit
    ): MaterialAlertDialogBuilder {
        val builder = MaterialAlertDialogBuilder(this@AgnosticScheduleDetailActivity)
        builder.setTitle(R.string.delete_warning)
        builder.setMessage(R.string.delete_confirmation)
        builder.setPositiveButton(R.string.yes) { _, _ -> ok() }
        builder.setNegativeButton(R.string.no) { dialog, _ -> cancel(); dialog.dismiss() }
        builder.setCancelable(false)

        hideProgress()
        builder.create().show()

        return builder
    }

    fun showDeletingDialog() {
        showBlockingProgressDialog(R.string.deleting)
    }

    /**
     * The same intent serves as the activity result for the caller and as a broadcast restricted
     * to this app's package.
     */
    fun finishSuccessfully(schedule: Schedule?) {
        hideProgress()
        val intent = Intent(ACTION_SCHEDULE_UPDATED)
        // The cast selects the Parcelable overload of putExtra; a null schedule passes through as
        // a null extra.
        intent.putExtra(ACTION_POST_SCHEDULE_EXTRA, schedule as Parcelable?)
        setResult(RESULT_OK, intent)
        intent.setPackage(packageName)
        sendBroadcast(intent)
        finish()
    }

    /**
     * Mirrors finishSuccessfully but uses the deletion action and EXTRA_DELETED_SCHEDULE key, so
     * receivers can tell the two outcomes apart.
     */
    fun finishDeletionSuccessfully(schedule: Schedule?) {
        hideProgress()
        val intent = Intent(ACTION_SCHEDULE_DELETED)
        intent.putExtra(EXTRA_DELETED_SCHEDULE, schedule as Parcelable?)
        setResult(RESULT_OK, intent)
        intent.setPackage(packageName)
        sendBroadcast(intent)
        finish()
    }
}
