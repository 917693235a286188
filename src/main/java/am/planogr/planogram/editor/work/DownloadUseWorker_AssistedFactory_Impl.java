/*
 * Implements the assisted factory by handing Context and WorkerParameters straight to
 * DownloadUseWorker_Factory. The static create wraps a single instance in a Provider.
 */
package am.planogr.planogram.editor.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DownloadUseWorker_AssistedFactory_Impl implements DownloadUseWorker_AssistedFactory {
  private final DownloadUseWorker_Factory delegateFactory;

  DownloadUseWorker_AssistedFactory_Impl(DownloadUseWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadUseWorker create(Context context, WorkerParameters parameters) {
    // Context and parameters come from the caller; the delegate adds the injected service.
    return delegateFactory.get(context, parameters);
  }

  /**
   * The Provider always returns this same Impl instance.
   */
  public static Provider<DownloadUseWorker_AssistedFactory> create(DownloadUseWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadUseWorker_AssistedFactory_Impl(delegateFactory));
  }
}
