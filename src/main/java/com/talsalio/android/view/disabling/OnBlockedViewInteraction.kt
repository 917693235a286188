/*
 * The wrapper calls this when a blocked view is tapped, on finger release.
 */
package com.talsalio.android.view.disabling

interface OnBlockedViewInteraction {
    fun onClickedWhenBlocked()
}
