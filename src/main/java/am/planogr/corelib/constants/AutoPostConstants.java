/*
 * Maps auto-post failure kinds to int error codes: account, token and page problems use 10, 20 and
 * 200; media and caption problems use 102 to 117.
 */
package am.planogr.corelib.constants;

public class AutoPostConstants {

    public static final int ERROR_CODE_ACCOUNT_TYPE = 10;
    public static final int ERROR_CODE_TOKEN_INVALID = 20;
    public static final int ERROR_CODE_FB_ADMIN_PAGE = 200;
    public static final int ERROR_CODE_IMAGE_FORMAT = 102;
    public static final int ERROR_CODE_ASPECT_RATIO = 104;
    public static final int ERROR_CODE_CAPTION_LENGTH = 105;
    public static final int ERROR_CODE_VIDEO_ASPECT_RATIO = 117;
}
