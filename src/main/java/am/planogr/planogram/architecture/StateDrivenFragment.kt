/*
 * Deprecated fragment counterpart of StateDrivenActivity, with the same loading and error helpers
 * for request/result screens. onCreate runs whenStarted at the first STARTED state and
 * whenResumed, then setupToolbar, at the first RESUMED state. View work and observation happen in
 * onViewCreated instead, so they repeat each time the view is recreated.
 */
package am.planogr.planogram.architecture

import am.planogr.corelib.model.NetworkUnavailableException
import am.planogr.planogram.BaseFragment
import am.planogr.planogram.R
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar

@Deprecated("Use PGFragment")
abstract class StateDrivenFragment<StateRequest, StateResult, VB : ViewBinding> : BaseFragment<VB>() {

    abstract fun whenStarted()
    abstract fun whenResumed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launchWhenStarted {
            whenStarted()
        }

        lifecycleScope.launchWhenResumed {
            whenResumed()
            setupToolbar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass sets up its views before observe runs, so observed results find the views
        // ready.
        whenViewCreated(view, savedInstanceState)
        observe()
    }

    abstract fun whenViewCreated(view: View, savedInstanceState: Bundle?)
    abstract fun setupToolbar()
    abstract fun observe()
    abstract fun handleRequest(request: StateRequest)
    abstract fun handleResult(result: StateResult)

    protected fun handleLoading(loader: ViewStateLoading) {
        val resId = loader.messageResId
        // The literal message wins, then the string resource, then "Loading"; the resource lookup
        // needs an attached context and gives null without one.
        val message = when {
            loader.message != null -> loader.message
            resId != null -> context?.getString(resId)
            else -> "Loading"
        }

        showBlockingProgressDialog(message)
    }

    protected fun handleErrors(errors: ViewStateError) {
        hideProgress()
        errors.exception?.printStackTrace()

        // A network outage shows a short Snackbar on root and needs no context.
        if (errors.exception is NetworkUnavailableException)
            Snackbar.make(
                root,
                R.string.check_internet,
                Snackbar.LENGTH_SHORT
            ).show()
        else
            context?.let {
                showErrorDialog(errors.title(it), errors.message(it)) { di, _ ->
                    di.dismiss()
                }
            }
    }

}
