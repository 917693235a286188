/*
 * Signals that a selection count failed the repository's maximum check.
 */
package com.talsalio.android.domain.interactors

class MaxSelectionsReached : Throwable()
