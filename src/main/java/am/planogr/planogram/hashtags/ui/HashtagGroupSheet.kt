/*
 * Shows a modal bottom sheet that hosts a Compose navigation graph with a hashtag list screen and
 * an add-hashtag screen, both driven by one shared HashtagGroupViewModel. initSheet registers the
 * state and effect observers, binds the layout, sizes the sheet and sets the Compose content.
 * Effects coming back from the view model open dialogs, copy text to the clipboard, or pass a
 * chosen hashtag to the host activity through the listener captured in onAttach. newInstance packs
 * the source type and post field index into the fragment arguments.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.BaseActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.FragmentHashtagGroupSheetBinding
import am.planogr.planogram.hashtags.addhashtag.addHashtagScreen
import am.planogr.planogram.hashtags.addhashtag.navigateToAddHashtag
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.extensions.displayMetrics
import am.planogr.planogram.view.bottomsheets.ModalBottomSheet
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.composethemeadapter.MdcTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.android.arch.observe
import com.talsalio.ui.compose.components.TabItem
import com.talsalio.ui.px
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ModalBottomSheet::class)
class HashtagGroupSheet : Hilt_HashtagGroupSheet() {

    lateinit var binding: FragmentHashtagGroupSheetBinding
    /**
     * Set in onAttach only when the activity implements OnInputListener; when it is null, insert
     * effects still dismiss the sheet but deliver nothing.
     */
    private var mInputListener: OnInputListener? = null

    private val viewModel: HashtagGroupViewModel by viewModels()

    /**
     * Lazy, so it is computed once on first read and then fixed. It uses the activity's display
     * height, and falls back to 500.px when the activity or its metrics are null.
     */
    val height: Float by lazy {
        (activity?.displayMetrics()?.height()?.times(1.0f) ?: 500.px.toFloat())
    }

    override val sheetTag = "hashtag-group-sheet"

    override val layoutResId: Int = R.layout.fragment_hashtag_group_sheet

    override fun initSheet() {
        super.initSheet()

        // Both observers use viewLifecycleOwner, so they stop with the sheet's view rather than
        // the fragment.
        viewModel.state.observe(viewLifecycleOwner, viewStateObserver)
        observe(viewModel.effects, viewLifecycleOwner, viewEffectsObserver)

        binding = FragmentHashtagGroupSheetBinding.bind(root).also {
            cancellable = true
            bottomSheetBehavior.apply {
                // With the peek height equal to the full display height, the collapsed state
                // already shows the sheet at that height.
                peekHeight = height.toInt()
                isHideable = true
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            it.composeContainer.apply {
                // Ties disposal of the composition to the view tree lifecycle, so the Compose
                // content does not outlive the fragment's view.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    MdcTheme {

                        val navController = rememberAnimatedNavController()
                        AnimatedNavHost(
                            navController = navController,
                            startDestination = "main_hashtag_route"
                        ) {

                            // The list screen receives the same viewModel instance as the add
                            // screen, so both work on shared state. Before the add screen opens,
                            // updateState is called with null.
                            mainHashtagScreen(
                                viewModel = viewModel,
                                sortMenuOptions = sortMenuOptions,
                                onAddItemClick = {
                                    viewModel.updateState(null)
                                    navController.navigateToAddHashtag()
                                },
                                onCloseClick = {
                                    dismissSheet()
                                }
                            )

                            // Going back pops the add screen and then refreshes, reusing the sort
                            // option currently held in uiState's filterMenuItem.
                            addHashtagScreen(
                                viewModel = viewModel,
                                navigateBack = {
                                    navController.popBackStack()
                                    refresh(viewModel.uiState.value.filterMenuItem.value)
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    private val recentlyMenuItem
        get() = TabItem(
            null,
            label = getString(R.string.recently_added),
            data = SortMenuItem.RECENTLY_ADDED
        )

    private val oldestMenuItem
        get() = TabItem(
            null,
            label = getString(R.string.oldest_first),
            data = SortMenuItem.OLDEST_FIRST
        )

    /**
     * Lazy because getString needs an attached context. The getters build new TabItems on every
     * call, but this list is built only once, on first access from the Compose content.
     */
    private val sortMenuOptions by lazy {
        listOf(recentlyMenuItem, oldestMenuItem)
    }

    /**
     * Sends a Refresh event carrying the chosen sort item and a true flag.
     */
    private fun refresh(filterType: SortMenuItem) {
        viewModel.process(HashtagGroupEvent.Refresh(filterType, true))
    }

    private val viewStateObserver =
        Observer<HashtagState> { viewState: HashtagState -> renderViewState(viewState) }

    private fun renderViewState(viewState: HashtagState) {

    }

    private val viewEffectsObserver =
        Observer<HashtagGroupEffect> { effect: HashtagGroupEffect -> renderViewEffect(effect) }

    private fun renderViewEffect(effect: HashtagGroupEffect) {
        // The when covers four effect kinds, and each one maps to a single UI action.
        when (effect) {
            is HashtagGroupEffect.DisplayDialogWithRes -> MaterialAlertDialogBuilder(
                requireContext()
            )
                .setTitle(effect.titleRes)
                .setMessage(effect.messageRes)
                .setPositiveButton(effect.okLabel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
            is HashtagGroupEffect.CopyToClipboard -> {
                AppUtils.copyCaptionToClipboard(requireContext(), effect.text)
            }
            is HashtagGroupEffect.InsertCaptionToPost -> {
                // The hashtag goes to the host with the field index from the effect. The sheet is
                // then closed, whether or not a listener exists.
                mInputListener?.onHashtagInsert(effect.hashtag, effect.fieldIndex)
                dismissSheet()
            }
            HashtagGroupEffect.SaveChangesConfirmation -> showConfirmationDialog()
        }
    }

    /**
     * Builds a three-button dialog: save sends OnSaveHashtag, cancel does nothing, and discard
     * sends OnDiscardHashtag. If the activity is not a BaseActivity, no dialog appears and no
     * event is sent.
     */
    private fun showConfirmationDialog() {
        (requireActivity() as? BaseActivity)?.showMessageDialog(
            R.string.warning,
            R.string.create_hashtag_confirmation,
            R.string.save_group,
            { _: DialogInterface?, _: Int ->
                viewModel.process(HashtagGroupEvent.OnSaveHashtag)
            },
            R.string.cancel,
            { _: DialogInterface?, _: Int -> },
            R.string.discard,
            { _: DialogInterface?, _: Int ->
                viewModel.process(HashtagGroupEvent.OnDiscardHashtag)
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mInputListener = activity as? OnInputListener
    }

    companion object {
        /**
         * scpPostFieldIndex defaults to 0. Both values are stored under the key constants declared
         * below, so readers of the arguments must use the same keys.
         */
        fun newInstance(type: SourceType, scpPostFieldIndex: Int = 0): HashtagGroupSheet =
            HashtagGroupSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_TYPE, type)
                    putInt(EXTRA_FIELD_INDEX_FOR_POST, scpPostFieldIndex)
                }
            }

        const val EXTRA_FIELD_INDEX_FOR_POST = "field_index_for_post"
        const val EXTRA_TYPE = "type"
    }
}
