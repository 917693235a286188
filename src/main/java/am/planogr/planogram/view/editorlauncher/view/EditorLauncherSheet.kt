/*
 * A modal bottom sheet that shows editor launch options and an uploads-remaining header in one
 * RecyclerView, with their order set by a server flag. initSheet sets up the collapsed sheet,
 * binds the list, submits launcherItems, asks the view model for the upload counter and then
 * places a tooltip over the first option. title, launcherItems, activePlan and postType are all
 * read during initSheet, so they need to be set before it runs. The header's upgrade action opens
 * the store for a result, and a returned plan that is not free clears the header.
 */
package am.planogr.planogram.view.editorlauncher.view

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Plan
import am.planogr.planogram.R
import am.planogr.planogram.databinding.EditorLauncherBottomSheetBinding
import am.planogr.planogram.store.StoreStripeActivity
import am.planogr.planogram.utils.extensions.displayMetrics
import am.planogr.planogram.utils.extensions.generateNewBadgeFactory
import am.planogr.planogram.utils.extensions.getColorFromAttr
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.maximumHeight
import am.planogr.planogram.view.bottomsheets.ModalBottomSheet
import am.planogr.planogram.view.bottomsheets.SheetStateChange
import am.planogr.planogram.view.editorlauncher.EditorLauncherViewModel
import am.planogr.planogram.view.editorlauncher.EditorLauncherViewModelFactory
import am.planogr.planogram.view.editorlauncher.PostType
import am.planogr.planogram.view.editorlauncher.UploadsRemainingUi
import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingRepository
import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingRepositoryImpl
import am.planogr.planogram.view.editorlauncher.view.new_.EditorLauncherHeaderItemAdapterNew
import am.planogr.planogram.view.editorlauncher.view.old.EditorLauncherHeaderItemAdapter
import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.codertainment.materialintro.MaterialIntroConfiguration
import com.codertainment.materialintro.animation.MaterialIntroListener
import com.codertainment.materialintro.shape.Focus
import com.codertainment.materialintro.shape.ShapeType
import com.codertainment.materialintro.utils.materialIntro
import com.codertainment.materialintro.view.MaterialIntroView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talsalio.ui.px

class EditorLauncherSheet : ModalBottomSheet() {

    companion object {
        /**
         * Request code for the store screen, checked again in onActivityResult to recognise its
         * result.
         */
        const val REQUEST_UPGRADE_CODE = 5001
    }

    override val layoutResId: Int = R.layout.editor_launcher_bottom_sheet

    override val sheetTag: String = "launcher-sheet"

    var title: String? = null

    var postType: PostType? = null

    var activePlan: Plan? = null

    var index: Int? = null

    lateinit var binding: EditorLauncherBottomSheetBinding

    var introView: MaterialIntroView? = null

    private val repository: UploadsRemainingRepository by lazy { UploadsRemainingRepositoryImpl() }

    /**
     * The factory passes the lazily built repository, so the repository is created the first time
     * the view model is needed.
     */
    private val viewModel: EditorLauncherViewModel by viewModels {
        EditorLauncherViewModelFactory(repository)
    }

    private val launcherAdapter: EditorLauncherBottomSheetOptionItemAdapter by lazy {
        EditorLauncherBottomSheetOptionItemAdapter(
            requireContext().generateNewBadgeFactory()
        )
    }
    /**
     * With the revamp flag on, the header rows come before the options; with it off, they come
     * after. This order decides which adapter position showTooltips targets.
     */
    private val mainAdapter: ConcatAdapter by lazy {
        if (isRevampUploadListEnabled) {
            ConcatAdapter(
                header,
                launcherAdapter
            )
        } else {
            ConcatAdapter(
                launcherAdapter,
                header
            )
        }
    }

    /**
     * These are the options shown in the sheet. When the user taps the tooltip, the click is
     * forwarded to the listener of the first entry.
     */
    internal var launcherItems: List<EditorLauncherItem> = emptyList()

    /**
     * Typed as a ListAdapter so both header variants accept the same submitList calls. In both
     * variants the upgrade action goes to launchToUpgrade.
     */
    val header: ListAdapter<UploadsRemainingUi, out RecyclerView.ViewHolder> by lazy {
        // The revamped upload list uses the new header adapter, which also supports retrying
        if (isRevampUploadListEnabled) {
            EditorLauncherHeaderItemAdapterNew().apply {
                onUpgradeAction = { launchToUpgrade() }
                onRetryAction = { loadUploadRemaining() }
            }
        } else {
            EditorLauncherHeaderItemAdapter().apply {
                onUpgradeAction = { launchToUpgrade() }
            }
        }
    }

