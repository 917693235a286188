// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the crop tool configuration.
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;

public class UiConfigAspect {
    public enum ForceCrop { SHOW_TOOL_NEVER, SHOW_TOOL_ALWAYS }

    private final ArrayList<CropAspectItem> aspectList = new ArrayList<>();
    private ForceCrop forceCropMode = ForceCrop.SHOW_TOOL_NEVER;

    public ArrayList<CropAspectItem> getAspectList() {
        return aspectList;
    }

    public ForceCrop getForceCropMode() {
        return forceCropMode;
    }

    public void setForceCropMode(ForceCrop forceCropMode) {
        this.forceCropMode = forceCropMode;
    }
}
