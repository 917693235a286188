/*
 * Base toolbar activity that connects a PGViewModel to the screen. The subclass supplies viewModel
 * and the two render methods, and onCreate registers them on the model's state and effects streams
 * with this activity as owner. whenStarted and whenResumed are optional hooks, each launched once
 * per onCreate as a coroutine that waits until the lifecycle reaches STARTED or RESUMED. viewModel
 * is read inside onCreate, so it must be usable by then.
 */
package am.planogr.planogram.architecture

import am.planogr.planogram.BaseToolbarActivity
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.PGViewState
import com.talsalio.android.arch.PGViewStateEffect
import com.talsalio.android.arch.PGViewStateEvent
import com.talsalio.android.arch.observe

abstract class PGToolbarActivity<S : PGViewState, E : PGViewStateEvent, X : PGViewStateEffect, V : PGViewModel<S, E, X>,
        VB : ViewBinding> : BaseToolbarActivity<VB>() {

    protected open fun whenStarted() = Unit
    protected open fun whenResumed() = Unit
    abstract val viewModel: V
    abstract fun renderViewState(viewState: S)
    abstract fun renderViewEffect(effect: X)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launchWhenStarted {
            whenStarted()
        }

        lifecycleScope.launchWhenResumed {
            whenResumed()
        }

        viewModel.state.observe(this, viewStateObserver)
        viewModel.effects.observe(this, viewEffectsObserver)
    }

    /**
     * Property initializers run in the constructor, so this observer exists before onCreate
     * registers it, even though it is declared further down.
     */
    private val viewStateObserver = Observer<S> {
        renderViewState(it)
    }

    private val viewEffectsObserver = Observer<X> {
        renderViewEffect(it)
    }

    protected open fun toastError(error: String) {
        Toast.makeText(this@PGToolbarActivity, error, Toast.LENGTH_SHORT).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home (up) button closes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
