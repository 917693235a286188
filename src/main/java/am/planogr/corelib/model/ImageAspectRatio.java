/*
 * Describes one aspect-ratio choice: width, height, display name and auto-post eligibility map
 * from JSON through Gson, while orientation has no serialized name. The constructor derives width
 * and height from the display name, and calculateRatio turns them into a float width divided by
 * height.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageAspectRatio {

    @Expose
    @SerializedName("width")
    private Integer width;
    @Expose
    @SerializedName("height")
    private Integer height;
    @Expose
    @SerializedName("auto_post_eligible")
    private Boolean autoPostEligible;
    @Expose
    @SerializedName("display_name")
    private String displayName;
    private Integer orientation;

    /**
     * displayName must be non-null. "4:5" gives width 4 and height 5, with parts trimmed so "4 :
     * 5" also works and non-numeric parts throw NumberFormatException; "square" in any case gives
     * 1 by 1; any other name leaves width and height null.
     */
    public ImageAspectRatio(String displayName, boolean autoPost, int orientation) {

        setDisplayName(displayName);
        setAutoPostEligible(autoPost);
        if (displayName.contains(":")) {
            final String[] splitParts = displayName.split(":");
            setWidth(Integer.parseInt(splitParts[0].trim()));
            setHeight(Integer.parseInt(splitParts[1].trim()));
        } else if (displayName.equalsIgnoreCase("square")) {
            setWidth(1);
            setHeight(1);
        }
        setOrientation(orientation);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public boolean isAutoPostEligible() {
        return autoPostEligible != null && autoPostEligible;
    }

    public void setAutoPostEligible(Boolean autoPostEligible) {
        this.autoPostEligible = autoPostEligible;
    }

    /**
     * A null side counts as 1, so "4:5" gives 0.8 and a name that was not parsed gives 1.0.
     */
    public float calculateRatio() {
        float h = (getHeight() == null ? 1 : getHeight());
        float w = (getWidth() == null ? 1 : getWidth());
        return w / h;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }
}
