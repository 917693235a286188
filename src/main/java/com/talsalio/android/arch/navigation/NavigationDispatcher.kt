/*
 * A ViewModel that relays NavigationCommand values. emit feeds a private EventEmitter, and
 * commands exposes that emitter only as an EventSource, so observers can listen but cannot emit.
 */
package com.talsalio.android.arch.navigation

import androidx.lifecycle.ViewModel
import com.zhuinden.eventemitter.EventEmitter
import com.zhuinden.eventemitter.EventSource

class NavigationDispatcher : ViewModel() {
    private val navigationEmitter = EventEmitter<NavigationCommand>()
    val commands: EventSource<NavigationCommand> = navigationEmitter

    fun emit(navigationCommand: NavigationCommand) = navigationEmitter.emit(navigationCommand)
}
