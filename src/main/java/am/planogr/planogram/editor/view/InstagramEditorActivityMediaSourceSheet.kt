/*
 * Shows a cover-photo selection sheet and applies the chosen media to the adapter's selected
 * asset. Pexels and Unsplash picks are written to a file first and registered only after that
 * write succeeds. Other picks are registered and saved at once.
 */
package am.planogr.planogram.editor.view

import am.planogr.corelib.assetmanager.writer.PGAssetWriter
import am.planogr.corelib.model.Failure
import am.planogr.planogram.editor.compose.MediaSelection
import am.planogr.planogram.editor.compose.SingleMediaSelectionSheet
import am.planogr.planogram.editor.model.EditorAsset
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.talsalio.shared.data.PhotoSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun InstagramEditorActivity.MediaSourceSheet(lifecycleScope: CoroutineScope, modalSheet: ModalBottomSheetState) {
    SingleMediaSelectionSheet(MediaSelection.CoverPhoto) {
        // This is launched rather than awaited, so the steps below run while the sheet is still
        // hiding.
        lifecycleScope.launch { modalSheet.hide() }
        val asset: EditorAsset = editorAdapter.getItem(editorAdapter.selectedPosition)
        fun EditorAsset.save(retry: Boolean = true) {
            saveAssetToFile(
                object : PGAssetWriter.WriteCallbacks {
                    override fun onSaveComplete() {
                        // The entry is keyed by the selected asset's tag but built from the chosen
                        // media.
                        reelMap[asset.scheduleTag] = generateScheduleAsset()
                        loadAssetForEditing(asset)
                    }

                    // Retries the save once if it fails
                    override fun onSaveFailure(error: Failure) {
                        // The retry runs with retry set to false, so a second failure ends the
                        // attempt.
                        if (retry) save(false)
                    }
                },
                null
            )
        }
        // Stock photos are written to a file before the asset is used
        if (it.stockPhotoSource == PhotoSource.pexels || it.stockPhotoSource == PhotoSource.unsplash) {
            it.save()
        } else {
            // Unlike the stock-photo path, the map entry and editing load happen without waiting
            // for a write callback.
            reelMap[asset.scheduleTag] = it.generateScheduleAsset()
            editorAssetWriterManager.saveAsset(it, true)
            loadAssetForEditing(asset)
        }
    }
}
