package com.talsalio.android.arch

/**
 * A compound view that renders the state [S] and the effects [X] of its own view model.
 */
interface CompoundMviView<S : PGViewState, X : PGViewStateEffect> {
    fun renderViewState(state: S)
    fun renderViewEffect(effect: X)
}
