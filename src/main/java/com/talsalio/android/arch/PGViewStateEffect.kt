package com.talsalio.android.arch

/**
 * View state effect
 */
open class PGViewStateEffect
