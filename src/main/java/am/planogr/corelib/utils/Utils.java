/*
 * Static helpers grouped by topic: converting dp to pixels, shrinking bitmaps, formatting and
 * parsing dates in an English locale, comparing calendar days, abbreviating large numbers, pulling
 * a message out of an HTTP error body, null-tolerant comparison of ScheduleAsset lists, and
 * copying Parcelable objects through a Parcel. No method reads or writes state shared with
 * another, so they can be called in any order. Several follow the same convention: null input
 * gives "", null, false or true instead of an exception, and the asset comparisons rely on equal
 * for their null handling.
 */
package am.planogr.corelib.utils;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.ScheduleAsset;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public class Utils {

    //region Private Variables

    private final static String DEFAULT_DATE_FORMAT = "MMM dd, yyyy hh:mm a";

    //endregion

    //region Public General Utils

    public static int dp2px(int dp, Context context) {
        // The dp value is scaled by the display density of the context's resources, and the cast
        // truncates: 10 dp at density 2.625 is 26.25, which returns 26.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    //endregion

    //region Public Bitmap Utils

    public static Bitmap downsizeBitmapToMaxSize(Bitmap bitmap, int size) {
        // A null bitmap returns null without reporting anything.
        if (bitmap == null) {
            return null;
        }

        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The ratio is taken against the shorter side, so size is the target length of that
            // side: 2000 x 1000 with size 500 gives 0.5 and a 1000 x 500 result.
            double analog = (double)size / (double)Math.min(width, height);

            // A ratio above 1, or within 0.00001 of 1, means the bitmap is already small enough,
            // so the same instance comes back and the bitmap is never enlarged.
            if (analog > 1 || Math.abs(analog - 1) < .00001) {
                return bitmap;
            }

            int newWidth = (int)Math.round(width * analog);
            int newHeight = (int)Math.round(height * analog);

            Logger.i("Utils", String.format("Downsized Bitmap to: %d x %d", newWidth, newHeight));
            // Filtering is on for smoother downscaling; the result is a new bitmap and the input
            // is not changed.
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } catch (Exception e) {
            // Any failure while scaling is reported as a non-fatal event, and execution falls
            // through to return null, so callers must handle null even for a non-null input.
            GoogleAnalyticsManager.sendNonFatalException("Failed to downsize Bitmap to max size",
                    new NonFatalThrowable());
        }

        return null;
    }

    //endregion

    //region Public Date Utils

    public static String stringFromDate(Date date, String dateFormat) {
        // A null date or pattern gives an empty string instead of an exception; Locale.ENGLISH
        // keeps month and AM/PM names in English whatever the device language is.
        if (date == null || dateFormat == null) {
            return "";
        }

        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        dateFormatter.setTimeZone(TimeZone.getDefault());

        return dateFormatter.format(date);
    }

    /**
     * Works like the two-argument form but formats in the given zone rather than the device's
     * default zone.
     */
    public static String stringFromDate(Date date, String dateFormat, TimeZone timeZone) {
        if (date == null || dateFormat == null) {
            return "";
        }

        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        dateFormatter.setTimeZone(timeZone);

        return dateFormatter.format(date);
    }

    public static Date dateFromString(String date, String dateFormat) {
        // Parses in the device's default time zone.
        return dateFromString(date, dateFormat, TimeZone.getDefault());
    }

    public static Date dateFromString(String date, String dateFormat, TimeZone timeZone) {
        // A new formatter is built on each call, because SimpleDateFormat instances are not
        // thread-safe to share.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        sdf.setTimeZone(timeZone);

        Date result = null;
        try {
            // Text that does not match the pattern makes parse throw; the exception is swallowed
            // and null is returned, so callers must check for null.
            result = sdf.parse(date);
        } catch (ParseException e) {}
        return result;
    }

    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }

        Date today = new Date();

        // Both instants are reduced to year-month-day text in the default zone, so any two times
        // on the same local day, such as 00:05 and 23:55, match.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String stringDate1 = sdf1.format(date);
        String stringDate2 = sdf1.format(today);

        return stringDate1.equals(stringDate2);
    }

    public static boolean isTomorrow(Date date) {
        if (date == null) {
            return false;
        }

        Date dateTmp = new Date();
        // Tomorrow is the current instant plus one calendar day from addDaysToDate, then compared
        // by the same day text that isToday uses.
        dateTmp = addDaysToDate(dateTmp, 1);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String stringDate1 = sdf1.format(date);
        String stringDate2 = sdf1.format(dateTmp);

        return stringDate1.equals(stringDate2);
    }

    public static Date addDaysToDate(Date date, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.DATE arithmetic rolls over month and year ends, so the last day of a month plus
        // 1 gives the first of the next; a negative amount moves backwards.
        cal.add(Calendar.DATE, amount);

        return cal.getTime();
    }

    public static int dayCountBetweenDates(Date date1, Date date2) {
        // The absolute millisecond difference is divided by 86,400,000 (one day) and truncated, so
        // argument order does not matter and instants 36 hours apart count as 1 day.
        return (int)(Math.abs(date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
    }

    //endregion

    //region Public Number Utils

    public static String abbreviateNumber(int num) {
        // The sign is kept apart and the magnitude is abbreviated, so -1500 becomes "-" plus
        // "1.5K".
        final String sign = num < 0 ? "-" : "";
        int absNum = Math.abs(num);

        if (absNum < 1000)
            return sign + Integer.toString(absNum);

        // exp counts thousands groups: 1,500 has log10 of about 3.18, giving exp 1; 2,500,000
        // gives exp 2.
        int exp = (int) (Math.log10((double)absNum) / 3);
        // A value that would round up to 1000.0 of a unit is shown as 1.0 of the next unit.
        if (Math.round((double)absNum / Math.pow(1000.0, exp) * 10) >= 10000)
            exp++;
        final String[] units = new String[]{"K", "M", "G", "T", "P", "E"};
        // One decimal place and units[exp - 1], so exp 1 is K and exp 2 is M: 1,500 prints 1.5K,
        // and 999,950 rounds to 10000 tenths, is bumped to exp 2 and prints 1.0M.
        return sign + String.format("%.1f", (double)absNum / Math.pow(1000.0, exp)) +
                units[exp - 1];
    }

    //endregion

    //region Public Error Utils

    public static String getLoginErrorFromThrowable(Throwable e) {
        // Only an HttpException is inspected; any other throwable, an unreadable body, a body that
        // is not JSON, or a JSON object without a "message" string all lead to null.
        try {
            if (e instanceof HttpException) {
                HttpException exception = (HttpException)e;
                String aBody = exception.response().errorBody().string();
                JSONObject objBody = new JSONObject(aBody);
                return objBody.getString("message");
            }
        } catch (JSONException | IOException ex) {}
        return null;
    }

    //endregion

    //region Public Checker Methods

    public static boolean equal(Object a, Object b) {
        // Two nulls count as equal and a single null as unequal; otherwise the result is
        // a.equals(b).
        if (a == null && b != null) {
            return false;
        }
        if (a != null && b == null) {
            return false;
        }
        if (a == null) {
            return true;
        }
        return a.equals(b);
    }

    public static boolean checkAssets(List<ScheduleAsset> assets1, List<ScheduleAsset> assets2) {
        // A null list counts as size 0, so null and an empty list compare as equal.
        int size1 = assets1 == null ? 0 : assets1.size();
        int size2 = assets2 == null ? 0 : assets2.size();

        if (size1 != size2) {
            return false;
        }

        if (assets1 != null) {
            for (int i = 0; i < assets1.size(); i++) {
                // Elements are compared by index, so the same assets in a different order do not
                // match; the sizes already agree, so every index is valid in both lists.
                if (!equal(assets1.get(i), assets2.get(i))) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean checkAssetUniqueness(List<ScheduleAsset> assets1, List<ScheduleAsset> assets2) {
        int size1 = assets1 == null ? 0 : assets1.size();
        int size2 = assets2 == null ? 0 : assets2.size();

        if (size1 != size2) {
            return false;
        }

        if (assets1 != null) {
            for (int i = 0; i < assets1.size(); i++) {
                // Only tag, title and share-to-feed flag are compared at each index, so lists that
                // differ only in other fields still count as matching.
                if (!equal(assets1.get(i).getTag(), assets2.get(i).getTag())) {
                    return false;
                }
                if (!equal(assets1.get(i).getTitle(), assets2.get(i).getTitle())) {
                    return false;
                }
                if (!equal(assets1.get(i).isShareToFeed(), assets2.get(i).isShareToFeed())) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean checkAssetUniqueness(ScheduleAsset asset1, ScheduleAsset asset2) {
        // A null first asset returns true without looking at the second; otherwise only tag and
        // title are compared, and the feed flag is not checked here.
        if (asset1 != null) {
            if (!equal(asset1.getTag(), asset2.getTag())) {
                return false;
            }
            if (!equal(asset1.getTitle(), asset2.getTitle())) {
                return false;
            }
        }

        return true;
    }

    //endregion

    //region Public Clone Utils

    public static <T extends Parcelable> T clone(T object, Parcelable.Creator<T> creator) {
        // The copy is made by writing the object to a pooled Parcel and reading it back through
        // the creator, so it holds exactly what writeToParcel writes.
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads from the first byte written rather than from
        // the end of the data.
        parcel.setDataPosition(0);
        T clone = creator.createFromParcel(parcel);
        // The parcel goes back to the pool only after the clone has been fully read from it.
        parcel.recycle();
        return clone;
    }

    public static <T extends Parcelable> List<T> clone(List<T> objectList, Parcelable.Creator<T> creator) {
        // Builds a new list in the same order, cloning each element on its own.
        List<T> clones = new ArrayList<>();

        for (T obj : objectList) {
            clones.add(clone(obj, creator));
        }

        return clones;
    }

    //endregion
}
