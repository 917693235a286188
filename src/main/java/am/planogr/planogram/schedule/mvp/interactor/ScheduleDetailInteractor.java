/*
 * Data access for the schedule detail screen, returning RxJava Observables or reporting through
 * callbacks. API requests are subscribed on the io scheduler and observed on the Android main
 * thread. The two token checks wrap callback-based validation in an Observable that, on every
 * outcome, emits the same schedule once and completes. Along the way they update the cached user's
 * Twitter token flag or the schedule's auto-post in place. The gateway lookups wrap success as one
 * emitted value and failure as onError.
 */
package am.planogr.planogram.schedule.mvp.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GatewayManager;
import am.planogr.corelib.manager.Response;
import am.planogr.corelib.model.AutoPost;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.ProductTaggingStatus;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAutoPostResult;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.TwitterAccount;
import am.planogr.planogram.manager.SocialAccountManager;
import am.planogr.planogram.manager.TokenValidationCallback;
import am.planogr.planogram.schedule.mvp.ScheduleDetailMvp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScheduleDetailInteractor implements ScheduleDetailMvp.Interactor {

    @Override
    public Observable<Schedule> loadSchedule(String scheduleId) {
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets subscribers touch views; updateSchedule, deleteSchedule and autoPostSchedule follow
        // the same pattern.
        return ApiRouter.getSchedule(scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Schedule> updateSchedule(Schedule schedule) {
        return ApiRouter.updateSchedule(schedule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Schedule> deleteSchedule(Schedule schedule) {
        return ApiRouter.deleteSchedule(schedule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void unlinkTwitterAccount(TwitterAccount account, final Response<Boolean> callback) {
        // Two steps. The account is unlinked from the gateway, and on success the user info is
        // reloaded so cached accounts reflect the change. The caller gets true only after both
        // steps succeed.
        GatewayManager.getInstance().unlink(null, account.getId(), "twitter", new Response<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {
                    @Override
                    public void onUserReload(SocialAccount account, boolean unlinked) {
                        callback.onSuccess(true);
                    }

                    @Override
                    public void onFailure(Failure failure) {
                        // A reload failure is reported with the Failure's cause, so the caller
                        // sees a Throwable either way.
                        callback.onFailure(failure.getCause());
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public Observable<ScheduleAutoPostResult> autoPostSchedule(Schedule schedule) {
            return ApiRouter.autoPost(schedule)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Schedule> validateTwitterIfNeeded(Schedule schedule) {
        // Every branch emits the incoming schedule and completes, so a chain built on this never
        // stops here. Validation outcomes only change the cached Twitter account, not the emitted
        // value.
        return Observable.create(emitter -> {
            InstagramUser igUser = AccountManager.getInstance().getInstagramUser();
            // Users without a linked Twitter account skip the check and get the schedule back at
            // once.
            if(igUser.hasLinkedTwitterAccount()) {
                SocialAccountManager.isTokenValid(igUser.getId(), "twitter", new TokenValidationCallback() {
                    @Override
                    public void onNotChecked() {
                        emitter.onNext(schedule);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onValid() {
                        // onValid and onUpdated mark the token valid and onExpired marks it
                        // invalid. The account is written back to the user even when it is null.
                        TwitterAccount twitter = igUser.getTwitterAccount();
                        if (twitter != null) {
                            twitter.setValidToken(true);
                        }
                        igUser.setTwitterAccount(twitter);
                        emitter.onNext(schedule);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onExpired() {
                        TwitterAccount twitter = igUser.getTwitterAccount();
                        if (twitter != null) {
                            twitter.setValidToken(false);
                        }
                        igUser.setTwitterAccount(twitter);
                        emitter.onNext(schedule);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onUpdated() {
                        TwitterAccount twitter = igUser.getTwitterAccount();
                        if (twitter != null) {
                            twitter.setValidToken(true);
                        }
                        igUser.setTwitterAccount(twitter);
                        emitter.onNext(schedule);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors are printed rather than passed on, and the token flag is left
                        // unchanged.
                        error.printStackTrace();
                        emitter.onNext(schedule);
                        emitter.onCompleted();
                    }
                });
            } else {
                emitter.onNext(schedule);
                emitter.onCompleted();
            }
        });
    }

    @Override
    public Observable<Schedule> validateFacebookIfNeeded(Schedule schedule, String authorizationErrorMessage) {
        return Observable.create(emitter -> {
            InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();

            //require valid token for business users
            if (instagramUser.isBusiness()) {
                SocialAccountManager.isTokenValid(null, instagramUser.getId(), "facebook", true, new TokenValidationCallback() {
                    @Override
                    public void onNotChecked() {
                        emitter.onNext(schedule);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onValid() {
                        emitter.onNext(schedule);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onUpdated() {
                        emitter.onNext(schedule);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onExpired() {

                        // When the token has expired, auto-post is switched off and the error is
                        // attached to the schedule. If the schedule has no auto-post, a disabled
                        // one is built so it has somewhere to hold the error.
                        AutoPost autoPost = schedule.getAutoPost();
                        if (autoPost == null) {
                            autoPost = new AutoPost.Builder()
                                    .isEnabled(false)
                                    .create();
                        }
                        // Earlier errors are cleared first, so the emitted schedule carries code
                        // 20 with the given message. A schedule whose auto-post was enabled comes
                        // out disabled, with error set to authorizationErrorMessage.
                        autoPost.clearErrors();
                        autoPost.setIsEnabled(false);
                        autoPost.setCode(20);
                        autoPost.setError(authorizationErrorMessage);
                        schedule.setAutoPost(autoPost);

                        emitter.onNext(schedule);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        emitter.onNext(schedule);
                        emitter.onCompleted();
                    }
                });
            } else {
                emitter.onNext(schedule);
                emitter.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> isShopLinkPublished(InstagramUser igUser) {
        // Forwards the gateway's answer as a single value; a failure is printed and delivered
        // through onError.
        return Observable.create(emitter -> GatewayManager.getInstance().isShopLinkPublicForUser(igUser, new Response<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                emitter.onNext(value);
                emitter.onCompleted();
            }

            @Override
            public void onFailure(Throwable error) {
                error.printStackTrace();
                emitter.onError(error);
                emitter.onCompleted();
            }
        }));
    }

    @Override
    public Observable<ProductTaggingStatus> getProductTaggingStatus(String scheduleId) {
        // Same wrapping as isShopLinkPublished, emitting the tagging status for the given schedule
        // id or the gateway's error.
        return Observable.create(emitter -> GatewayManager.getInstance().getProductTaggingStatus(scheduleId, new Response<ProductTaggingStatus>() {
            @Override
            public void onSuccess(ProductTaggingStatus value) {
                emitter.onNext(value);
                emitter.onCompleted();
            }

            @Override
            public void onFailure(Throwable error) {
                error.printStackTrace();
                emitter.onError(error);
                emitter.onCompleted();
            }
        }));
    }
}
