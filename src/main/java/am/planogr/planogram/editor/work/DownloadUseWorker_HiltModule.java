/*
 * Dagger module that puts DownloadUseWorker's assisted factory into a map of worker factories,
 * keyed by the worker's fully qualified class name.
 */
package am.planogr.planogram.editor.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DownloadUseWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("am.planogr.planogram.editor.work.DownloadUseWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DownloadUseWorker_AssistedFactory factory);
}
