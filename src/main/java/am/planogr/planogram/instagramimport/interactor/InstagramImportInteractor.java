package am.planogr.planogram.instagramimport.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.IgMedia;
import am.planogr.planogram.instagramimport.InstagramImportMvp;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a shared Instagram post. The server looks the link up first; when it cannot, the post page
 * is fetched here and its HTML is handed to the server to read. Results arrive on the main thread.
 */
public class InstagramImportInteractor implements InstagramImportMvp.Interactor {

    @Override
    public Observable<IgMedia> loadPost(String shareUrl) {
        return ApiRouter.getInstagramPostByShareUrl(shareUrl, true)
                .onErrorResumeNext(error -> ApiRouter.scrapeInstagramPostByUrl(shareUrl)
                        .flatMap(body -> {
                            try {
                                return ApiRouter.getInstagramPostByShareHtml(body.string());
                            } catch (IOException e) {
                                return Observable.error(e);
                            }
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
