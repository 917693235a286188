/*
 * Storage-permission helpers for PGFragmentStub and PGPreferenceFragmentStub, with the same bodies
 * for each type. checkAndRequestStorageAccess calls onGranted at once when
 * requireContext().hasStorageAccess() is true. Otherwise it stores the callback in
 * onPermissionResult and starts a launcher. When isAtLeastAndroidT() is true, the two media
 * permissions go through the multiple-permission launcher; otherwise READ_EXTERNAL_STORAGE goes
 * through the single-permission launcher.
 */
package com.talsalio.android.arch.extensions

import android.Manifest
import com.talsalio.android.arch.PGFragmentStub
import com.talsalio.android.arch.PGPreferenceFragmentStub
import com.talsalio.android.arch.permissions.OnPermissionResult

private fun PGFragmentStub.requestStoragePermissions(withResult: OnPermissionResult) {
    // The callback is stored before the launch, because the launch only starts the system request
    // and the answer arrives later.
    onPermissionResult = withResult
    if (isAtLeastAndroidT()) {
        requestMultiplePermissionLauncher.launch(storagePermissionsTiramisu())
    } else {
        requestSinglePermissionLauncher.launch(storagePermissions())
    }
}

/**
 * In the lambda form only a grant is acted on; a denial falls into the empty onDenied.
 */
fun PGFragmentStub.checkAndRequestStorageAccess(onGranted: () -> Unit) {
    checkAndRequestStorageAccess(object : OnPermissionResult {
        override fun onGranted() = onGranted.invoke()
        override fun onDenied() = Unit
    })
}

fun PGFragmentStub.checkAndRequestStorageAccess(withResult: OnPermissionResult) {
    if (requireContext().hasStorageAccess()) {
        withResult.onGranted()
    } else {
        requestStoragePermissions(withResult)
    }
}

private fun PGPreferenceFragmentStub.requestStoragePermissions(withResult: OnPermissionResult) {
    onPermissionResult = withResult
    if (isAtLeastAndroidT()) {
        requestMultiplePermissionLauncher.launch(storagePermissionsTiramisu())
    } else {
        requestSinglePermissionLauncher.launch(storagePermissions())
    }
}

fun PGPreferenceFragmentStub.checkAndRequestStorageAccess(onGranted: () -> Unit) {
    checkAndRequestStorageAccess(object : OnPermissionResult {
        override fun onGranted() = onGranted.invoke()
        override fun onDenied() = Unit
    })
}

fun PGPreferenceFragmentStub.checkAndRequestStorageAccess(withResult: OnPermissionResult) {
    if (requireContext().hasStorageAccess()) {
        withResult.onGranted()
    } else {
        requestStoragePermissions(withResult)
    }
}

private fun storagePermissions() = Manifest.permission.READ_EXTERNAL_STORAGE
private fun storagePermissionsTiramisu() = arrayOf(
    Manifest.permission.READ_MEDIA_IMAGES,
    Manifest.permission.READ_MEDIA_VIDEO
)
