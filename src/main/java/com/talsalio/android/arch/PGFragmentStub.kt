/*
 * A base fragment that registers two permission launchers, one for a single permission and one for
 * several. Each forwards its outcome to whatever onPermissionResult holds when the result arrives.
 * The launchers are field initialisers, so registration happens during construction, before the
 * fragment is created, as the Activity Result API requires.
 */
package com.talsalio.android.arch

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.talsalio.android.arch.permissions.OnPermissionResult

abstract class PGFragmentStub : Fragment() {

    /**
     * Results arriving while this is null are dropped.
     */
    var onPermissionResult: OnPermissionResult? = null

    val requestSinglePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                onPermissionResult?.onGranted()
            } else {
                onPermissionResult?.onDenied()
            }
        }

    val requestMultiplePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.any { !it.value }) {
                onPermissionResult?.onDenied()
            } else {
                onPermissionResult?.onGranted()
            }
        }
}
