/*
 * Hosts a screen for viewing, editing and deleting one bookmarked media asset, which may arrive in
 * the launching intent. The activity builds its view model from a repository and that optional
 * asset. User actions from the Compose content, the toolbar and the options menu go to the view
 * model as events. Each returned state replaces a Compose-observed property, which redraws the
 * content. Each effect becomes a dialog, a snackbar, a progress indicator or the activity
 * finishing.
 */
package am.planogr.planogram.videoplatformbookmark.detail

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGToolbarActivity
import am.planogr.planogram.databinding.ActivityBookmarkDetailBinding
import am.planogr.planogram.utils.extensions.canBeHandled
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkRepositoryImpl
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.composethemeadapter.MdcTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.JvmStatic

class BookmarkDetailActivity :
    PGToolbarActivity<BookmarkDetailState, BookmarkDetailEvent, BookmarkDetailEffect, BookmarkDetailViewModel, ActivityBookmarkDetailBinding>() {

    companion object {
        const val BOOKMARK_EXTRA = "BOOKMARK_EXTRA_PARAM"

        @JvmStatic
        fun newIntent(caller: Context, userMediaAsset: UserMediaAsset?) =
            Intent(caller, BookmarkDetailActivity::class.java).apply {
                // With a null asset no extra is written, so the screen opens without an asset and
                // onCreateOptionsMenu leaves the delete item as the menu resource defines it.
                userMediaAsset?.let {
                    putExtra(BOOKMARK_EXTRA, userMediaAsset)
                }
            }
    }

    /**
     * Read from the intent on first access; yields null when the extra is absent. Both the view
     * model factory and the options menu depend on this value.
     */
    private val userMediaAsset: UserMediaAsset? by lazy {
        intent.extras?.getParcelable(BOOKMARK_EXTRA)
    }

    /**
     * Backed by Compose mutable state, so each assignment in renderViewState recomposes the
     * BookmarkDetailView that reads it in onCreate. Only this class can write it.
     */
    internal var bookmarkDetailState: BookmarkDetailState by mutableStateOf(BookmarkDetailState())
        private set

    private val repository by lazy { BookmarkRepositoryImpl() }

    override val bindingInflater: (LayoutInflater) -> ActivityBookmarkDetailBinding =
        ActivityBookmarkDetailBinding::inflate

    /**
     * The factory gets the repository and the possibly null asset. viewModels keeps the instance
     * across configuration changes, so the factory only runs when no view model exists yet.
     */
    override val viewModel: BookmarkDetailViewModel by viewModels {
        BookmarkDetailViewModelFactory(repository, userMediaAsset)
    }

    override fun renderViewState(viewState: BookmarkDetailState) {
        bookmarkDetailState = viewState
    }

    override fun renderViewEffect(effect: BookmarkDetailEffect) {
        when (effect) {
            is BookmarkDetailEffect.Exit -> popBack(effect.result)

            is BookmarkDetailEffect.DeleteConfirmation -> {
                showMessageDialog(
                    effect.titleResId,
                    effect.confirmResId,
                    { di, _ ->
                        di.dismiss()
                        // The dialog is dismissed before the effect's own callback runs, so that
                        // callback may open further dialogs or finish the activity.
                        effect.onConfirmation()
                    },
                    R.string.cancel,
                    { di, _ -> di.dismiss() }
                )
            }

            is BookmarkDetailEffect.ShowProgressDialog -> showBlockingProgressDialog(effect.resId)
            BookmarkDetailEffect.HideProgressDialog -> hideProgress()

            is BookmarkDetailEffect.DisplayDialogWithRes -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle(effect.titleRes)
                    .setMessage(effect.messageRes)
                    .setPositiveButton(effect.okLabel) { di, _ ->
                        di.dismiss()
                    }
                    .show()
            }

            BookmarkDetailEffect.SaveChangesConfirmation -> showConfirmationDialog()

            BookmarkDetailEffect.InvalidUrl -> showInvalidUrlMessage()
        }
    }

    /**
     * setResult is called only when a result code is given. For example, popBack() from the
     * save-changes dialog finishes the activity without setting any result.
     */
    private fun popBack(result: Int? = null) {
        result?.let {
            setResult(result)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showToolbarTitleImage(true)

        // Ties disposal of the composition to the destruction of the view tree's lifecycle rather
        // than to detachment of the view.
        binding.composeContent.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeContent.setContent {
            MdcTheme {
                BookmarkDetailView(
                    onCancelClick = { viewModel.process(BookmarkDetailEvent.OnCancelClick) },
                    onSaveClick = { viewModel.process(BookmarkDetailEvent.OnSaveClick) },
                    openTiktokApp = { mediaUrl -> launchTiktok(mediaUrl) },
                    state = bookmarkDetailState,
                    onSoundUrlChangeValue = { url -> viewModel.process(BookmarkDetailEvent.GetBookmarkPreview(url)) },
                    onDeleteSoundUrlClick = { viewModel.process(BookmarkDetailEvent.OnDeleteSoundUrlClick) }
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bookmark_details, menu)
        // The delete item is made visible only when an existing asset was passed in, because there
        // is nothing to delete for a new bookmark.
        if (userMediaAsset != null) {
            val item = menu.findItem(R.id.delete_item)
            item?.isVisible = true
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete_item -> {
                viewModel.process(BookmarkDetailEvent.OnDeleteClick)
                true
            }

            // The toolbar up arrow is routed as a cancel event rather than finishing directly.
            // This lets the view model decide, for example, to emit SaveChangesConfirmation.
            android.R.id.home -> {
                viewModel.process(BookmarkDetailEvent.OnCancelClick)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun launchTiktok(url: String) {
        // Open the URL directly in the TikTok app, if installed
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Restricting the intent to this package keeps the system from offering other apps,
            // such as a browser, for the URL.
            `package` = "com.zhiliaoapp.musically"
        }

        // The activity is started only when canBeHandled reports true. Otherwise the tap silently
        // does nothing.
        if (intent.canBeHandled(this)) {
            startActivity(intent)
        }
    }

    private fun showConfirmationDialog() {
        // Offers three choices. Yes closes without saving and without a result, cancel leaves the
        // dialog closing with nothing else done, and save sends the same OnSaveClick event as the
        // save button.
        showMessageDialog(
            R.string.warning,
            R.string.preview_edited_close_confirmation,
            R.string.yes,
            { _, _ -> popBack() },
            R.string.cancel,
            { _, _ -> },
            R.string.save,
            { _, _ -> viewModel.process(BookmarkDetailEvent.OnSaveClick) }
        )
    }

    private fun showInvalidUrlMessage() {
        // The snackbar is anchored to the Compose host view, since the screen's content has no
        // other view to attach to.
        showSnackbar((binding.composeContent as View), R.string.preview_invalid_url, Snackbar.LENGTH_SHORT)
    }

}
