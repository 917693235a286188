package am.planogr.planogram.architecture

import am.planogr.planogram.BaseActivity
import am.planogr.planogram.BaseToolbarActivity

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.talsalio.android.arch.PGFragmentStub
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.PGViewState
import com.talsalio.android.arch.PGViewStateEffect
import com.talsalio.android.arch.PGViewStateEvent

/**
 * A fragment of a BaseActivity driven by a PGViewModel: it renders every state and effect while
 * its view exists. The binding is valid between onCreateView and onDestroyView.
 */
abstract class PGBaseFragment<S : PGViewState, E : PGViewStateEvent, X : PGViewStateEffect, V : PGViewModel<S, E, X>,
        VB : ViewBinding> : PGFragmentStub() {

    abstract val viewModel: V
    abstract val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB

    abstract fun renderViewState(viewState: S)
    abstract fun renderViewEffect(effect: X)

    private var _binding: VB? = null

    val binding: VB get() = requireNotNull(_binding) { "binding accessed outside of the view lifecycle" }

    val isViewBound: Boolean get() = _binding != null

    var currentSnack: Snackbar? = null

    val baseActivity: BaseActivity get() = requireActivity() as BaseActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        bindingInflater(inflater, container ?: FrameLayout(inflater.context), false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, Observer { renderViewState(it) })
        viewModel.effects.observe(viewLifecycleOwner, Observer { renderViewEffect(it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showUpArrow() {
        (activity as? BaseToolbarActivity<*>)?.showUpArrow()
    }

    fun setToolbarTitle(@StringRes title: Int) {
        (activity as? BaseToolbarActivity<*>)?.setToolbarTitle(title)
    }

    fun showCloseButton() {
        (activity as? BaseToolbarActivity<*>)?.showCloseButton()
    }

    fun setNavigationOnClickListener(listener: View.OnClickListener?) {
        (activity as? BaseToolbarActivity<*>)?.setNavigationOnClickListener(listener)
    }

    fun disableLeftButton() {
        (activity as? BaseToolbarActivity<*>)?.disableLeftButton()
    }

    fun showAppBar(show: Boolean) {
        (activity as? BaseToolbarActivity<*>)?.showAppBar(show)
    }

    fun showToolbarTitleImage(show: Boolean) {
        (activity as? BaseToolbarActivity<*>)?.showToolbarTitleImage(show)
    }

    fun setToolbarElevation(elevation: Int) {
        (activity as? BaseToolbarActivity<*>)?.setToolbarElevation(elevation)
    }

    fun showBlockingProgressDialog(@StringRes message: Int) = baseActivity.showBlockingProgressDialog(message)

    fun hideProgress() = baseActivity.hideProgress()

    fun showErrorDialog(
        @StringRes titleResId: Int?,
        @StringRes messageResId: Int,
        listener: DialogInterface.OnClickListener? = null
    ) = baseActivity.showErrorDialog(titleResId, messageResId, listener)

    fun showErrorDialog(message: String, listener: DialogInterface.OnClickListener? = null) =
        baseActivity.showErrorDialog(message, listener)

    fun showErrorDialog(title: String?, message: String, listener: DialogInterface.OnClickListener? = null) =
        baseActivity.showErrorDialog(title, message, listener)

    fun showErrorDialog(@StringRes titleRes: Int, @StringRes messageRes: Int, onOkClick: DialogInterface.OnClickListener) =
        baseActivity.showErrorDialog(titleRes, messageRes, onOkClick)

    /**
     * A title or message of -1 is left out.
     */
    fun showMessageDialog(
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes confirmResId: Int,
        onConfirm: DialogInterface.OnClickListener,
        @StringRes dismissResId: Int,
        onDismiss: DialogInterface.OnClickListener
    ) = baseActivity.showMessageDialog(titleResId, messageResId, confirmResId, onConfirm, dismissResId, onDismiss)

    fun showMessageDialog(
        @StringRes titleRes: Int? = null,
        @StringRes messageRes: Int,
        @StringRes okTextRes: Int,
        onOkClick: DialogInterface.OnClickListener
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setMessage(messageRes)
            .setPositiveButton(okTextRes, onOkClick)
            .setCancelable(false)
        titleRes?.let { builder.setTitle(it) }
        builder.create().show()
    }
}
