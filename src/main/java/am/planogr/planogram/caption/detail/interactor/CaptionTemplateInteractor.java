/*
 * Sends caption template saves and deletes to ApiRouter and chooses create or update by whether
 * the template already has an id. The network work runs on the io scheduler, and results arrive on
 * the Android main thread, where the presenter touches views.
 */
package am.planogr.planogram.caption.detail.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.planogram.caption.detail.CaptionTemplateMvp;
import am.planogr.planogram.utils.AppUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CaptionTemplateInteractor implements CaptionTemplateMvp.Interactor {

    @Override
    public Observable<CaptionTemplate> saveCaptionTemplate(CaptionTemplate captionTemplate) {
        Observable<CaptionTemplate> saveObservable;
        // An empty id means the template was never stored, so only its name and content are sent
        // to be created.
        if (AppUtils.isEmpty(captionTemplate.getId())) {
            saveObservable = ApiRouter.createCaptionTemplate(captionTemplate.getName(), captionTemplate.getContent());
        } else {
            saveObservable = ApiRouter.updateCaptionTemplate(captionTemplate);
        }
        return saveObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Void> deleteCaptionTemplate(CaptionTemplate captionTemplate) {
        return ApiRouter.deleteCaptionTemplate(captionTemplate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
