/*
 * Builds DownloadUseWorker instances. Context and WorkerParameters come from the caller, and a
 * DynamicUrlHitService comes from an injected provider.
 */
package am.planogr.planogram.editor.work;

import am.planogr.corelib.manager.DynamicUrlHitService;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class DownloadUseWorker_Factory {
  private final Provider<DynamicUrlHitService> apiProvider;

  public DownloadUseWorker_Factory(Provider<DynamicUrlHitService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public DownloadUseWorker get(Context context, WorkerParameters params) {
    // The service is requested from the provider on each call to get.
    return newInstance(context, params, apiProvider.get());
  }

  public static DownloadUseWorker_Factory create(Provider<DynamicUrlHitService> apiProvider) {
    return new DownloadUseWorker_Factory(apiProvider);
  }

  /**
   * Constructs the worker directly with all three values, without any provider.
   */
  public static DownloadUseWorker newInstance(Context context, WorkerParameters params,
      DynamicUrlHitService api) {
    return new DownloadUseWorker(context, params, api);
  }
}
