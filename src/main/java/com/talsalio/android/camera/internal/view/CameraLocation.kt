package com.talsalio.android.camera.internal.view

import androidx.camera.core.CameraSelector

/**
 * The lens the camera shows; [id] is its CameraX lens-facing value.
 */
enum class CameraLocation(val id: Int) {
    Front(CameraSelector.LENS_FACING_FRONT),
    Back(CameraSelector.LENS_FACING_BACK)
}
