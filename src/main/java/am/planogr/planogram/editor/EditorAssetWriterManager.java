package am.planogr.planogram.editor;

import am.planogr.corelib.assetmanager.writer.PGAssetWriter;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.editor.model.EditorAsset;

import android.os.Handler;

import java.util.HashMap;
import java.util.List;

/**
 * Tracks pending asset writes by schedule tag. An asset stays pending until both its original and
 * its thumbnail write report completion.
 */
public class EditorAssetWriterManager {

  private static final String TAG = EditorAssetWriterManager.class.getSimpleName();
  private static final int TIME_OUT_INTERVAL = 2;
  /**
   * 60 / 2 gives 30 polls spaced 2 seconds apart, so the wait is about one minute.
   */
  private static final int TIME_OUT_CNT = (60) / TIME_OUT_INTERVAL; // one minute
  private int retryCnt = 0;
  private HashMap<String, EditorAsset> tasksOrig = new HashMap<>();
  private HashMap<String, EditorAsset> tasksThumb = new HashMap<>();

  /**
   * Saves bitmap assets to file
   * @param assets Bitmap assets
   * @param isRetry true when the save is a retry and must not be retried again
   */
  public void saveAssets(List<EditorAsset> assets, boolean isRetry) {
    for (int i = 0; i < assets.size(); i++) saveAsset(assets.get(i), isRetry);
  }

  /**
   * Saves bitmap asset to file
   * @param asset Bitmap asset
   * @param isRetry true when the save is a retry and must not be retried again
   */
  public void saveAsset(EditorAsset asset, boolean isRetry) {
    // An asset counts as pending in both maps at once. Saving another asset with the same tag
    // replaces the entry, so one completion clears both.
    tasksOrig.put(asset.getScheduleTag(), asset);
    tasksThumb.put(asset.getScheduleTag(), asset);
    asset.saveAssetToFile(new PGAssetWriter.WriteCallbacks() {
      @Override
      public void onSaveComplete() {
        tasksOrig.remove(asset.getScheduleTag());
      }

      @Override
      public void onSaveFailure(Failure fail) {
        // A failure re-saves the whole asset once and re-adds both entries. When the retry also
        // fails, the entry stays, and the wait below can only end by timeout.
        if (!isRetry) saveAsset(asset, true);
      }
    }, new PGAssetWriter.WriteCallbacks() {
      @Override
      public void onSaveComplete() {
        tasksThumb.remove(asset.getScheduleTag());
      }

      @Override
      public void onSaveFailure(Failure fail) {
        if (!isRetry) saveAsset(asset, true);
      }
    });
  }

  /**
   * Keep polling on the tasks until they are done
   * @param callback Completion callback
   */
  public void checkAndWaitUntilCompletedWrite(final EditorAssetWriteCallback callback) {
    retryCnt = 0;
    // The Handler is bound to the calling thread's Looper, so polls and callbacks run on that
    // thread.
    final Handler handle = new Handler();
    handle.post(new Runnable() {
      public void run() {
        if (EditorAssetWriterManager.this.isQueueEmpty()) {
          Logger.d(TAG, "Done waiting...");
          callback.onSuccess();
        } else if (retryCnt++ > TIME_OUT_CNT) {
          callback.onFailure(new Failure(Failure.FailType.UNKNOWN, null));
        } else {
          Logger.d(TAG, "Waiting for another second...");
          handle.postDelayed(this, 1000 * TIME_OUT_INTERVAL);
        }
      }
    });
  }

  /**
   * @return true when all the asset write tasks has completed, false - otherwise
   */
  public boolean isQueueEmpty() {
    return tasksOrig.isEmpty() && tasksThumb.isEmpty();
  }

  /**
   * Check PGAssetWriteCallbacks
   */
  public interface EditorAssetWriteCallback {

    void onSuccess();

    void onFailure(Failure failure);
  }
}
