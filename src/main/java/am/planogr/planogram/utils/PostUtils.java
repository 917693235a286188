package am.planogr.planogram.utils;

import am.planogr.corelib.model.Schedule;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.util.Calendar;

public class PostUtils {

    @IntDef({STATUS_VALID, STATUS_POSTED_ALREADY, STATUS_RESCHEDULED, STATUS_UNSCHEDULED, STATUS_AUTO})
    public @interface PostStatus {
    }

    public static final int STATUS_VALID = 0;
    public static final int STATUS_POSTED_ALREADY = 1;
    public static final int STATUS_RESCHEDULED = 2;
    public static final int STATUS_UNSCHEDULED = 3;
    public static final int STATUS_AUTO = 4;

    // adding some time into the future so posting is still allowed shortly before the schedule date
    private static final long VALID_WINDOW_MILLIS = 2 * 60 * 1000;

    @PostStatus
    public static int getSchedulePostStatus(Schedule s) {

        if (s.isPosted()) {
            // schedule already marked as posted
            return PostUtils.STATUS_POSTED_ALREADY;
        } else if (s.isUnscheduled() || s.getScheduleDate() == null) {
            // schedule is unscheduled
            return PostUtils.STATUS_UNSCHEDULED;
        } else {
            long validTimeStamp = Calendar.getInstance().getTimeInMillis();
            if (s.getScheduleDate().getTime() > validTimeStamp + VALID_WINDOW_MILLIS) {
                // schedule posting time is in the future
                return PostUtils.STATUS_RESCHEDULED;
            } else if (s.isAutoPostEligible() && !TextUtils.isEmpty(s.getAutoPost().getCreationId())) {
                // schedule is about to be auto posted
                return PostUtils.STATUS_AUTO;
            } else {
                // schedule is valid
                return PostUtils.STATUS_VALID;
            }
        }
    }
}
