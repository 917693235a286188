/*
 * Base for fragments that inflate their layout through a view binding and run inside a
 * BaseActivity. onCreateView picks an inflater, then stores the binding and its root view, and
 * onDestroyView drops the binding again, so binding is usable only between those two calls.
 * onAttach checks the host type up front. After that, the dialog and progress helpers forward to
 * the BaseActivity, and the toolbar helpers forward to a BaseToolbarActivity when the host is one
 * and do nothing otherwise. Snackbars are anchored on root, and the latest one is kept in
 * currentSnack.
 */
package am.planogr.planogram

import am.planogr.planogram.databinding.FragmentAnalyzeBinding

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding

import com.google.android.material.snackbar.Snackbar
import com.talsalio.stats.page.AnalyticsFragment

abstract class BaseFragment<VB : ViewBinding> : AnalyticsFragment() {
    /**
     * Holds the latest snackbar made by showSnackbar; each shown snackbar replaces it, so earlier
     * ones are no longer reachable through this field.
     */
    var currentSnack: Snackbar? = null

    /**
     * Stored as ViewBinding rather than VB because analyzeBindingInflater produces a
     * FragmentAnalyzeBinding whatever VB is.
     */
    private var _binding: ViewBinding? = null

    /**
     * Unchecked cast that is meaningful only while _binding is set, that is from onCreateView
     * until onDestroyView; outside that window, check isViewBound first.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = _binding as VB

    // When set, takes precedence over getBindingInflater() in onCreateView
    open var analyzeBindingInflater: ((LayoutInflater, ViewGroup?, Boolean) -> FragmentAnalyzeBinding)? = null


    /**
     * Default inflater, used on each onCreateView when analyzeBindingInflater is null.
     */
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Set in onCreateView, and reading it earlier throws UninitializedPropertyAccessException.
     * onDestroyView does not clear it, so it keeps the last inflated view.
     */
    lateinit var root: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When analyzeBindingInflater is used, _binding holds a FragmentAnalyzeBinding, so VB must match
        // it for binding to be usable. False is passed as the attach flag because the fragment
        // manager adds the returned view to the container itself.
        if (analyzeBindingInflater != null) {
            _binding = analyzeBindingInflater?.invoke(inflater, container, false)
        } else {
            _binding = getBindingInflater().invoke(inflater, container, false)
        }
        // Cached so that showSnackbar has a view to anchor to.
        root = requireNotNull(_binding).root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // instance outlives its view, for example on the back stack; isViewBound returns false
        // until the next onCreateView.
        _binding = null
    }

    fun isViewBound(): Boolean = _binding != null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getBaseActivity casts the host. The ClassCastException is rethrown with a message naming
        // the required host type, so a wrong host fails at attach time instead of at the first
        // dialog call.
        try {
            getBaseActivity()
        } catch (ex: ClassCastException) {
            throw RuntimeException("An instance of BaseFragment must belong to a BaseActivity")
        }
    }

    fun getBaseActivity(): BaseActivity = requireActivity() as BaseActivity

    /**
     * Returns null instead of throwing when the host is not a BaseToolbarActivity, which makes
     * every toolbar helper below a no-op for such hosts. requireActivity still throws
     * IllegalStateException if the fragment is detached.
     */
    private fun getBaseToolbarActivity(): BaseToolbarActivity<*>? {
        return if (requireActivity() is BaseToolbarActivity<*>) {
            requireActivity() as BaseToolbarActivity<*>
        } else null
    }

    /**
     * Hides the soft keyboard for the window that view belongs to; flag 0 adds no extra hide
     * conditions.
     */
    fun hideKeyboard(view: View) {
        view.let {
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showAppBar(show: Boolean) {
        getBaseToolbarActivity()?.showAppBar(show)
    }

    /**
     * Repeats the host check from getBaseToolbarActivity inline. Returns null when the host has no
     * toolbar support or the toolbar does not contain the id.
     */
    fun findViewInToolbar(id: Int): View? =
        if (requireActivity() is BaseToolbarActivity<*>) (requireActivity() as BaseToolbarActivity<*>).findViewInToolbar(
            id
        ) else null

    fun setToolbarTitle(title: String?) {
        getBaseToolbarActivity()?.setToolbarTitle(title)
    }

    fun setToolbarTitle(title: Int) {
        getBaseToolbarActivity()?.setToolbarTitle(title)
    }

    fun showToolbarTitleImage(show: Boolean) {
        getBaseToolbarActivity()?.showToolbarTitleImage(show)
    }

    fun setNavigationOnClickListener(listener: View.OnClickListener?) {
        getBaseToolbarActivity()?.setNavigationOnClickListener(listener)
    }

    fun showUpArrow() {
        getBaseToolbarActivity()?.showUpArrow()
    }

    open fun showCloseButton() {
        getBaseToolbarActivity()?.showCloseButton()
    }

    fun setToolbarLeftIcon(icon: Int) {
        getBaseToolbarActivity()?.setToolbarLeftIcon(icon)
    }

    fun setToolbarLeftIcon(icon: Drawable?) {
        getBaseToolbarActivity()?.setToolbarLeftIcon(icon)
    }

    fun getToolbarLeftIcon(): Drawable? =
        if (requireActivity() is BaseToolbarActivity<*>) (requireActivity() as BaseToolbarActivity<*>).getToolbarLeftIcon() else null

    fun disableLeftButton() {
        getBaseToolbarActivity()?.disableLeftButton()
    }

    fun setToolbarElevation(elevation: Int) {
        getBaseToolbarActivity()?.setToolbarElevation(elevation)
    }

    fun getToolbarElevation(): Float = 0F

    /**
     * The dialog and progress helpers from here on forward directly to the BaseActivity. onAttach
     * makes sure the cast succeeds, but requireActivity throws IllegalStateException if one of
     * them is called while the fragment is detached.
     */
    fun showBlockingProgressDialog(@StringRes message: Int) {
        getBaseActivity().showBlockingProgressDialog(message)
    }

    fun showBlockingProgressDialog(message: String?) {
        getBaseActivity().showBlockingProgressDialog(message)
    }

    fun showProgressDialog(title: String?, message: String?, cancelable: Boolean) {
        getBaseActivity().showProgressDialog(title, message, cancelable)
    }

    open fun hideProgress() {
        getBaseActivity().hideProgress()
    }

    fun showErrorDialog(
        @StringRes message: Int,
        okayListener: DialogInterface.OnClickListener?
    ) {
        getBaseActivity().showErrorDialog(message, okayListener)
    }

    fun showErrorDialog(
        @StringRes titleResId: Int?, @StringRes messageResId: Int,
        listener: DialogInterface.OnClickListener?
    ) {
        getBaseActivity().showErrorDialog(titleResId, messageResId, listener)
    }

    fun showErrorDialog(message: String, listener: DialogInterface.OnClickListener?) {
        getBaseActivity().showErrorDialog(message, listener)
    }

    fun showErrorDialog(
        title: String?, message: String,
        listener: DialogInterface.OnClickListener?
    ) {
        getBaseActivity().showErrorDialog(title, message, listener)
    }

    fun showMessageDialog(
        @StringRes message: Int, @StringRes positiveButton: Int,
        positiveListener: DialogInterface.OnClickListener?
    ) {
        getBaseActivity().showMessageDialog(message, positiveButton, positiveListener)
    }

    fun showMessageDialog(
        @StringRes message: Int, @StringRes positiveButton: Int,
        positiveListener: DialogInterface.OnClickListener?,
        @StringRes negativeButton: Int,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        getBaseActivity().showMessageDialog(
            message,
            positiveButton,
            positiveListener,
            negativeButton,
            negativeListener
        )
    }

    fun showMessageDialog(
        @StringRes titleResId: Int, @StringRes messageResId: Int, @StringRes confirmResId: Int,
        onConfirm: DialogInterface.OnClickListener?, @StringRes dismissResId: Int,
        onDismiss: DialogInterface.OnClickListener?
    ) {
        getBaseActivity().showMessageDialog(
            titleResId, messageResId, confirmResId, onConfirm, dismissResId,
            onDismiss
        )
    }

    fun showMessageDialog(
        message: String, @StringRes positiveButton: Int,
        positiveListener: DialogInterface.OnClickListener?, @StringRes negativeButton: Int,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        getBaseActivity().showMessageDialog(
            message,
            positiveButton,
            positiveListener,
            negativeButton,
            negativeListener
        )
    }

    /**
     * This is the only overload here that returns the AlertDialog, so a caller can keep it and
     * dismiss it later.
     */
    fun showMessageDialog(
        title: String?, message: String, @StringRes positiveButton: Int,
        positiveListener: DialogInterface.OnClickListener?, @StringRes negativeButton: Int,
        negativeListener: DialogInterface.OnClickListener?
    ): AlertDialog =
        getBaseActivity().showMessageDialog(
            title,
            message,
            positiveButton,
            positiveListener,
            negativeButton,
            negativeListener
        )

    fun showMessageDialog(
        @StringRes title: Int, @StringRes positiveButton: Int,
        positiveListener: DialogInterface.OnClickListener?, @StringRes negativeButton: Int,
        negativeListener: DialogInterface.OnClickListener?,
        @StringRes neutralButton: Int, neutralListener: DialogInterface.OnClickListener?
    ) {
        getBaseActivity().showMessageDialog(
            title, positiveButton, positiveListener, negativeButton,
            negativeListener, neutralButton, neutralListener
        )
    }

    fun showMessageDialog(
        @StringRes title: Int, @StringRes message: Int, @StringRes positiveButton: Int,
        positiveListener: DialogInterface.OnClickListener?, @StringRes negativeButton: Int,
        negativeListener: DialogInterface.OnClickListener?,
        @StringRes neutralButton: Int, neutralListener: DialogInterface.OnClickListener?
    ) {
        getBaseActivity().showMessageDialog(
            title, message, positiveButton, positiveListener, negativeButton,
            negativeListener, neutralButton, neutralListener
        )
    }

    protected fun checkForAppReviewPopUp() {
        getBaseActivity().promptForAppReviewIfNeeded()
    }

    fun showSnackbar(@StringRes message: Int, duration: Int) {
        // When the fragment is not added, the call is skipped and currentSnack keeps the previous
        // snackbar. duration goes straight to Snackbar.make, so it takes a Snackbar.LENGTH_*
        // constant or a time in milliseconds.
        if (isAdded) {
            currentSnack = Snackbar.make(
                root,
                message, duration
            )
            currentSnack?.show()
        }
    }

    fun showSnackbar(message: String, duration: Int) {
        // Same guard and anchoring as the resource-id overload, but with literal text.
        if (isAdded) {
            currentSnack = Snackbar.make(
                root,
                message, duration
            )
            currentSnack?.show()
        }
    }

    fun getStringFromRes(@StringRes stringRes: Int): String = getString(stringRes)
}
