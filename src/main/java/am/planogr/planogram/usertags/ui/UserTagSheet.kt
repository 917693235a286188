/*
 * Hosts a user-tag editor as a modal bottom sheet whose contents are a Compose navigation graph
 * with a main screen and an add-tag screen, both sharing one UserTagViewModel. The view model's
 * effects stream drives the sheet: it opens dialogs, navigates inside the graph, forwards saved
 * tags to the host activity and dismisses the sheet. initSheet wires the observers, sizes the
 * sheet to full screen height and builds the composition, which assigns navController. Effects
 * that navigate need that composition to have run first. A destination listener reports returns to
 * the main route back to the view model.
 */
package am.planogr.planogram.usertags.ui

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.BaseActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.FragmentUsertagSheetBinding
import am.planogr.planogram.usertags.addhashtag.navigateToAddUserTag
import am.planogr.planogram.usertags.addhashtag.addUserTagScreen
import am.planogr.planogram.utils.extensions.displayMetrics
import am.planogr.planogram.view.bottomsheets.ModalBottomSheet
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.composethemeadapter.MdcTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.android.arch.observe
import com.talsalio.ui.px
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ModalBottomSheet::class)
class UserTagSheet : Hilt_UserTagSheet() {
    lateinit var binding: FragmentUsertagSheetBinding
    override val layoutResId: Int
        get() = R.layout.fragment_usertag_sheet
    override val sheetTag: String
        get() = "usertag-sheet"

    /**
     * Set in onAttach only when the host activity implements OnUpdateUserTagsListener; otherwise
     * it stays null and saved tags are not delivered anywhere.
     */
    private var mInputListener: OnUpdateUserTagsListener? = null

    internal lateinit var navController: NavHostController
    internal val viewModel: UserTagViewModel by viewModels()


    /**
     * Screen height in pixels as a Float, or 500.px when the fragment has no activity. It is
     * computed once on first read and used as the sheet's peek height.
     */
    val height: Float by lazy {
        activity?.displayMetrics()?.height()?.times(1f) ?: 500.px.toFloat()
    }
    val width: Float by lazy {
        activity?.displayMetrics()?.width()?.times(1f) ?: 500.px.toFloat()
    }

    private val viewStateObserver = Observer<UserTagState> {
        renderViewState(it)
    }

    private val viewEffectsObserver = Observer<UserTagEffect> {
        renderViewEffect(it)
    }


    /**
     * Maps each one-shot effect from the view model to a UI action. OpenAddUserTagScreen and
     * NavigateBack use navController, so they must arrive after the compose content has assigned
     * it.
     */
    private fun renderViewEffect(effect: UserTagEffect) {
        when (effect) {
            is UserTagEffect.DisplayDialogWithRes -> {
                val alertDialog = MaterialAlertDialogBuilder(requireContext())
                alertDialog.setTitle(effect.titleRes)
                    .setMessage(effect.messageRes)
                    .setPositiveButton(effect.okLabel) { dialog, _ -> dialog!!.dismiss() }
                    .show()
            }
            UserTagEffect.CancelConfirmation -> showConfirmationDialog()
            is UserTagEffect.Save -> {

                // Forwards the field index, asset index and tags to the host listener before
                // closing, so the update goes out before the sheet disappears.
                mInputListener?.onUserTagsUpdate(effect.fieldIndex, effect.assetIndex,effect.userTags)
                dismissSheet()
            }
            is UserTagEffect.OpenAddUserTagScreen -> navController.navigateToAddUserTag()
            is UserTagEffect.NavigateBack -> navController.popBackStack()
            is UserTagEffect.DismissSheet -> {
                dismissSheet()
            }
            UserTagEffect.TagLimitCountAlert -> {
                showMaxTagLimitDialog()
            }
        }
    }

