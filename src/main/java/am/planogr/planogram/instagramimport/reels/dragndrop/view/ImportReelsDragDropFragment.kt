/*
 * Shows a three-column grid of posts that the user reorders by dragging, and sends each move to
 * the view model as an OnItemMove event. Once the fragment is resumed and the grid has been laid
 * out, it sends Populate with the "link" argument. From then on, each view state refills the grid
 * and sets the title and button. Effects show or hide progress, show toasts and error dialogs, or
 * close the activity with a result.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.view

import am.planogr.planogram.architecture.PGBaseFragment
import am.planogr.planogram.databinding.FragmentReelsDragDropBinding
import am.planogr.planogram.view.grid.helper.DragAndDropGridTouchCallback
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talsalio.android.arch.extensions.handleBackPresses
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.ui.dp

class ImportReelsDragDropFragment :
    PGBaseFragment<ImportViewState, ImportViewEvent, ImportViewEffect, InstagramImportViewModel, FragmentReelsDragDropBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentReelsDragDropBinding =
        FragmentReelsDragDropBinding::inflate

    private val navigator: NavigationDispatcher by activityViewModels()
    /**
     * The factory gets the navigator from the activity-scoped view model, so this screen and its
     * activity share one navigator.
     */
    override val viewModel: InstagramImportViewModel by viewModels { InstagramImportViewModelFactory(navigator) }

    private val adapter: InstagramImportGridAdapter by lazy {
        // The adapter does not keep its own order. Each drag step sends its from and to positions
        // to the view model, and the reordered list comes back through submitList in
        // renderViewState.
        InstagramImportGridAdapter()
            .apply { onItemMove = { from: Int, to: Int -> viewModel.process(ImportViewEvent.OnItemMove(from, to)) } }
    }

    private val touchCallback: DragAndDropGridTouchCallback by lazy {
        // This callback wraps the same adapter instance whose onItemMove feeds the view model.
        DragAndDropGridTouchCallback(adapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showUpArrow()
        // The up arrow goes through the activity's back dispatcher, which is the same path a
        // system back press takes.
        setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        handleBackPresses(false) { viewModel.process(ImportViewEvent.OnBackPressed) }

        with(binding.postSelection) {
            val itemTouchHelper = ItemTouchHelper(touchCallback).also { it.attachToRecyclerView(this) }
            // checkLayoutParams returns true for every params object, and each time it sets the
            // cell size from the current height. For example, a height of 1200 gives 200-pixel
            // cells. Before the first layout the height is 0, so cells get the minimum size.
            layoutManager = object : GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false) {
                // Square cells sized to a sixth of the grid height, but never smaller than 48dp
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    val size = (height / 6).coerceAtLeast(48.dp)
                    lp?.height = size
                    lp?.width = size
                    return true
                }
            }
            // The adapter holds the same ItemTouchHelper that was just attached to this
            // RecyclerView.
            this@ImportReelsDragDropFragment.adapter.touchHelper = itemTouchHelper
            this.adapter = this@ImportReelsDragDropFragment.adapter
        }

        // If the argument is missing, Populate is still sent, with an empty value instead of null.
        val link = arguments?.getString("link").orEmpty()
        lifecycleScope.launchWhenResumed {
            binding.postSelection.run {
                // Cell size depends on the grid's height, so Populate is sent only after the grid
                // has a settled layout. Otherwise it waits for the next layout change.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    viewModel.process(ImportViewEvent.Populate(link))
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first means Populate is sent once, even if the
                            // layout changes again later.
                            v.removeOnLayoutChangeListener(this)
                            viewModel.process(ImportViewEvent.Populate(link))
                        }
                    })
                }
            }
        }
    }

    override fun renderViewState(viewState: ImportViewState) {
        adapter.submitList(viewState.posts)
        binding.infoTitle.setText(viewState.titleText)
        binding.buttonImport.setText(viewState.confirmButtonText)
        // The listener is replaced on each render, so a click uses the isConfirming value of the
        // latest state.
        binding.buttonImport.setOnClickListener {
            if (viewState.isConfirming) viewModel.process(ImportViewEvent.ConfirmImport)
            else viewModel.process(ImportViewEvent.OnContinueClicked)
        }
    }

    override fun renderViewEffect(effect: ImportViewEffect) {
        when (effect) {
            ImportViewEffect.ShowProgress -> {
                binding.buttonImport.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
                // Layout is frozen while work runs. HideProgress reverses all three steps.
                binding.postSelection.suppressLayout(true)
            }
            ImportViewEffect.HideProgress -> {
                binding.buttonImport.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
                binding.postSelection.suppressLayout(false)
            }
            is ImportViewEffect.Toast -> {
                Toast.makeText(requireContext(), effect.messageResId, Toast.LENGTH_SHORT).show()
            }
            is ImportViewEffect.SendToEditor -> {
                val intent = Intent().apply {
                    putExtras(
                        bundleOf(
                            "result_igMedia" to effect.result.media,
                            "result_import_reel" to effect.result.ownership
                        )
                    )
                }
                // If the fragment is detached, activity is null, so no result is set and nothing
                // finishes.
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
            is ImportViewEffect.ShowImportError -> {
                // A dialog click runs the effect's callback only when one was given.
                showErrorDialog(effect.title, effect.message) { _, _ -> effect.onClick?.let { it() } }
            }
            is ImportViewEffect.ShowError -> {
                showErrorDialog(effect.titleResId, effect.messageResId) { _, _ -> effect.onClick?.let { it() } }
            }
            ImportViewEffect.Exit -> {
                // Exiting sets RESULT_CANCELED with no data, unlike SendToEditor, which returns
                // RESULT_OK with extras.
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
        }
    }
}
