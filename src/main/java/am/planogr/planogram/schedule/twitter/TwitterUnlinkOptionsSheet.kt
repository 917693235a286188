/*
 * A bottom sheet that lets the user unlink a Twitter account or cancel. onCreateDialog builds one
 * BottomSheetDialog and caches it. setupDialog then runs setup, which swaps in a non-dragging
 * sheet behavior, dismisses the dialog once the sheet is hidden, and attaches a header plus an
 * options list. Each time the dialog shows, show() fills the lists from twitterAccount and expands
 * the sheet. Set twitterAccount and selectionCallback before showing, because both options read
 * them when tapped.
 */
package am.planogr.planogram.schedule.twitter

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.model.TwitterAccount
import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.setNavigationBarColor
import am.planogr.planogram.view.behavior.NoDragBottomSheetBehavior
import am.planogr.planogram.view.bottomsheets.simple.BottomSheetOptionItem
import am.planogr.planogram.view.bottomsheets.simple.SimpleBottomSheetOptionItemAdapter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TwitterUnlinkOptionsSheet : BottomSheetDialogFragment() {

	private var behavior: BottomSheetBehavior<*>? = null
	private var dialogImpl: Dialog? = null

	var selectionCallback: OnUnlinkListener? = null
	var showing = false
	var twitterAccount:TwitterAccount? = null

	/**
	 * Inflated with no parent so setContentView can place it in the dialog; setup later relies on
	 * that dialog parent.
	 */
	private val contentView by lazy {
		(LayoutInflater.from(context).inflate(
			R.layout.fragment_simple_bottom_sheet_list,
			null,
			false
		) as ConstraintLayout).apply { setBackgroundColor(ContextCompat.getColor(context, R.color.colorPGBlue)) }
	}
	private val accountHeader by lazy { TwitterOptionsHeaderAdapter() }

	private val itemsAdapter by lazy { SimpleBottomSheetOptionItemAdapter() }

	private val options by lazy {
		listOf(
			BottomSheetOptionItem(R.string.unlink, true, colorResId = R.color.colorPGRed) {
				hide()
				selectionCallback?.onUnlink(twitterAccount)
			},
			BottomSheetOptionItem(R.string.cancel, true) {
				selectionCallback?.onCancel()
				hide()
			}
		)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The cached dialog is reused, so contentView, which can only have one parent, is never
		// added to a second dialog.
		return dialogImpl ?: run {
			BottomSheetDialog(requireContext(), theme).apply {
				setContentView(contentView)
				setCanceledOnTouchOutside(true)
				// Runs on every show, so the header reflects whatever twitterAccount holds at that
				// moment.
				setOnShowListener { show() }
				dialogImpl = this
			}
		}
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		dialog.dismiss()
	}

	/**
	 * Must run after setContentView, because it casts contentView's parent and that parent's
	 * CoordinatorLayout params.
	 */
	private fun setup() {
		((contentView.parent as View)
			.layoutParams as CoordinatorLayout.LayoutParams)
			.behavior = NoDragBottomSheetBehavior<View>() //disable default drag behavior

		val b = BottomSheetBehavior.from(contentView.parent as View)
			.apply {
				addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
					override fun onSlide(bottomSheet: View, slideOffset: Float) {

					}

					override fun onStateChanged(bottomSheet: View, newState: Int) {
						// Only STATE_HIDDEN counts as not showing; reaching it through hide()
						// closes the whole dialog.
						showing = newState != BottomSheetBehavior.STATE_HIDDEN
						if (!showing)
							dialogImpl?.dismiss()
					}
				})
				// Without this, hide() could not move the sheet to STATE_HIDDEN.
				isHideable = true
			}

		contentView.handleLayout {
			contentView.findViewById<RecyclerView>(R.id.items).apply {
				// The header rows come first, then the option rows.
				adapter = ConcatAdapter(accountHeader, itemsAdapter)
			}
		}

		this.dialog?.let { dialog -> dialog.setNavigationBarColor(contentView.context.getColor(R.color.colorPGBlue)) }

		behavior = b

	}

	/**
	 * DialogFragment calls this with the dialog from onCreateDialog, after its content view is
	 * set.
	 */
	override fun setupDialog(dialog: Dialog, style: Int) {
		super.setupDialog(dialog, style)
		setup()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	private fun show() {
		loadOptions()
		behavior?.state = BottomSheetBehavior.STATE_EXPANDED
	}

	private fun hide() {
		behavior?.state = BottomSheetBehavior.STATE_HIDDEN
	}

	private fun loadOptions() {
		// The header always gets one entry, which is null when twitterAccount is null.
		accountHeader.submitList(listOf(twitterAccount?.forUi()))
		itemsAdapter.submitList(options)
	}

	interface OnUnlinkListener {
		fun onUnlink(account: TwitterAccount?)
		fun onCancel()
	}

}
