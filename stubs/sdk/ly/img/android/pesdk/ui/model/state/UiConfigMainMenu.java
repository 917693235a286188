// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the editor's main tool menu.
package ly.img.android.pesdk.ui.model.state;

import java.util.Arrays;
import java.util.List;
import ly.img.android.pesdk.ui.panels.item.ToolItem;

public class UiConfigMainMenu {
    private List<ToolItem> toolList = Arrays.asList();

    public List<ToolItem> getToolList() {
        return toolList;
    }

    public void setToolList(ToolItem... tools) {
        toolList = Arrays.asList(tools);
    }
}
