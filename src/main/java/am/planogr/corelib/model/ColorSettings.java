/*
 * Supplies UI color settings: the button color is parsed from a hex string, and the other colors
 * are framework theme attribute ids that callers must resolve against a theme.
 */
package am.planogr.corelib.model;

import android.graphics.Color;

public class ColorSettings {
    private String buttonColor = "#FCEDED";

    public int getButtonColor() {
        return Color.parseColor(buttonColor);
    }

    // Returns a theme attribute id, not a resolved color.
    public int getButtonTextColor() {
        return android.R.attr.textColor;
    }

    public int getBottomNavColor() {
        return android.R.attr.background;
    }

    public int getBottomNavIconColor() {
        return android.R.attr.background;
    }

    public int getBottomNavIconInActiveColor() {
        return android.R.attr.colorControlNormal;
    }
}
