// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the Frame tool configuration.
package ly.img.android.pesdk.ui.model.state;

import java.util.List;

public class UiConfigFrame {
    private Object[] frameList = new Object[0];

    public Object[] getFrameList() {
        return frameList;
    }

    public void setFrameList(Object[] frameList) {
        this.frameList = frameList;
    }

    public void setFrameList(List<?> frameList) {
        this.frameList = frameList.toArray();
    }
}
