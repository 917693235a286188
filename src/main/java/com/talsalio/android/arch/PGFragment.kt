package com.talsalio.android.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

/**
 * Fragment over a [PGViewModel] and a view binding [VB]: it renders every state and effect while
 * its view exists.
 */
abstract class PGFragment<S : PGViewState, E : PGViewStateEvent, X : PGViewStateEffect, V : PGViewModel<S, E, X>,
        VB : ViewBinding> : PGFragmentStub() {

    abstract val viewModel: V
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var _binding: VB? = null

    /**
     * Valid between onCreateView and onDestroyView (or longer while the view is cached).
     */
    val binding: VB get() = requireNotNull(_binding) { "binding accessed outside of the view lifecycle" }

    abstract fun renderViewState(viewState: S)
    abstract fun renderViewEffect(effect: X)

    /**
     * When true the inflated view is kept when the view is destroyed and given back when the
     * fragment returns from the back stack.
     */
    open fun childCachingView(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cached = _binding?.takeIf { childCachingView() }
        if (cached != null) {
            (cached.root.parent as? ViewGroup)?.removeView(cached.root)
            return cached.root
        }
        return bindingInflater(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, Observer { renderViewState(it) })
        viewModel.effects.observe(viewLifecycleOwner, Observer { renderViewEffect(it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!childCachingView()) _binding = null
    }
}
