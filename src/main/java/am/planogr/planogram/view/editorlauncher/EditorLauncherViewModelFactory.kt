/*
 * A ViewModelProvider factory that, for any requested class, builds the editor launcher view model
 * around a new uploads-remaining use case on the given repository. The result is cast to the
 * requested type.
 */
package am.planogr.planogram.view.editorlauncher

import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingRepository
import am.planogr.planogram.view.editorlauncher.usecases.GetUploadsRemainingUseCase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EditorLauncherViewModelFactory(
    private val repository: UploadsRemainingRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        EditorLauncherViewModel.create(GetUploadsRemainingUseCase(repository)) as T
}
