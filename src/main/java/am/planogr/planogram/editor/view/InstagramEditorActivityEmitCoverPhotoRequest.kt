/*
 * Signals a cover-photo request by emitting Unit on coverPhotoRequest.
 */
package am.planogr.planogram.editor.view

private suspend fun InstagramEditorActivity.emitCoverPhotoRequest() {
    coverPhotoRequest.emit(Unit)
}
