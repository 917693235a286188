package am.planogr.corelib.settings;

import am.planogr.corelib.model.Range;

/**
 * Server settings of auto posting. The default ranges are the width/height ratios Instagram
 * accepts: 4:5 to 1.91:1 for images, 4:5 to 16:9 for videos.
 */
public class AutoPostSettings {
    private String requirementsUrl;

    public String getRequirementsUrl() {
        return requirementsUrl;
    }

    public static Range<Float> getDefaultAspectRatioRange() {
        return new Range<>(4f / 5f, 1.91f);
    }

    public static Range<Float> getDefaultVideoAspectRatioRange() {
        return new Range<>(4f / 5f, 16f / 9f);
    }
}
