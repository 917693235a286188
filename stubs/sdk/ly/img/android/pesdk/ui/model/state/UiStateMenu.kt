// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the editor's open-tool state that event
// trackers read.
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.ui.panels.AbstractToolPanel

class UiStateMenu(val currentTool: AbstractToolPanel) {
    val currentStackData = StackData(PanelData(currentTool.javaClass))

    class StackData(val panelData: PanelData)

    class PanelData(val panelClass: Class<out AbstractToolPanel>)
}
