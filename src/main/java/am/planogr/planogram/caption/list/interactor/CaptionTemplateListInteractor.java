/*
 * Fetches caption templates from the API router. The request runs on the IO scheduler and results
 * arrive on the Android main thread, so the presenter can update views directly.
 */
package am.planogr.planogram.caption.list.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.planogram.caption.list.CaptionTemplateListMvp;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CaptionTemplateListInteractor implements CaptionTemplateListMvp.Interactor {

    @Override
    public Observable<List<CaptionTemplate>> getCaptionTemplates() {
        return ApiRouter.getCaptionTemplates().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
