/*
 * Implementers handle their own look when a wrapper's blocked state changes, replacing its default
 * half-alpha dimming.
 */
package com.talsalio.android.view.disabling

interface BlockedViewUiHandling {
    fun updateView(isBlocked: Boolean)
}
