/*
 * Deprecated base activity for request/result screens: subclasses implement the hooks and
 * handlers, show a blocking progress dialog through handleLoading, and report failures through
 * handleErrors, which clears that dialog. onCreate runs whenStarted at the first STARTED state.
 */
package am.planogr.planogram.architecture

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.model.NetworkUnavailableException
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar

@Deprecated("Use PGActivity")
abstract class StateDrivenActivity<StateRequest, StateResult, VB : ViewBinding> : BaseToolbarActivity<VB>() {

    abstract fun whenStarted()
    abstract fun whenResumed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launchWhenStarted {
            whenStarted()
        }

        // Runs once, at the first RESUMED state, in this order, so the toolbar and observation
        // start only after whenResumed.
        lifecycleScope.launchWhenResumed {
            whenResumed()
            setupToolbar()
            observe()
        }
    }

    abstract fun setupToolbar()
    abstract fun observe()
    abstract fun handleRequest(request: StateRequest)
    abstract fun handleResult(result: StateResult)

    protected fun handleLoading(loader: ViewStateLoading) {
        // Falls back from the literal message to the string resource, then to "Loading"; for
        // example, a null message with messageResId set shows the resource text.
        val message = loader.message
            ?: loader.messageResId?.let(::getString)
            ?: "Loading"

        showBlockingProgressDialog(message)
    }

    protected open fun handleErrors(errors: ViewStateError) {
        // Dismisses the progress dialog first, so it does not stay over the error.
        hideProgress()

        errors.exception?.printStackTrace()

        // A network outage gets a short Snackbar on the window's root view; any other error opens
        // a dialog whose button only dismisses it.
        if (errors.exception is NetworkUnavailableException) {
            val rootView = window.decorView.rootView
            rootView.handleLayout {
                Snackbar.make(it, R.string.check_internet, Snackbar.LENGTH_SHORT)
                    .show()
            }
        } else {
            showErrorDialog(errors.title, errors.message(this)) { di, _ ->
                di.dismiss()
            }
        }
    }

}
