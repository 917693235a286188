/*
 * Carries the outcome of a quota lookup: a possibly null UploadsRemaining on success, or the
 * error.
 */
package am.planogr.planogram.view.editorlauncher.repository

import am.planogr.corelib.model.UploadsRemaining

sealed class UploadsRemainingResult {
    data class Success(val uploadsRemaining: UploadsRemaining?) : UploadsRemainingResult()
    data class Failure(val error: Throwable) : UploadsRemainingResult()
}