    /**
     * Offers three choices: save sends OnSave, discard sends OnDiscard, and cancel only closes the
     * dialog and keeps the sheet open. No dialog appears unless the activity is a BaseActivity.
     */
    private fun showConfirmationDialog() {
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showMessageDialog(R.string.warning,
                R.string.create_usertag_confirmation,
                R.string.save, DialogInterface.OnClickListener { dialog, _ ->
                    dialog!!.dismiss()
                    viewModel.process(UserTagEvent.OnSave)
                }, R.string.cancel,
                DialogInterface.OnClickListener { dialog, _ -> dialog!!.dismiss() },
                R.string.discard, DialogInterface.OnClickListener { dialog, _ ->
                    dialog!!.dismiss()
                    viewModel.process(UserTagEvent.OnDiscard)
                })
        }
    }

    /**
     * A single-button warning that only closes itself and sends no event back to the view model.
     */
    private fun showMaxTagLimitDialog() {
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showMessageDialog(
                getString(R.string.warning),
                getString(R.string.user_tag_limit_reached),
                R.string.cancel,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog!!.dismiss()

                })
        }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        mInputListener = (activity as? OnUpdateUserTagsListener)
    }

    override fun handleBackPress(): Boolean {
        return false
    }


    override fun initSheet() {
        super.initSheet()
        // Observers are bound to viewLifecycleOwner, so they are removed when the sheet's view is
        // destroyed, not when the fragment is.
        viewModel.state.observe(viewLifecycleOwner, viewStateObserver)
        viewModel.effects.observe(viewLifecycleOwner, viewEffectsObserver)

        binding = FragmentUsertagSheetBinding.bind(root)
        cancellable = true
        // Peeking at full screen height, opening expanded and refusing to hide keep the sheet from
        // being dragged into a partial or hidden state.
        with(bottomSheetBehavior) {
            peekHeight = height.toInt()
            isHideable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.composeContainer.apply {
            val voteSheetView = this
            // Ties disposal of the composition to the view tree's lifecycle, which also disposes
            // the destination listener below.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MdcTheme {
                    // rememberAnimatedNavController keeps the same controller across
                    // recompositions, so the lateinit field is reassigned with the same instance.
                    navController = rememberAnimatedNavController()
                    // Keyed on navController, so the listener is added once and removed in
                    // onDispose, and no listener is left behind.
                    DisposableEffect(navController) {
                    val destinationListener = NavController.OnDestinationChangedListener { navController, destination, _ ->
                        val currentId =  navController.currentBackStackEntry?.id

                        println("addOnDestinationChangedListener current: $currentId target: ${destination.route}")

                        // Requiring a current back stack entry limits the event to actual arrivals
                        // on the main route with an entry present.
                        if (destination.route == "main_usertag_route" && currentId != null) {
                            viewModel.process(UserTagEvent.OnNavigateToMainView)
                        }
                    }
                    navController.addOnDestinationChangedListener(destinationListener)
                    onDispose {
                        navController.removeOnDestinationChangedListener(destinationListener)
                    }
                    }
                    AnimatedNavHost(navController = navController, "main_usertag_route") {
                        // voteSheetView.height and width are the compose container's own pixel
                        // sizes at composition time, not the lazy height and width fields of the
                        // sheet.
                        mainUserTagScreen(viewModel,voteSheetView.height,voteSheetView.width)
                        addUserTagScreen(viewModel)
                    }

                }
            }
        }
    }

    private fun renderViewState(viewState: UserTagState) {
    }

    companion object {
        const val EXTRA_ASSET = "asset"
        const val EXTRA_ASSET_INDEX = "asset_index"
        const val EXTRA_FIELD_INDEX_FOR_POST = "field_index_for_post"
        const val EXTRA_IS_TAG_ENABLED = "is_tag_enabled"

        /**
         * Packs the caller's values into the fragment arguments under the companion keys, for
         * example assetIndex 2 is stored as asset_index = 2. scpPostFieldIndex is 0 when omitted.
         */
        fun newInstance(
            scpPostFieldIndex: Int = 0,
            assetIndex: Int,
            asset: ScheduleAsset,
            isTagEnable: Boolean
        ) = UserTagSheet().apply {
            val args = Bundle()
            args.putInt(EXTRA_ASSET_INDEX, assetIndex)
            args.putParcelable(EXTRA_ASSET, asset)
            args.putInt(EXTRA_FIELD_INDEX_FOR_POST, scpPostFieldIndex)
            args.putBoolean(EXTRA_IS_TAG_ENABLED, isTagEnable)
            arguments = args
        }
    }

}
