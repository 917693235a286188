// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the editor's tool panels (types only: the
// stand-in editor shows none).
package ly.img.android.pesdk.ui.panels

abstract class AbstractToolPanel

class TransformToolPanel : AbstractToolPanel()

class FilterToolPanel : AbstractToolPanel()

class AdjustmentToolPanel : AbstractToolPanel()

class FocusToolPanel : AbstractToolPanel()

class StickerToolPanel : AbstractToolPanel()

class TextToolPanel : AbstractToolPanel()

class TextDesignToolPanel : AbstractToolPanel()

class OverlayToolPanel : AbstractToolPanel()

class FrameToolPanel : AbstractToolPanel()

class BrushToolPanel : AbstractToolPanel()
