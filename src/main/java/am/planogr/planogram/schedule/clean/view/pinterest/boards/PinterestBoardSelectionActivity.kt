/*
 * Lets the user pick or create a board and returns the choice to the caller through a result
 * intent. onCreate reads the current board id from the extras, wires the list and the create
 * button, starts observing the view model's state and only then asks it to load. Each emitted
 * state is handled by exactly one branch, in a fixed priority order. Results drive the flow: a
 * creation triggers a reload, a selection finishes the screen, and a load fills the list. The
 * repository, view model and adapter are lazy and are built on first access.
 */
package am.planogr.planogram.schedule.clean.view.pinterest.boards

import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.operators.Tuple2
import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.databinding.ActivityPinterestBoardSelectionBinding
import am.planogr.planogram.databinding.AlertDialogCreateBoardBinding
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.schedule.clean.repository.pinterest.boards.PinterestBoardRepositoryImpl
import am.planogr.planogram.schedule.clean.usecases.pinterest.boards.AddPinterestBoardUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.boards.CheckTokenUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.boards.LoadPinterestBoardsUsecase
import am.planogr.planogram.schedule.clean.view.pinterest.boards.PinterestBoardsViewState.ActionRequest
import am.planogr.planogram.schedule.clean.view.pinterest.boards.PinterestBoardsViewState.Result
import am.planogr.planogram.schedule.clean.view.pinterest.boards.PinterestBoardsViewState.UpdateRequest
import am.planogr.planogram.utils.extensions.negotiateDeviceNightMode
import am.planogr.planogram.utils.extensions.showErrorDialog
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.requestFocusWithIme

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Activity that is shown to the user to select a Pinterest board.
 */
class PinterestBoardSelectionActivity : BaseToolbarActivity<ActivityPinterestBoardSelectionBinding>() {

    /**
     * EXTRA_BOARD_ID is read from the incoming intent, and BOARD_RESULT carries the chosen board
     * in the result intent.
     */
    companion object {
        const val EXTRA_BOARD_ID = "board_id"
        const val BOARD_RESULT = "board_selection_result"
    }

    override val bindingInflater: (LayoutInflater) -> ActivityPinterestBoardSelectionBinding =
        ActivityPinterestBoardSelectionBinding::inflate

    /**
     * The safe cast gives null when the active account is not a PinterestAccount, and the
     * repository is built with that null.
     */
    private val repository: PinterestBoardRepositoryImpl by lazy {
        PinterestBoardRepositoryImpl(this, SocialAccountManager.getActiveAccount()._1 as? PinterestAccount)
    }

    /**
     * The provider keeps one instance per activity scope, so the factory lambda runs only when
     * none exists yet, and it builds all three use cases on the same repository.
     */
    private val vm: PinterestBoardSelectionViewModel by lazy {
        ViewModelProvider(
            this, BaseViewModelFactory {
                PinterestBoardSelectionViewModel.Factory.create(
                    CheckTokenUsecase(repository),
                    LoadPinterestBoardsUsecase(repository),
                    AddPinterestBoardUsecase(repository)
                )
            }
        ).get(PinterestBoardSelectionViewModel::class.java)
    }

    /**
     * onCreateViewHolder copies onBoardSelected into each new holder, so the handler must be set
     * here, before the list creates any rows.
     */
    private val adapter: BoardAdapter by lazy {
        BoardAdapter().apply {
            onBoardSelected = { vm.selectBoard(it) }
        }
    }

    /**
     * May be null; it is sent both with the first load and with the reload that follows a board
     * creation.
     */
    private var currentBoardId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        negotiateDeviceNightMode()

        setToolbarLeftIcon(com.talsalio.ui.resources.R.drawable.ic_close_black_24dp)
        setToolbarTitle(R.string.pinterest_boards_toolbar_title)

        // get board chosen as current
        currentBoardId = intent?.extras?.getString(EXTRA_BOARD_ID)

        setupActions()
        observe()

