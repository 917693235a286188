/*
 * Assisted factory that builds DownloadUseWorker from the Context and WorkerParameters supplied at
 * creation.
 */
package am.planogr.planogram.editor.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DownloadUseWorker_AssistedFactory extends
    WorkerAssistedFactory<DownloadUseWorker> {
}
