/*
 * An Android screen that shows one scheduled Pinterest pin and lets the user edit, save or delete
 * it. The schedule id arrives in the launching intent, and a lazily built repository, shared by
 * every use case handed to the view model, reads that id. User actions become view-model calls,
 * and the activity redraws from the view model's observed state. Edits made in the inline overlay,
 * the date widget or the board-selection screen all come back through handleEdit. handleIntent
 * must run before anything first touches viewModel or repository, because the lazy repository
 * reads scheduleId only once, when it is built.
 */
package am.planogr.planogram.schedule.clean.view.pinterest.details

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.isVisible
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.R
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.dialog.PinterestPinViewDialog
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.schedule.clean.repository.pinterest.details.SchedulePinterestDetailsRepositoryImpl
import am.planogr.planogram.schedule.clean.usecases.details.CheckTokenUsecase
import am.planogr.planogram.schedule.clean.usecases.details.DeleteScheduleUsecase
import am.planogr.planogram.schedule.clean.usecases.details.GetScheduleAssetUsecase
import am.planogr.planogram.schedule.clean.usecases.details.GetScheduleDateUsecase
import am.planogr.planogram.schedule.clean.usecases.details.GetScheduleDescriptionUsecase
import am.planogr.planogram.schedule.clean.usecases.details.LoadScheduleUsecase
import am.planogr.planogram.schedule.clean.usecases.details.SaveScheduleUsecase
import am.planogr.planogram.schedule.clean.usecases.details.SetScheduleDateUsecase
import am.planogr.planogram.schedule.clean.usecases.details.SetScheduleDescriptionUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.GetSchedulePinterestBoardUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.GetSchedulePinterestErrorUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.GetSchedulePinterestSourceUrlUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.GetSchedulePinterestTitleUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.SetSchedulePinterestBoardUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.SetSchedulePinterestSourceUrlUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.SetSchedulePinterestTitleUsecase
import am.planogr.planogram.schedule.clean.view.details.AgnosticScheduleDetailActivity
import am.planogr.planogram.schedule.clean.view.details.LimitType
import am.planogr.planogram.schedule.clean.view.details.ScheduleDetailViewState
import am.planogr.planogram.schedule.clean.view.details.loadInto
import am.planogr.planogram.schedule.clean.view.pinterest.boards.PinterestBoardSelectionActivity
import am.planogr.planogram.utils.RoundedCornersTransformation
import am.planogr.planogram.utils.extensions.OnImageLoadCallback
import am.planogr.planogram.utils.extensions.applyTypographyChangesToHint
import am.planogr.planogram.utils.extensions.enableDynamicMaxLines
import am.planogr.planogram.utils.extensions.interceptTouchesWhenVisible
import am.planogr.planogram.utils.extensions.separateViewsInGroup
import am.planogr.planogram.utils.extensions.onImageLoadCallback
import am.planogr.planogram.utils.extensions.showErrorDialog
import am.planogr.planogram.databinding.ActivityPinterestSchedulingBinding
import am.planogr.planogram.view.scheduling.EditFieldOverlayLifecycleObserver
import am.planogr.planogram.view.scheduling.EditResult
import am.planogr.planogram.view.scheduling.of

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.talsalio.ui.px
import com.talsalio.ui.underline

import java.util.Date