        // Starts the first load; the observer registered just above receives the resulting states.
        vm.updateState(currentBoardId)
    }

    private fun setupActions() {
        binding.boardsList.run {
            addItemDecoration(ListDividerItemDecoration(ContextCompat.getDrawable(this@PinterestBoardSelectionActivity, R.drawable.divider)))
            adapter = this@PinterestBoardSelectionActivity.adapter
        }

        // The button only notifies the view model; the dialog opens later, when a state carries
        // UpdateRequest.CreateBoard.
        binding.createBoard.setOnClickListener { vm.createBoardRequested() }
    }

    private fun observe() {
        // Null states are skipped.
        vm.state.observe(this) {
            it ?: return@observe

            // Only the first matching branch runs. For example, a state that is loading and also
            // carries an error shows the loading dialog and ignores the error. The final branch
            // runs only when none of the other fields is set, and it hides any progress.
            when {
                it.loading -> showLoadingDialog()
                it.actionRequest != ActionRequest.None -> handleActionRequest(it.actionRequest)
                it.error != null -> handleError(it.error)
                it.editRequest != UpdateRequest.None -> handleEditRequest(it.editRequest)
                it.result != Result.None -> handleResult(it.result)
                !it.loading ->  hideProgress()
            }
        }
    }

    /**
     * The home button, shown as the close icon, cancels; any other item is reported as unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        android.R.id.home -> cancelSelection()
        else -> false
    }

    /**
     * The missing-name error is shown as a toast and the create dialog reopens so the user can
     * retry. Any other error goes to the error dialog with the tuple's integer array.
     */
    private fun handleError(error: Tuple2<Throwable, Array<out Int>>) {
        hideProgress()
        if (error._1 is BoardRequirementsNotMetException) {
            Toast.makeText(this, error._1?.localizedMessage, Toast.LENGTH_SHORT).show()
            openBoardCreateDialog()
        } else showErrorDialog(errors = error._2)
    }

    /**
     * Only CreateBoard is acted on; every other request is ignored.
     */
    private fun handleEditRequest(request: UpdateRequest) {
        when (request) {
            UpdateRequest.CreateBoard -> openBoardCreateDialog()
            else -> {}
        }
    }

    /**
     * Only Create shows blocking progress, which stays up until handleError, handleResult or the
     * final observer branch hides it.
     */
    private fun handleActionRequest(request: ActionRequest) {
        when (request) {
            is ActionRequest.Create -> showCreatingBoardDialog()
            else -> {}
        }
    }

    /**
     * Progress is hidden before any result is handled. A created board is not inserted locally;
     * instead, the whole list is reloaded with the same current id.
     */
    private fun handleResult(result: Result) {
        hideProgress()

        when (result) {
            is Result.Create -> vm.updateState(currentBoardId)
            is Result.Select -> finishSuccessfully(result.board)
            is Result.Load -> adapter.apply {
                submitList(result.boards)
                notifyDataSetChanged()
            }
            else -> {}
        }
    }

    private fun openBoardCreateDialog() {
        val dialogBuilder = MaterialAlertDialogBuilder(this)
        // Inflating with the builder's context gives the view the dialog's theme.
        val inflater = LayoutInflater.from(dialogBuilder.context)
        val boardBinding = AlertDialogCreateBoardBinding.inflate(inflater)

        dialogBuilder.setView(boardBinding.root)

        boardBinding.inputText.handleLayout {
            boardBinding.inputText.requestFocusWithIme()
        }

        // The text may be null or blank and is passed on as it is. If state then carries
        // BoardRequirementsNotMetException, handleError reopens this dialog.
        dialogBuilder.setPositiveButton(R.string.create_board) { dialog, _ ->
            hideKeyboard(boardBinding.inputText)
            dialog.dismiss()
            vm.createBoard(boardBinding.inputText.text?.toString(), boardBinding.secretSelection.isChecked)
        }

        dialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ ->
            hideKeyboard(boardBinding.inputText)
            vm.cancel()
            dialog.dismiss()
        }

        // This listener fires on a back press or an outside tap, not on dismiss(), so vm.cancel
        // runs once on each closing path that does not create a board.
        dialogBuilder.setOnCancelListener {
            vm.cancel()
            hideKeyboard(boardBinding.inputText)
        }
        dialogBuilder.create().show()
    }

    /**
     * The board may be null and is sent back under BOARD_RESULT with RESULT_OK.
     */
    private fun finishSuccessfully(board: PinterestBoard?) {
        val returnIntent = Intent()
        returnIntent.putExtra(BOARD_RESULT, board)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Returning true marks the home press as handled.
     */
    private fun cancelSelection(): Boolean {
        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
    }

    private fun showCreatingBoardDialog() {
        showBlockingProgressDialog(R.string.creating_board)
    }

    private fun showLoadingDialog() {
        showBlockingProgressDialog(R.string.loading_boards)
    }
}
