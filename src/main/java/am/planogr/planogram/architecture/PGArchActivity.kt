/*
 * Subclasses provide the view model and the two render callbacks; onCreate subscribes to both
 * streams after the base setup has run, so viewModel must be usable by then.
 */
package am.planogr.planogram.architecture

import am.planogr.planogram.BaseActivity

import android.os.Bundle

import androidx.lifecycle.Observer

import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.PGViewState
import com.talsalio.android.arch.PGViewStateEffect
import com.talsalio.android.arch.PGViewStateEvent

/**
 * A BaseActivity driven by a PGViewModel: every state and effect is rendered while the activity is
 * started.
 */
abstract class PGArchActivity<S : PGViewState, E : PGViewStateEvent, X : PGViewStateEffect, V : PGViewModel<S, E, X>> :
    BaseActivity() {

    abstract val viewModel: V
    abstract fun renderViewState(viewState: S)
    abstract fun renderViewEffect(effect: X)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by the activity, so both observers are removed when it is destroyed and no render
        // reaches a dead activity.
        viewModel.state.observe(this, Observer { renderViewState(it) })
        viewModel.effects.observe(this, Observer { renderViewEffect(it) })
    }
}