class SchedulePinterestDetailActivity :
    AgnosticScheduleDetailActivity<ActivityPinterestSchedulingBinding>() {

    /**
     * newIntent stores the id under the "schedule" key, and handleIntent reads it back from that
     * same key, so the two keys must stay equal.
     */
    companion object Factory {

        @JvmStatic
        fun newIntent(context: Context, id: String): Intent {
            val intent = Intent(context, SchedulePinterestDetailActivity::class.java)
            intent.putExtra("schedule", id)

            return intent
        }

        /**
         * Request code for the board-selection screen. onActivityResult acts on a result only when
         * its code matches this value.
         */
        const val REQUEST_BOARD_SELECTION = 1892
    }

    override val bindingInflater: (LayoutInflater) -> ActivityPinterestSchedulingBinding =
        ActivityPinterestSchedulingBinding::inflate
    override val menuResourceId: Int = R.menu.menu_pinterest_schedule

    private var popup: PopupWindow? = null
    /**
     * Built on first access, not at construction, so it picks up the scheduleId set by
     * handleIntent. The safe cast yields null when the active account is not a PinterestAccount.
     */
    private val repository: SchedulePinterestDetailsRepositoryImpl by lazy {
        SchedulePinterestDetailsRepositoryImpl(
            this,
            SocialAccountManager.getActiveAccount()._1 as? PinterestAccount?,
            scheduleId
        )
    }
    /**
     * ViewModelProvider returns the instance already scoped to this activity when one exists, so
     * the factory lambda runs only when none does. All seventeen use cases wrap the same
     * repository instance, so they read and write one shared schedule.
     */
    private val viewModel: SchedulePinterestDetailViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                SchedulePinterestDetailViewModel.Factory.create(
                    LoadScheduleUsecase(repository),
                    GetScheduleAssetUsecase(repository),
                    GetScheduleDescriptionUsecase(repository),
                    SetScheduleDescriptionUsecase(repository),
                    GetScheduleDateUsecase(repository),
                    SetScheduleDateUsecase(repository),
                    GetSchedulePinterestTitleUsecase(repository),
                    SetSchedulePinterestTitleUsecase(repository),
                    GetSchedulePinterestSourceUrlUsecase(repository),
                    SetSchedulePinterestSourceUrlUsecase(repository),
                    GetSchedulePinterestBoardUsecase(repository),
                    SetSchedulePinterestBoardUsecase(repository),
                    GetSchedulePinterestErrorUsecase(repository),
                    SaveScheduleUsecase(repository),
                    DeleteScheduleUsecase(repository),
                    CheckTokenUsecase(repository),
                    IsVideo(repository)
                )
            }
        ).get(SchedulePinterestDetailViewModel::class.java)
    }
    /**
     * The callback detaches itself after the first success or error, so later loads into the same
     * view do not call it again. Only a successful load attaches the preview click, so an image
     * that failed to load cannot be previewed.
     */
    private val imageLoadCb = object : OnImageLoadCallback {
        override fun onSuccess() {
            binding.progress.gone()
            binding.image.onImageLoadCallback = null
            binding.image.setOnClickListener { viewModel.previewRequested() }
        }

        override fun onError() {
            binding.progress.gone()
            binding.image.onImageLoadCallback = null
        }
    }

    /**
     * handleIntent comes first so that scheduleId is set before observe() first reads viewModel
     * and thereby builds the repository. updateState is called last, after the observer is
     * attached, so the first state it produces reaches the observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleIntent()

        binding.inputScheduleTitle.underline()
        binding.inputScheduleTitle.applyTypographyChangesToHint(
            FontHelper.instance.timesNewRomanItalic(),
            ContextCompat.getColor(binding.inputScheduleTitle.context, R.color.detail_attribute_hint)
        )
        binding.inputScheduleDescription.underline()
        binding.inputScheduleDescription.applyTypographyChangesToHint(
            FontHelper.instance.timesNewRomanItalic(),
            ContextCompat.getColor(
                binding.inputScheduleDescription.context,
                R.color.detail_attribute_hint
            )
        )
        binding.inputScheduleDescription.enableDynamicMaxLines()
        binding.overlayTint.interceptTouchesWhenVisible(true)

        setupActions()
        observe()
        viewModel.updateState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // While the overlay is open, Home acts as cancel and does not leave the screen.
                // Save is re-enabled here because handleEditRequest disabled it when the overlay
                // opened.
                if (binding.editFieldOverlay.isVisible) {
                    binding.editFieldOverlay.cancelEdit()
                    enableSave()
                } else this.finish()

                true
            }

            R.id.item_delete -> {
                viewModel.confirmDelete()
                true
            }

            R.id.item_ok -> {
                // This only asks the overlay to save. The edited value comes back through
                // onEditedContent, or through onLimitNotMet when validation fails.
                binding.editFieldOverlay.saveRequested()
                true
            }

            else -> false
        }
    }

    override fun setupActions() {
        binding.inputScheduleTitle.setOnClickListener { viewModel.titleEditRequested() }
        binding.inputScheduleDescription.setOnClickListener { viewModel.descriptionEditRequested() }

        binding.pinUrl.onActionSelected = { viewModel.sourceUrlEditRequested() }
        binding.pinBoard.onActionSelected = { viewModel.boardEditRequested() }

        binding.editFieldOverlay.apply {
            // Starting an edit swaps Delete for OK and shows the tint. Both cancel and success
            // swap them back.
            onEditStarted = { toggleOverflow(true) }
            onEditCancelled = {
                toggleOverflow(false)
                viewModel.cancel()
            }
            onEditedContent = {
                toggleOverflow(false)
                handleEdit(it)
            }
            // Only an invalid URL gets feedback, as a toast. Any other unmet limit is silently
            // ignored, and the overlay stays as it is.
            onLimitNotMet = { limitType ->
                when (limitType) {
                    is LimitType.ValidUrl -> {
                        Toast.makeText(this@SchedulePinterestDetailActivity, "Entered pin url is not valid", Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
        EditFieldOverlayLifecycleObserver.registerLifecycle(lifecycle)
        binding.schedule.apply {
            onScheduleRequest = { viewModel.scheduleDateEditRequested() }
            // Removing the date skips the overlay and sends the result straight to the view model.
            onScheduleRemoved = { handleEdit(it) }
        }
        binding.buttonSave.setOnClickListener { viewModel.save() }
        binding.rootView.separateViewsInGroup(binding.toolbarActions)
    }

    override fun observe() {
        viewModel.state
            .observe(
                this,
                Observer { state ->
                    state ?: return@Observer

                    // Exactly one branch runs per emission, in a fixed order: loading, then action
                    // request, then text error, then typed error, then edit request, then result.
                    // For example, a state carrying both an errorMessage and an editRequest shows
                    // only the error dialog. Save is re-enabled and the progress hidden only in
                    // the final branch, when nothing else is pending.
                    if (state.loading) showLoadingDialog()
                    else if (state.actionRequest != ScheduleDetailViewState.ActionRequest.None) handleActionRequest(
                        state.actionRequest
                    )
                    else if (state.errorMessage != null) handleError(
                        state.errorMessage
                    )
                    else if (state.error != null) handleError(state.error)
                    else if (state.editRequest != ScheduleDetailViewState.UpdateRequest.None) handleEditRequest(
                        state.editRequest
                    )
                    else if (state.result != ScheduleDetailViewState.Result.None) handleResult(state.result)
                    else {
                        enableSave()
                        hideProgress()

                        // updatedContent limits which views get rebound. Only All refreshes the
                        // video icon, so a change to isVideo under any other trigger is not shown.
                        when (state.updatedContent) {
                            ScheduleDetailViewState.UpdateTrigger.All -> {
                                bindImage(state.image)
                                bindTitle(state.title)
                                bindCaption(state.description)
                                bindScheduledDate(state.scheduleDate)
                                bindUrl(state.url)
                                bindBoard(state.board)
                                bindVideoIcon(state.isVideo)
                            }

                            ScheduleDetailViewState.UpdateTrigger.Title -> bindTitle(state.title)
                            ScheduleDetailViewState.UpdateTrigger.None -> { }
                            ScheduleDetailViewState.UpdateTrigger.Description -> bindCaption(state.description)
                            ScheduleDetailViewState.UpdateTrigger.ScheduleDate -> bindScheduledDate(state.scheduleDate)
                            ScheduleDetailViewState.UpdateTrigger.Image -> bindImage(state.image)
                            ScheduleDetailViewState.UpdateTrigger.Url -> bindUrl(state.url)
                            ScheduleDetailViewState.UpdateTrigger.Board -> bindBoard(state.board)
                        }
                    }
                }
            )
    }

    /**
     * Uses GONE rather than INVISIBLE, so the icon takes no layout space when the asset is not a
     * video.
     */
    private fun bindVideoIcon(isVideo: Boolean) {
        binding.iconScheduleDetailVideo.visibility = if (isVideo) View.VISIBLE else View.GONE
    }


    private fun handleError(error: String) {
        showErrorDialog(message = error)
    }

    /**
     * Skipping setText when the text is unchanged avoids rewriting the field, and resetting its
     * cursor, on every state emission.
     */
    override fun bindCaption(caption: String?) {
        // The comparison is against the view's current text.
        if (binding.inputScheduleDescription.text.toString() != caption) binding.inputScheduleDescription.setText(
            caption
        )
    }

    /**
     * A board request opens a separate screen, and a date request opens the date picker, which
     * falls back to recommendedPostTime when the state carries no date. Every other request opens
     * the inline overlay with Save disabled until the edit ends.
     */
    override fun handleEditRequest(editRequest: ScheduleDetailViewState.UpdateRequest) {
        if (editRequest is ScheduleDetailViewState.UpdateRequest.Board) selectBoard(editRequest.c)
        else if (editRequest is ScheduleDetailViewState.UpdateRequest.ScheduleDate) showDatePicker(
            editRequest.c
                ?: recommendedPostTime
        )
        else {
            disableSave()

            binding.editFieldOverlay.showFor(editRequest)
        }
    }

    /**
     * An auto-post failure shows the inline hint and no dialog. Any other error shows a dialog
     * built from the Int array in the tuple's second slot.
     */
    override fun handleError(error: Tuple2<out Throwable?, Array<Int>>) {

        if (error._1 is AutoPostFailureException) {
            binding.autopostFailHint.visible()
        } else {
            showErrorDialog(errors = error._2)
        }
    }

    /**
     * Every edit path ends here: the overlay, the date widget and the board-selection result.
     */
    override fun handleEdit(editResult: EditResult) {
        viewModel.handleEdit(editResult)
    }

    /**
     * A preview with a video pin opens a dialog. A non-video pin opens a popup, kept so that Back
     * can dismiss it. A null pin matches neither branch and shows nothing.
     */
    override fun handleActionRequest(request: ScheduleDetailViewState.ActionRequest) {
        when {
            request == ScheduleDetailViewState.ActionRequest.Save -> showUpdatingDialog()
            request == ScheduleDetailViewState.ActionRequest.ConfirmDelete -> confirmDelete(
                { viewModel.delete() },
                { viewModel.cancel() })
            request == ScheduleDetailViewState.ActionRequest.Delete -> showDeletingDialog()
            request is ScheduleDetailViewState.ActionRequest.PreviewRequest -> {
                if (request.pin?.isVideo == true) {
                    val dialog = PinterestPinViewDialog(request.pin, this)
                    dialog.show()
                } else if (request.pin?.isVideo == false) {
                    popup = of(binding.rootView, request.asset)
                }
            }
            else -> {}
        }
    }

    /**
     * Both results end the screen and pass along the value carried in the result's updated field.
     * Any other result does nothing.
     */
    override fun handleResult(result: ScheduleDetailViewState.Result) {
        if (result is ScheduleDetailViewState.Result.Save) finishSuccessfully(result.updated)
        else if (result is ScheduleDetailViewState.Result.Delete) finishDeletionSuccessfully(result.updated)
    }

    override fun enableSave() {
        binding.buttonSave.text = getString(R.string.save)
        binding.buttonSave.isEnabled = true
    }

    /**
     * The label is cleared, not only disabled, while an edit is in progress.
     */
    override fun disableSave() {
        binding.buttonSave.text = ""
        binding.buttonSave.isEnabled = false
    }

    /**
     * Uses the same unchanged-text check as bindCaption.
     */
    private fun bindTitle(text: String?) {
        if (binding.inputScheduleTitle.text.toString() != text) binding.inputScheduleTitle.setText(
            text
        )
    }

    /**
     * The spinner is shown and the callback attached before loading. With a null asset, loadInto
     * is not called, so the spinner stays visible and the callback stays attached.
     */
    private fun bindImage(asset: ScheduleAsset?) {
        binding.progress.visible()
        binding.image.onImageLoadCallback = imageLoadCb

        (asset)?.loadInto(
            binding.image, RoundedCornersTransformation(
                5.px, 0f, RoundedCornersTransformation.CornerType.ALL
            )
        )
    }

    private fun bindUrl(url: String?) {
        // The URL is handed straight to the view. A null value is passed through unchanged.
        binding.pinUrl.url = url
    }

    private fun bindBoard(board: PinterestBoard?) {
        // A null board, or a board with no name, passes null to the view.
        binding.pinBoard.boardName = board?.name
    }

    private fun bindScheduledDate(date: Date?) {
        binding.schedule.date = date
    }

    /**
     * Uses the menu from the base class and expects both items to exist in the inflated menu. If
     * either is missing, findItem returns null and the call fails.
     */
    private fun toggleOverflow(showOk: Boolean) {
        menu.findItem(R.id.item_delete).isVisible = !showOk
        menu.findItem(R.id.item_ok).isVisible = showOk
        if (showOk) binding.overlayTint.visible()
        else binding.overlayTint.gone()
    }

    /**
     * When the intent, its extras or the "schedule" string is missing, scheduleId keeps whatever
     * value it already had.
     */
    private fun handleIntent() {
        intent?.let {
            it.extras?.let { bundle ->
                (bundle.getString("schedule"))?.let { id ->
                    this@SchedulePinterestDetailActivity.scheduleId = id
                }
            }
        }
    }

    /**
     * The current board id, possibly null, is sent under "board_id". The chosen board comes back
     * in onActivityResult.
     */
    private fun selectBoard(boardId: String?) {
        val intent = Intent(this, PinterestBoardSelectionActivity::class.java)
        intent.putExtra("board_id", boardId)
        startActivityForResult(intent, REQUEST_BOARD_SELECTION)
    }

    /**
     * Cancelled results, results for other request codes and results without a PinterestBoard
     * under "board_selection_result" are all ignored. A valid pick is wrapped with a fresh Board
     * request so that the view model treats it like any other board edit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BOARD_SELECTION) {
            data?.extras?.getParcelable<PinterestBoard>("board_selection_result")?.let {
                handleEdit(EditResult(ScheduleDetailViewState.UpdateRequest.Board(), it))
            }
        }
    }

    /**
     * Back first closes an open preview popup and clears the reference. Only a second press
     * reaches the default handling.
     */
    override fun onBackPressed() {
        if (popup != null) {
            popup!!.dismiss()
            popup = null
        } else {
            super.onBackPressed()
        }
    }
}
