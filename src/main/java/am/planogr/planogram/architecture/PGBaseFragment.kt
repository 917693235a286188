/*
 * Subclasses supply the view model, the binding and two render callbacks; once the view exists,
 * onViewCreated routes the view model's state and effects into those callbacks. Two dialog helpers
 * show an error through the hosting activity or a plain message built here.
 */
package am.planogr.planogram.architecture

import am.planogr.planogram.BaseActivity
import am.planogr.planogram.BaseFragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.PGViewState
import com.talsalio.android.arch.PGViewStateEffect
import com.talsalio.android.arch.PGViewStateEvent

/**
 * A BaseFragment driven by a PGViewModel: it renders every state and effect while its view exists.
 * Its binding inflater is BaseFragment's (the binding is valid between onCreateView and
 * onDestroyView); baseActivity and isViewBound read BaseFragment's getBaseActivity() and
 * isViewBound().
 */
abstract class PGBaseFragment<S : PGViewState, E : PGViewStateEvent, X : PGViewStateEffect, V : PGViewModel<S, E, X>,
        VB : ViewBinding> : BaseFragment<VB>() {

    abstract val viewModel: V

    abstract fun renderViewState(viewState: S)
    abstract fun renderViewEffect(effect: X)

    val PGBaseFragment<S, E, X, V, VB>.isViewBound: Boolean get() = isViewBound()

    val PGBaseFragment<S, E, X, V, VB>.baseActivity: BaseActivity get() = getBaseActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observers go away in onDestroyView and a view
        // recreated from the back stack gets one fresh pair instead of duplicates.
        viewModel.state.observe(viewLifecycleOwner, Observer { renderViewState(it) })
        viewModel.effects.observe(viewLifecycleOwner, Observer { renderViewEffect(it) })
    }

    fun showErrorDialog(@StringRes titleRes: Int, @StringRes messageRes: Int, onOkClick: DialogInterface.OnClickListener) =
        baseActivity.showErrorDialog(titleRes, messageRes, onOkClick)

    fun showMessageDialog(
        @StringRes titleRes: Int? = null,
        @StringRes messageRes: Int,
        @StringRes okTextRes: Int,
        onOkClick: DialogInterface.OnClickListener
    ) {
        // requireContext throws if the fragment is detached; setCancelable(false) makes the OK
        // button the one way the user can close the dialog.
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setMessage(messageRes)
            .setPositiveButton(okTextRes, onOkClick)
            .setCancelable(false)
        // The title is optional; with null the dialog shows just the message.
        titleRes?.let { builder.setTitle(it) }
        builder.create().show()
    }
}
