/*
 * Callback for the outcome of a permission request: granted or denied.
 */
package com.talsalio.android.arch.permissions

interface OnPermissionResult {
    fun onGranted()
    fun onDenied()
}
