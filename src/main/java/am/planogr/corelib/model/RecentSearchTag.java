/*
 * Holds the int codes for recent search types, user 0, hashtag 1 and error 2, plus a TagType
 * annotation kept only in source.
 */
package am.planogr.corelib.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RecentSearchTag {

    public static final int TYPE_USER = 0;
    public static final int TYPE_HASHTAG = 1;
    public static final int TYPE_ERROR = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TagType {}

}
