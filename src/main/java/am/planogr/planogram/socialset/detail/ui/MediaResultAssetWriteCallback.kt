/*
 * Handles the outcome of writing one editor asset. On success it builds a schedule asset marked
 * for upload, attaches the media metadata and appends it to the assets field, then revalidates. A
 * counter shared by every callback in the batch hides the progress dialog once all assets have
 * succeeded. Any failure hides the dialog at once.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.utils.MediaMetaData
import am.planogr.planogram.editor.EditorAssetWriterManager
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

import com.newrelic.agent.android.instrumentation.LogInstrumentation

import kotlin.jvm.internal.Ref

internal class MediaResultAssetWriteCallback constructor(
    private val count: Ref.IntRef,
    private val assetPair: Pair<EditorAsset, MediaMetaData?>,
    private val field: FieldBase,
    private val editorAssets: List<Pair<EditorAsset, MediaMetaData?>>,
    private val viewModel: SocialSetDetailViewModel,
) : EditorAssetWriterManager.EditorAssetWriteCallback {

    override fun onSuccess() {
        // The counter is shared across the batch. With three editor assets, the third success
        // brings it to 3 and hides the dialog.
        count.element++
        val scheduleAsset: ScheduleAsset = assetPair.first.generateScheduleAsset()
        scheduleAsset.setNeedsUpload(true)
        scheduleAsset.metadata = assetPair.second
        (field as AssetsField).assets.value = field.assets.value + scheduleAsset
        field.validate()
        LogInstrumentation.i("SocialSetDetailViewModel", "count: " + count.element + "  field.assets.size " + field.assets.value.size)
        if (editorAssets.size == count.element) {
            viewModel.emitEffect(SocialSetDetailEffect.HideProgressDialog)
        }
    }

    override fun onFailure(error: Failure) {
        LogInstrumentation.i("SocialSetDetailViewModel", "error: " + error.cause)
        viewModel.emitEffect(SocialSetDetailEffect.HideProgressDialog)
    }
}
