// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the Text tool configuration.
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;
import java.util.List;

public class UiConfigText {
    private List<?> fontList = new ArrayList<>();

    public List<?> getFontList() {
        return fontList;
    }

    public void setFontList(List<?> fontList) {
        this.fontList = fontList;
    }
}
