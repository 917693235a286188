/*
 * Base class for analyze tabs that holds back a content load until the fragment is attached, has a
 * view, is visible and was allowed by its arguments. onViewCreated and onResume both call
 * tryResume, which runs handleContentLoad until that call returns true. Detaching clears the
 * handled flag, so a reattached tab loads its content again.
 */
package am.planogr.planogram.analyze

import am.planogr.planogram.BaseFragment
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.showErrorDialog

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class AnalyzeTabFragment<VB : ViewBinding> : BaseFragment<VB>() {
	private var attached = false
	private var viewCreated = false
	var contentAllowed = false
	var contentHandled = false
	var isVisibleToUser = false

	abstract val viewModel: ViewModel?
	abstract fun handleContentLoad(): Boolean

	override fun onAttach(context: Context) {
		super.onAttach(context)
		attached = true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Missing arguments or a missing key both leave content not allowed.
		contentAllowed = arguments?.getBoolean(CONTENT_ALLOWED, false) ?: false
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewCreated = true
		tryResume()
	}

	override fun onDetach() {
		super.onDetach()
		attached = false
		contentHandled = false
	}

	private fun tryResume() {
		if (viewCreated && attached && isVisible) {
			if (contentAllowed && !contentHandled) {
				// A false return leaves contentHandled unset, so the next onResume tries the load
				// again.
				contentHandled = handleContentLoad()
			}
		}
	}

	override fun onResume() {
		super.onResume()
		tryResume()
	}

	internal fun showErrorDialog(errors: Array<Int>): MaterialAlertDialogBuilder =
		(activity as BaseToolbarActivity<*>).showErrorDialog(errors = errors)

	internal fun showLoadingDialog() = showBlockingProgressDialog(R.string.loading)

	companion object {
		const val CONTENT_ALLOWED = "content_allowed"
	}
}
