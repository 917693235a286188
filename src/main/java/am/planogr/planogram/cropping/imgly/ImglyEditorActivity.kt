/*
 * Base activity for media editor screens: it holds the schedule, edit reason, new asset and asset
 * writer for subclasses, and receives edited media through onMediaUpdate. It keeps one progress
 * dialog reference and dismisses any held dialog before showing another.
 */
package am.planogr.planogram.cropping.imgly

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R
import am.planogr.planogram.editor.EditorAssetWriterManager
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.view.ProgressDialog

import android.net.Uri

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.talsalio.android.schedule.details.models.EditReason

abstract class ImglyEditorActivity : AppCompatActivity() {

    /**
     * Because this is lateinit, reading it before a subclass sets it throws.
     */
    lateinit var mSchedule: Schedule
        protected set
    protected var editReason: EditReason? = null
    protected var newAsset: EditorAsset? = null

    protected var progressDialog: AlertDialog? = null
    protected lateinit var editorAssetWriterManager: EditorAssetWriterManager

    abstract fun onMediaUpdate(resultUri: Uri?)

    protected fun showProgress() {
        showProgressDialog(R.string.processing_title, false)
    }

    protected fun showProgressDialog(@StringRes message: Int, cancelable: Boolean) {
        hideProgress()
        // No dialog is created for a finishing or destroyed activity, so progressDialog then stays
        // null.
        if (!this.isFinishing && !this.isDestroyed) {
            progressDialog = ProgressDialog.create(this, this.getString(message), cancelable)
            progressDialog?.show()
        }
    }

    /**
     * Does nothing when no dialog is held.
     */
    fun hideProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }
}
