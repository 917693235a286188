// Stand-in for the Airship SDK (com.urbanairship, not served): the library ids the app refers to; in a merged
// build a library's ids are the app's, so these are the app's values.
package com.urbanairship;

public final class R {
    public static final class id {
        public static final int content = am.planogr.planogram.R.id.content;
        public static final int image = am.planogr.planogram.R.id.image;
    }
}
