/*
 * Holds one setting, a posting window of five minutes stored as an int.
 */
package am.planogr.corelib.constants;

public class ScheduleConstants {

    public static final int VALID_POST_TIMEFRAME_MINUTES = 5;
}
