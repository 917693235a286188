/*
 * Base activity for a state/effect view model. On creation it observes the view model's state and
 * effects with this activity as lifecycle owner, sending each value to the abstract render
 * methods. Subclasses supply the view model and may override the started and resumed hooks.
 */
package com.talsalio.android.arch

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

abstract class PGActivity<S : PGViewState, E : PGViewStateEvent, X : PGViewStateEffect, V :
        PGViewModel<S, E, X>> : AppCompatActivity() {
    abstract val viewModel: V

    private val viewStateObserver = Observer<S> { renderViewState(it) }
    private val viewEffectsObserver = Observer<X> { renderViewEffect(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each hook runs once, the first time the activity reaches that state, not on every
        // restart.
        lifecycleScope.launchWhenStarted { whenStarted() }
        lifecycleScope.launchWhenResumed { whenResumed() }
        viewModel.state.observe(this, viewStateObserver)
        viewModel.effects.observe(this, viewEffectsObserver)
    }

    protected open fun whenStarted() {}

    protected open fun whenResumed() {}

    abstract fun renderViewState(viewState: S)
    abstract fun renderViewEffect(effect: X)

    protected open fun toastError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar Up button finishes this activity.
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
