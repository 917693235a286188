/*
 * Base img.ly event tracker that reports which editor tool a user opened to StatTracker, under the
 * event name each subclass supplies. changeToolView reads the current tool panel from the menu
 * state. It sends one event only when the panel data on top of the menu stack belongs to that same
 * panel class, and the event's ImglyTools payload carries a fixed used_* value for the tool.
 * Panels outside the ten handled types send nothing. Both constructors pass straight through to
 * EventTracker, including the Parcel one that subclasses use to restore state.
 */
package am.planogr.planogram.cropping.imgly

import am.planogr.planogram.stats.properties.ImglyProperties
import am.planogr.planogram.stats.properties.ImglyTools

import android.annotation.SuppressLint
import android.os.Parcel

import com.talsalio.stats.StatTracker

import ly.img.android.pesdk.backend.model.state.manager.EventTracker
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel
import ly.img.android.pesdk.ui.panels.BrushToolPanel
import ly.img.android.pesdk.ui.panels.FilterToolPanel
import ly.img.android.pesdk.ui.panels.FocusToolPanel
import ly.img.android.pesdk.ui.panels.FrameToolPanel
import ly.img.android.pesdk.ui.panels.OverlayToolPanel
import ly.img.android.pesdk.ui.panels.StickerToolPanel
import ly.img.android.pesdk.ui.panels.TextDesignToolPanel
import ly.img.android.pesdk.ui.panels.TextToolPanel
import ly.img.android.pesdk.ui.panels.TransformToolPanel

sealed class ImglyEventTracker : EventTracker {

    companion object {
        /**
         * Property values sent in the event, one for each handled tool panel.
         */
        private const val transform = "used_transform"
        private const val filter = "used_filter"
        private const val adjust = "used_adjust"
        private const val focus = "used_focus"
        private const val sticker = "used_sticker"
        private const val text = "used_text"
        private const val textDesign = "used_text_design"
        private const val overlay = "used_overlay"
        private const val frame = "used_frame"
        private const val brush = "used_brush"
    }

    /**
     * Made public so subclasses can override and expose it; it only defers to EventTracker's
     * clone.
     */
    @SuppressLint("MissingSuperCall")
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    protected constructor() : super()

    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * Branches are tried in order and stop at the first type that matches, so a panel that extends
     * another listed type is reported only under the earlier one. Each branch also requires the
     * panel data on top of the menu stack to name that same class; otherwise nothing is sent.
     * Example: a FilterToolPanel with FilterToolPanel on the stack top yields one event carrying
     * used_filter.
     */
    fun changeToolView(menuState: UiStateMenu) {

        val sheet: AbstractToolPanel = menuState.currentTool

        when {
            sheet is TransformToolPanel -> {
                if (menuState.hasSamePanelData(TransformToolPanel::class.java)) {
                    trackTransform()
                }
            }
            sheet is FilterToolPanel -> {
                if (menuState.hasSamePanelData(FilterToolPanel::class.java)) {
                    trackFilter()
                }
            }
            sheet is AdjustmentToolPanel -> {
                if (menuState.hasSamePanelData(AdjustmentToolPanel::class.java)) {
                    trackAdjust()
                }
            }
            sheet is FocusToolPanel -> {
                if (menuState.hasSamePanelData(FocusToolPanel::class.java)) {
                    trackFocus()
                }
            }
            sheet is StickerToolPanel -> {
                if (menuState.hasSamePanelData(StickerToolPanel::class.java)) {
                    trackSticker()
                }
            }
            sheet is TextToolPanel -> {
                if (menuState.hasSamePanelData(TextToolPanel::class.java)) {
                    trackText()
                }
            }
            sheet is TextDesignToolPanel -> {
                if (menuState.hasSamePanelData(TextDesignToolPanel::class.java)) {
                    trackTextDesign()
                }
            }
            sheet is OverlayToolPanel -> {
                if (menuState.hasSamePanelData(OverlayToolPanel::class.java)) {
                    trackOverlay()
                }
            }
            sheet is FrameToolPanel -> {
                if (menuState.hasSamePanelData(FrameToolPanel::class.java)) {
                    trackFrame()
                }
            }
            sheet is BrushToolPanel -> {
                if (menuState.hasSamePanelData(BrushToolPanel::class.java)) {
                    trackBrush()
                }
            }
        }
    }

    private fun trackTransform() = trackTool(getProps(transform))

    private fun trackFilter() = trackTool(getProps(filter))

    private fun trackAdjust() = trackTool(getProps(adjust))

    private fun trackFocus() = trackTool(getProps(focus))

    private fun trackSticker() = trackTool(getProps(sticker))

    private fun trackText() = trackTool(getProps(text))

    private fun trackTextDesign() = trackTool(getProps(textDesign))

    private fun trackOverlay() = trackTool(getProps(overlay))

    private fun trackFrame() = trackTool(getProps(frame))

    private fun trackBrush() = trackTool(getProps(brush))

    /**
     * ImglyTools is an object, so apply mutates that one shared instance, overwrites the
     * properties from the previous call and returns it.
     */
    private fun getProps(usedTool: String?) =
        ImglyTools.apply {
            properties = ImglyProperties(usedTool)
            provided = true
        }

    /**
     * The event name comes from the subclass, and the list holds just the tools object.
     */
    private fun trackTool(tools: ImglyTools) =
        StatTracker.track(eventTrackingString, listOf(tools))

    /**
     * Event name that each concrete tracker reports under.
     */
    abstract val eventTrackingString: String
}
