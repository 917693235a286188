package am.planogr.planogram.architecture

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.talsalio.android.arch.PGPreferenceFragmentStub
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.PGViewState
import com.talsalio.android.arch.PGViewStateEffect
import com.talsalio.android.arch.PGViewStateEvent

/**
 * A preference screen driven by a PGViewModel: it renders every state and effect while its view
 * exists. Subclasses add their preferences in onCreatePreferences.
 */
abstract class PGPreferenceFragment<S : PGViewState, E : PGViewStateEvent, X : PGViewStateEffect, V : PGViewModel<S, E, X>> :
    PGPreferenceFragmentStub() {

    abstract val viewModel: V
    abstract fun renderViewState(viewState: S)
    abstract fun renderViewEffect(effect: X)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, Observer { renderViewState(it) })
        viewModel.effects.observe(viewLifecycleOwner, Observer { renderViewEffect(it) })
    }
}
