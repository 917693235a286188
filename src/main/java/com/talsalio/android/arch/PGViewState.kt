package com.talsalio.android.arch

/**
 * View state
 */
interface PGViewState
