/*
 * Gives the multi-item preview screen its schedule network calls and asset downloads. The two
 * schedule calls run the API request on the IO scheduler and deliver results on the Android main
 * thread, so subscribers can update views directly. The download call passes the stored context,
 * the schedule and the callback on to the shared download manager singleton.
 */
package am.planogr.planogram.preview.multi.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.manager.DownloadCallback;
import am.planogr.planogram.manager.DownloadManager;
import am.planogr.planogram.preview.multi.MultiPreviewMvp;

import android.content.Context;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MultiPreviewInteractor implements MultiPreviewMvp.Interactor {

    private Context context;

    public MultiPreviewInteractor(Context context) {
        this.context = context;

    }

    @Override
    public Observable<Schedule> updateSchedule(Schedule schedule) {
        return ApiRouter.updateSchedule(schedule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Schedule> getFullSchedule(String scheduleId) {
        return ApiRouter.getSchedule(scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void downloadAssetsForSchedule(Schedule schedule, DownloadCallback callback) {
        DownloadManager.getInstance().downloadAssetsForSchedule(context,schedule,callback);
    }


}
