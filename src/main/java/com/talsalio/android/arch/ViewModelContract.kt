package com.talsalio.android.arch

/**
 * The contract that must be implemented on the ViewModel
 */
interface ViewModelContract<E : PGViewStateEvent> {
    /**
     * Receives the events to be processed by the viewmodel
     *
     * @param event - The event to be sent to the viewModel
     */
    fun process(event: E)
}
