/*
 * Keeps one process-wide cache of grid drafts and story drafts and routes every change through
 * ApiRouter. Reads serve the cached list unless it is null or a refresh is forced; writes first
 * call the server and only inside the success mapping adjust the cache, so a failed request leaves
 * it unchanged. destroy() nulls both lists, after which every mutator skips the cache until a
 * fetch fills it again.
 */
package am.planogr.planogram.drafts;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.utils.Logger;

import androidx.annotation.IntDef;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DraftsRepository {

    @IntDef({TYPE_GRID, TYPE_STORIES})
    public @interface DraftType{}
    public static final int TYPE_GRID = 0;
    public static final int TYPE_STORIES = 1;

    private static final String TAG = DraftsRepository.class.getSimpleName();
    /**
     * Created lazily by getInstance; there is no locking, so the first call decides the single
     * instance.
     */
    private static DraftsRepository instance = null;
    /**
     * Start as empty lists, not null, so a read without forceRefresh returns this empty list until
     * a fetch has run or destroy() has been called.
     */
    private List<Draft> gridDrafts = new ArrayList<>();
    private List<Draft> storiesDrafts = new ArrayList<>();

    private DraftsRepository(){
    }

    public static DraftsRepository getInstance(){
        if (instance == null){
            instance = new DraftsRepository();
        }
        return instance;
    }

    public Observable<List<Draft>> getDrafts(@DraftType int type, boolean forceRefresh){
        if (type == TYPE_GRID){
            // A null list, which happens only after destroy(), also forces a network fetch.
            if (gridDrafts != null && !forceRefresh){
                Logger.d(TAG, "Return local cache of Grid Drafts");
                return Observable.just(gridDrafts);
            }
            Logger.d(TAG, "Fetching Grid Drafts from web.");
            // The fetched list replaces the cache outright, and each draft is stamped with the
            // same type string used in the request.
            return ApiRouter.getDrafts("grid")
                    .map(drafts -> {
                        gridDrafts = drafts;
                        for (Draft draft : drafts){
                            draft.setType("grid");
                        }
                        return gridDrafts;
                    });
        } else {
            if (storiesDrafts != null && !forceRefresh){
                Logger.d(TAG, "Return local cache of Stories Drafts");
                return Observable.just(storiesDrafts);
            }
            Logger.d(TAG, "Fetching Stories Drafts from web.");
            return ApiRouter.getDrafts("story")
                    .map(drafts -> {
                        storiesDrafts = drafts;
                        for (Draft draft : drafts){
                            draft.setType("story");
                        }
                        return storiesDrafts;
                    });
        }
    }

    public Observable<Draft> createDraft(int type, String name, List<Schedule> scheduleList){
        // TYPE_GRID maps to "grid" and any other value to "story"; the new draft goes to index 0
        // so it appears first.
        return ApiRouter.createDraft(type == TYPE_GRID ? "grid" : "story", name, scheduleList)
                .map(newDraft -> {
                    if (type == TYPE_GRID){
                        if (gridDrafts != null) gridDrafts.add(0, newDraft);
                    } else if (storiesDrafts != null) {
                        storiesDrafts.add(0, newDraft);
                    }
                    return newDraft;
                });
    }

    /**
     * Removal relies on Draft's equals, and each draft is removed from whichever cached list holds
     * it.
     */
    public Observable<Boolean> deleteDrafts(List<Draft> draftsToDelete) {
        return ApiRouter.deleteDrafts(draftsToDelete)
                .map(drafts -> {
                    if (gridDrafts != null) {
                        gridDrafts.removeAll(draftsToDelete);
                    }
                    if (storiesDrafts != null){
                        storiesDrafts.removeAll(draftsToDelete);
                    }
                    return true;
                });
    }

    /**
     * Only the grid cache is updated on success.
     */
    public Observable<Boolean> publishDraft(Draft draft){
        return ApiRouter.publishDraft(draft.getId())
                .map(ignored -> {
                    if (gridDrafts != null){
                        gridDrafts.remove(draft);
                    }
                    return true;
                });
    }

    public Observable<Draft> renameDraft(Draft draft, String newName) {
        // The passed draft is renamed before the request goes out, so the caller's object already
        // shows the new name even if the update fails.
        draft.setName(newName);
        return ApiRouter.updateDraft(draft)
                .map(updatedDraft -> {
                    // When a cached grid draft has the same id, it takes the server's name and is
                    // emitted instead of the response object, so callers keep working with the
                    // cached instance; story drafts are not searched.
                    for (int i = 0; gridDrafts != null && i < gridDrafts.size(); i++) {
                        if (gridDrafts.get(i).getId().equals(updatedDraft.getId())) {
                            gridDrafts.get(i).setName(updatedDraft.getName());
                            updatedDraft = gridDrafts.get(i);
                            break;
                        }
                    }
                    return updatedDraft;
                });
    }

    /**
     * Later reads with either type will refetch, and the mutators skip their cache updates while
     * the lists are null.
     */
    public void destroy() {
        gridDrafts = null;
        storiesDrafts = null;
    }

    /**
     * Replaces the cover schedule and shifts the count by countDelta, e.g. a draft with 5 items
     * and a delta of -2 ends at 3; an unknown id or a cleared cache changes nothing.
     */
    public void updateDraft(int draftType, String draftId, Schedule firstItem, int countDelta) {
        LogInstrumentation.d(TAG, "updateDraft() called with: draftId = [" + draftId + "], firstItem = [" + firstItem + "], countDelta = [" + countDelta + "]");
        if (draftType == TYPE_GRID) {
            if (gridDrafts == null) return;
            for (Draft gridDraft : gridDrafts) {
                if (gridDraft.getId().equals(draftId)) {
                    gridDraft.setSchedule(firstItem);
                    gridDraft.setCount(gridDraft.getCount() + countDelta);
                    break;
                }
            }
        } else {
            if (storiesDrafts == null) return;
            for (Draft storyDraft : storiesDrafts) {
                if (storyDraft.getId().equals(draftId)) {
                    storyDraft.setSchedule(firstItem);
                    storyDraft.setCount(storyDraft.getCount() + countDelta);
                    break;
                }
            }
        }

    }
}
