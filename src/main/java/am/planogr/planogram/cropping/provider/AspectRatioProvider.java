/*
 * Supplies fixed, ordered lists of crop presets for portrait or landscape orientation. Both lists
 * start with "Free" and "Original", so those two land in the adapter's static positions 0 and 1.
 * Each list then continues with "Square" and named ratios, where portrait uses width:height below
 * 1 and landscape uses the mirrored ratios above 1.
 */
package am.planogr.planogram.cropping.provider;

import am.planogr.corelib.model.ImageAspectRatio;

import java.util.Arrays;
import java.util.List;

public class AspectRatioProvider {

    /**
     * The same orientation codes are read by `AspectRatioShape` to decide which side of the
     * preview gets stretched.
     */
    public static final int ORIENTATION_LANDSCAPE = 2;
    public static final int ORIENTATION_PORTRAIT = 1;

    /**
     * Returns null for any orientation other than the two constants, so callers must pass one of
     * them.
     */
    public List<ImageAspectRatio> getAspectRatios(int orientation) {
        if (orientation == ORIENTATION_PORTRAIT) {
            return getPortraitAspectRatios();
        } else if (orientation == ORIENTATION_LANDSCAPE) {
            return getLandscapeAspectRatios();
        }
        return null;
    }

    private List<ImageAspectRatio> getPortraitAspectRatios() {
        // `Arrays.asList` returns a fixed-size list, so callers cannot add or remove presets from
        // it. Order matters, because the adapter picks the layout by position.
        return Arrays.asList(new ImageAspectRatio("Free", false, ORIENTATION_PORTRAIT),
                             new ImageAspectRatio("Original", false, ORIENTATION_PORTRAIT),
                             new ImageAspectRatio("Square", true, ORIENTATION_PORTRAIT),
                             new ImageAspectRatio("4:5", true, ORIENTATION_PORTRAIT),
                             new ImageAspectRatio("2:3", false, ORIENTATION_PORTRAIT),
                             new ImageAspectRatio("3:5", false, ORIENTATION_PORTRAIT),
                             new ImageAspectRatio("3:4", false, ORIENTATION_PORTRAIT),
                             new ImageAspectRatio("5:7", false, ORIENTATION_PORTRAIT),
                             new ImageAspectRatio("9:16", false, ORIENTATION_PORTRAIT));
    }

    private List<ImageAspectRatio> getLandscapeAspectRatios() {
        return Arrays.asList(new ImageAspectRatio("Free", false, ORIENTATION_LANDSCAPE),
                             new ImageAspectRatio("Original", false, ORIENTATION_LANDSCAPE),
                             new ImageAspectRatio("Square", true, ORIENTATION_LANDSCAPE),
                             new ImageAspectRatio("5:4", true, ORIENTATION_LANDSCAPE),
                             new ImageAspectRatio("3:2", true, ORIENTATION_LANDSCAPE),
                             new ImageAspectRatio("5:3", true, ORIENTATION_LANDSCAPE),
                             new ImageAspectRatio("4:3", true, ORIENTATION_LANDSCAPE),
                             new ImageAspectRatio("7:5", true, ORIENTATION_LANDSCAPE),
                             new ImageAspectRatio("16:9", true, ORIENTATION_LANDSCAPE));
    }
}
