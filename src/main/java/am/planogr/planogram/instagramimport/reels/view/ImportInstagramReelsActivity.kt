/*
 * Shows a three-column grid of Instagram posts that the user can reorder by dragging and then
 * import. Drag moves, the Import button and an initial Populate request carrying the optional link
 * from the launching intent all go to the view model as ImportViewEvent values. The view model
 * answers with view state, whose post list is handed to the grid adapter, and with one-off effects
 * that toggle progress, show toasts or error dialogs, or finish the activity with a result. The
 * repository is built lazily and passed to the view model through its factory.
 */
package am.planogr.planogram.instagramimport.reels.view

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGToolbarActivity
import am.planogr.planogram.instagramimport.reels.repository.RealInstagramImportRepository
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.view.grid.helper.DragAndDropGridTouchCallback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.talsalio.android.ui.dp

class ImportInstagramReelsActivity :
    PGToolbarActivity<ImportViewState, ImportViewEvent, ImportViewEffect, InstagramImportViewModel>() {

    companion object {
        /**
         * newIntent stores this extra even when the link is null, and onCreate reads a missing or
         * null value as an empty string.
         */
        const val EXTRA_LINK = "EXTRA_LINK"

        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            link: String? = null
        ): Intent = Intent(context, ImportInstagramReelsActivity::class.java).apply {
            putExtra(EXTRA_LINK, link)
        }
    }

    override fun getLayoutResourceId() = R.layout.activity_instagram_import_reels

    /**
     * Created on first access, which happens when the viewModels factory below first builds the
     * view model.
     */
    private val repository by lazy {
        RealInstagramImportRepository(
            AccountManager.getInstance(),
            serverSettings
        )
    }

    override val viewModel: InstagramImportViewModel by viewModels {
        InstagramImportViewModelFactory(repository)
    }

    private val adapter: InstagramImportGridAdapter by lazy {
        InstagramImportGridAdapter().apply {
            // Each completed drag step is sent to the view model as OnItemMove with its from and
            // to positions.
            onItemMove = { from, to -> viewModel.process(ImportViewEvent.OnItemMove(from, to)) }
        }
    }

    private val touchCallback: DragAndDropGridTouchCallback by lazy {
        // Forwards drag gestures to the adapter; it is created when onCreate builds the
        // ItemTouchHelper.
        DragAndDropGridTouchCallback().apply { setDispatchTo(adapter) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(getString(R.string.import_post))
        showUpArrow()

        val grid = findViewById<RecyclerView>(com.talsalio.android.R.id.post_selection)
        val touchHelper = ItemTouchHelper(touchCallback).apply { attachToRecyclerView(grid) }

        grid.layoutManager = object : GridLayoutManager(
            grid.context,
            3,
            VERTICAL,
            false
        ) {
            // Square cells, a sixth of the grid height but at least 48dp
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // For example, a 1200px-tall grid gives 200px cells, while a 240px-tall grid gives
                // 40px, which is raised to 48dp. Returning true accepts every child's params after
                // resizing them.
                val size = (height / 6).coerceAtLeast(48.dp)
                lp?.height = size
                lp?.width = size
                return true
            }
        }

        // The adapter gets the same helper that was attached to the grid.
        adapter.touchHelper = touchHelper
        grid.adapter = adapter

        val providedLink = intent.getStringExtra(EXTRA_LINK) ?: ""
        // Populate is sent only after the activity reaches resumed and the grid has been laid out,
        // so its height is known when cells are sized. doOnLayout runs at once if layout has
        // already happened.
        lifecycleScope.launchWhenResumed {
            grid.doOnLayout { viewModel.process(ImportViewEvent.Populate(providedLink)) }
        }

        findViewById<MaterialButton>(R.id.button_import)
            .setOnClickListener { viewModel.process(ImportViewEvent.Import) }
    }

    override fun renderViewState(viewState: ImportViewState) {
        adapter.submitList(viewState.posts)
    }

    override fun renderViewEffect(effect: ImportViewEffect) {
        when (effect) {
            // Hiding the button keeps Import from being sent again while work is running, and
            // suppressLayout freezes the grid. HideProgress reverses all three steps.
            ImportViewEffect.ShowProgress -> {
                findViewById<MaterialButton>(R.id.button_import).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.post_selection).suppressLayout(true)
            }
            ImportViewEffect.HideProgress -> {
                findViewById<MaterialButton>(R.id.button_import).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                findViewById<RecyclerView>(R.id.post_selection).suppressLayout(false)
            }
            is ImportViewEffect.Toast -> Toast.makeText(this, effect.messageResId, Toast.LENGTH_SHORT).show()
            is ImportViewEffect.SendToEditor -> {
                // Returns the imported media and its ownership to the caller under the
                // result_igMedia and result_import_reel keys.
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtras(
                            bundleOf(
                                "result_igMedia" to effect.result.media,
                                "result_import_reel" to effect.result.ownership
                            )
                        )
                    }
                )
                finish()
            }
            is ImportViewEffect.ShowImportError -> showErrorDialog(
                effect.title,
                effect.message
            ) { _, _ -> effect.onClick?.invoke() }
            is ImportViewEffect.ShowError -> showErrorDialog(effect.messageResId) { _, _ ->
                effect.onClick?.invoke()
            }
            // Leaves with RESULT_CANCELED and no result data.
            ImportViewEffect.Exit -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }
}
