package com.talsalio.android.arch

/**
 * The base for events that could be used on the viewModel
 */
open class PGViewStateEvent
