// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the Overlay tool configuration.
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;
import java.util.List;

public class UiConfigOverlay {
    private List<?> overlayList = new ArrayList<>();

    public List<?> getOverlayList() {
        return overlayList;
    }

    public void setOverlayList(List<?> overlayList) {
        this.overlayList = overlayList;
    }
}
