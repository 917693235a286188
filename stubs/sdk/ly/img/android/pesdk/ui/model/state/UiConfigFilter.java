// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the Filter tool configuration.
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;
import java.util.List;

public class UiConfigFilter {
    private List<?> filterList = new ArrayList<>();

    public List<?> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<?> filterList) {
        this.filterList = filterList;
    }
}
