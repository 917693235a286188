/*
 * Builds VideoPreviewViewModel instances on demand by pulling a SavedStateHandle and a
 * SnackbarManager from their providers each time get is called. The static create method wraps the
 * two providers in a new factory. newInstance does the construction directly, for callers that
 * already hold concrete values.
 */
package am.planogr.planogram.preview.video;

import androidx.lifecycle.SavedStateHandle;

import com.talsalio.ui.compose.utils.SnackbarManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPreviewViewModel_Factory implements Factory<VideoPreviewViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SnackbarManager> snackbarManagerProvider;

  public VideoPreviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SnackbarManager> snackbarManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.snackbarManagerProvider = snackbarManagerProvider;
  }

  @Override
  public VideoPreviewViewModel get() {
    // Each call asks both providers afresh, so whether instances are shared depends on how the
    // providers are scoped, not on this factory.
    return newInstance(savedStateHandleProvider.get(), snackbarManagerProvider.get());
  }

  public static VideoPreviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SnackbarManager> snackbarManagerProvider) {
    return new VideoPreviewViewModel_Factory(savedStateHandleProvider, snackbarManagerProvider);
  }

  public static VideoPreviewViewModel newInstance(SavedStateHandle savedStateHandle,
      SnackbarManager snackbarManager) {
    return new VideoPreviewViewModel(savedStateHandle, snackbarManager);
  }
}
