/*
 * Builds and launches the intent that opens MultiPostActivity for a schedule. The instance is
 * static and set by initialize; getInstance returns null until that has run. getPostIntent can
 * also be used to get the intent without starting it. The intent's recents flag depends on a
 * server setting and on whether onboarding was done for the schedule's flow.
 */
package am.planogr.planogram.manager;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.post.view.MultiPostActivity;
import am.planogr.planogram.utils.extensions.ScheduleIGExtensions;

import android.content.Context;
import android.content.Intent;

public class ScheduleManager {

    private static final String TAG = ScheduleManager.class.getSimpleName();
    private static ScheduleManager instance;
    private Context context;

    public ScheduleManager(Context context) {
        this.context = context;
    }

    /**
     * Returns null until initialize has been called; each initialize call replaces the instance.
     */
    public static ScheduleManager getInstance() {
        return instance;
    }

    public static void initialize(Context context) {
        instance = new ScheduleManager(context);
    }

    public void postToInstagram(Schedule schedule, String via) {
        // Defaults to not coming from the calendar and using the flip animation.
        postToInstagram(schedule, via, false, true);
    }

    public void postToInstagram(Schedule schedule, String via, boolean fromCalendar, boolean shouldFlipAnimate) {
        // A position of -1 is passed when posting directly.
        Intent intent = getPostIntent(schedule, via, -1, fromCalendar, shouldFlipAnimate);
        context.startActivity(intent);
    }

    public Intent getPostIntent(Schedule schedule, String via, int pos, boolean fromCalendar, boolean shouldFlipAnimate) {
        Intent intent = MultiPostActivity.newIntent(context, schedule, via, pos, fromCalendar, shouldFlipAnimate);
        // Android requires NEW_TASK when startActivity is called from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final boolean NEW_CODE_REDEEM_FEATURE_ENABLED = SharedPreferencesManager.getInstance().getServerSettings().isManualPostOnboardingEnabled();
        // The onboarding flag is read for the flow that determineOnboardFlowFor picks for this
        // schedule. For example, with the setting on and that flow not yet onboarded, the
        // condition is false and the flag is not added.
        boolean prefSetForOnBoarding = SharedPreferencesManager
                .getInstance()
                .hasUserOnboardedFor(ScheduleIGExtensions.determineOnboardFlowFor(schedule));
        // Keep the post screen out of recents unless manual-post onboarding is still pending
        if (!NEW_CODE_REDEEM_FEATURE_ENABLED || prefSetForOnBoarding) {
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }

        return intent;
    }
}
