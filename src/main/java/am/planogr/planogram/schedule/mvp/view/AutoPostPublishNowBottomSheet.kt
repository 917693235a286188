/*
 * Shows a non-draggable bottom sheet that offers to publish a schedule now, naming the networks
 * with auto-post enabled. The Schedule arrives as a parcelable argument from newInstance and is
 * read lazily. onCreateDialog builds the dialog and inflates binding once. setupDialog then runs
 * setup, which installs NoDragBottomSheetBehavior, wires the buttons and fills the text, and
 * showing the dialog expands the sheet. Publishing calls publishCallback and dismisses, and the
 * sheet reaching the hidden state also dismisses it.
 */
package am.planogr.planogram.schedule.mvp.view

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.model.Schedule
import am.planogr.planogram.databinding.FragmentAutoPostPublishNowBottomSheetBinding
import am.planogr.planogram.view.behavior.NoDragBottomSheetBehavior
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talsalio.android.theme.R

/**
 * Dialog, that allows user to publish immediately.
 */
class AutoPostPublishNowBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null arguments or a missing entry give a null schedule, which makes every auto-post flag in
     * setup false.
     */
    private val providedArguments: ProvidedArguments by lazy {
        ProvidedArguments(arguments?.getParcelable(EXTRA_SCHEDULE))
    }

    private var dialogImpl: Dialog? = null
    private var behavior: BottomSheetBehavior<*>? = null

    var publishCallback: OnPublishListener? = null

    var showing: Boolean = false

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = dialogImpl
        if (dialog == null) {
            val d = BottomSheetDialog(requireContext(), theme)
            binding = FragmentAutoPostPublishNowBottomSheetBinding.inflate(LayoutInflater.from(d.context))
            d.setContentView(binding.root)
            d.setCanceledOnTouchOutside(true)
            // Expanding needs behavior, which setup assigns only after this dialog has been
            // created.
            d.setOnShowListener { show() }
            dialog = d
            dialogImpl = d
        }

        return dialog
    }

    lateinit var binding: FragmentAutoPostPublishNowBottomSheetBinding

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching the lazy property reads the schedule from arguments during onCreate rather than
        // on its first use in setup.
        providedArguments
    }

    private fun setup() {
        (binding.root.parent as View).apply {
            val params = layoutParams as CoordinatorLayout.LayoutParams
            // Replaces the sheet's layout behavior; BottomSheetBehavior.from below returns this
            // new instance, so the callback and isHideable apply to it.
            params.behavior = NoDragBottomSheetBehavior<View>()
        }

        val behavior = BottomSheetBehavior.from((binding.root.parent as View))
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // State 5 is BottomSheetBehavior.STATE_HIDDEN: reaching it sets showing to false
                // and dismisses the dialog, while any other state sets showing to true.
                showing = newState != 5

                if (!showing) {
                    dialogImpl?.dismiss()
                }
            }
        })
        // The sheet can reach STATE_HIDDEN, and so trigger the dismissal above, only while it is
        // hideable.
        behavior.isHideable = true

        binding.root.handleLayout {
            binding.publishNow.setOnClickListener { v ->
                publishCallback?.onPublish()
                dialogImpl?.dismiss()
            }
            binding.close.setOnClickListener { v -> dialogImpl?.dismiss() }

            val instagramAutoPost = providedArguments.schedule?.autoPost?.isEnabled ?: false
            val facebookAutoPost = providedArguments.schedule?.facebookAutoPost?.isEnabled ?: false
            val twitterAutoPost = providedArguments.schedule?.twitterAutoPost?.isEnabled ?: false
            var socialNames = getString(com.talsalio.android.schedule.details.R.string.str_instagram)
            val fb = getString(com.talsalio.android.schedule.details.R.string.str_facebook)
            val twi = getString(com.talsalio.android.schedule.details.R.string.str_twitter)

            // Example: with Instagram and Twitter on and Facebook off, the two names are joined by
            // "and"; any combination not matched here leaves only the Instagram name.
            if (instagramAutoPost && facebookAutoPost && twitterAutoPost) {
                socialNames = String.format("%s, %s and %s", socialNames, fb, twi)
            } else if (instagramAutoPost && facebookAutoPost) {
                socialNames = String.format("%s and %s", socialNames, fb)
            } else if (instagramAutoPost && twitterAutoPost) {
                socialNames = String.format("%s and %s", socialNames, twi)
            }

            binding.info.text = getString(am.planogr.planogram.R.string.auto_post_publish_info, socialNames)
        }

        this.behavior = behavior
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Runs after onCreateDialog, so binding is already set when setup uses it.
        setup()
    }

    private fun show() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hide() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private data class ProvidedArguments(val schedule: Schedule?)

    companion object {

        private const val EXTRA_SCHEDULE = "schedule"

        /**
         * The schedule is stored in the fragment arguments, so providedArguments can read it back
         * even after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(schedule: Schedule): AutoPostPublishNowBottomSheet =
            AutoPostPublishNowBottomSheet()
                .apply {
                    val args = Bundle()
                    args.putParcelable(EXTRA_SCHEDULE, schedule)
                    arguments = args
                }

    }

    interface OnPublishListener {
        fun onPublish()
    }
}
