/*
 * Wraps ActivityEditorBinding.inflate as a function value that takes a LayoutInflater and returns
 * a new editor binding.
 */
package am.planogr.planogram.editor.view

import am.planogr.planogram.databinding.ActivityEditorBinding
import android.view.LayoutInflater

private class InstagramEditorActivityBindingInflater : (LayoutInflater) -> ActivityEditorBinding {
    override fun invoke(inflater: LayoutInflater): ActivityEditorBinding = ActivityEditorBinding.inflate(inflater)
}
