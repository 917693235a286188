/*
 * Implements every transition listener callback with an empty body, so an open subclass can
 * override just the events it needs.
 */
package com.talsalio.ui

import androidx.transition.Transition

@Suppress("MemberVisibilityCanBePrivate")
open class SimpleTransitionListener :
    Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
