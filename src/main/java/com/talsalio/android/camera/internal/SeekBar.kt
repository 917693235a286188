/*
 * Lets callers set only a progress callback on a SeekBar, with the start and stop tracking events
 * ignored.
 */
package com.talsalio.android.camera.internal

import android.widget.SeekBar

internal inline fun SeekBar.doOnProgressChanged(crossinline block: (Int, Boolean) -> Unit) {
    // A SeekBar holds a single change listener, so this replaces any listener set earlier.
    this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            block(progress, fromUser)
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })
}