    val height: Float by lazy {
        // The height is 55% of the display height, so a 2000 px display gives 1100. When there is
        // no activity, it falls back to 500.px.
        activity?.displayMetrics()?.let { 0.55f * it.height() } ?: 500.px.toFloat()
    }

    /**
     * This getter reads the server setting on every access. The lazy adapters keep the value seen
     * on first use, while showTooltips reads it again each time.
     */
    private val isRevampUploadListEnabled: Boolean
        get() {
            return serverSettings.isRevampUploadListEnabled
        }


    override fun initSheet() {
        super.initSheet()
        binding = EditorLauncherBottomSheetBinding.bind(root)

        GoogleAnalyticsManager.sendScreenName("Editor:Launcher")

        cancellable = true

        // The float height is truncated to an Int for the peek height.
        bottomSheetBehavior.peekHeight = height.toInt()

        bottomSheetBehavior.isHideable = true

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Publishes the collapsed state together with maximumHeight() to whatever observes state.
        state.value = SheetStateChange(height = maximumHeight(), newState = BottomSheetBehavior.STATE_COLLAPSED)

        binding.alertTitle.text = title
        binding.data.adapter = mainAdapter
        // Options are submitted first and the header is loaded afterwards, asynchronously, through
        // the view model callback.
        submitList(launcherItems)
        loadUploadRemaining()

        showTooltips()
    }



    private fun submitList(items: List<EditorLauncherItem>) {
        // launchWhenCreated holds the submission until the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            launcherAdapter.submitList(items)
        }
    }

    private fun launchToUpgrade() {
        // The result comes back to onActivityResult under REQUEST_UPGRADE_CODE.
        startActivityForResult(
            StoreStripeActivity.newIntent(
                requireContext(),
                " upload counter banner"
            ), REQUEST_UPGRADE_CODE
        )
    }

    private fun loadUploadRemaining() {
        // The callback fills the header and then rebuilds the tooltip, because new header rows
        // shift the option positions when the header is placed first.
        viewModel.loadUploadsRemaining(
            activePlan,
            postType
        ) {
            header.submitList(it)
            showTooltips()
        }
    }

    private fun showTooltips() {
        // Removes the previous intro, since this runs both from initSheet and after every header
        // load.
        introView?.remove()
        binding.data.handleLayout {
            lifecycleScope.launchWhenCreated {
                if (SharedPreferencesManager.getInstance().shouldShowTooltips() && binding.data.childCount > 0) {
                    // In the revamp layout the header rows come first, so header.itemCount is the
                    // position of the first option; for example, one header row puts it at
                    // position 1. Otherwise the first option is at position 0.
                    val viewHolder = binding.data.findViewHolderForAdapterPosition(if (isRevampUploadListEnabled) header.itemCount else 0)

                    introView = materialIntro(
                        config = MaterialIntroConfiguration().apply {
                            infoEnabled = true
                            infoText = getString(R.string.tooltip_choose_source)
                            shapeType = ShapeType.RECTANGLE
                            containerView = binding.container
                            targetView = viewHolder?.itemView
                            helpIconEnabled = false
                            dotIconColor = requireContext().getColorFromAttr(android.R.attr.colorBackground)
                            focusType = Focus.NORMAL
                            dotAnimationEnabled = true
                            performClick = false
                            materialIntroListener = object : MaterialIntroListener {
                                override fun onIntroDone(
                                    onUserClick: Boolean,
                                    viewId: String
                                ) {
                                    // Only a user click is forwarded; completion for any other
                                    // reason does nothing.
                                    if (onUserClick) {
                                        launcherItems[0].listener.onClick()
                                    }
                                }
                            }
                        }
                    ) {}

                    introView?.show(requireActivity())
                }
            }
        }
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_UPGRADE_CODE && resultCode == RESULT_OK && data != null) {
            val plan = data.getSerializableExtra("result") as? Plan
            // The header is cleared unless the returned plan is free. A missing or wrongly typed
            // extra makes plan null, so the header is cleared in that case too.
            if(plan?.isFree() != true) header.submitList(emptyList())
        }
    }
}
