/*
 * Names the three tabs of this analyze view: pins, boards, overview.
 */
package am.planogr.planogram.analyze.pinterest.tabs

enum class PinterestAnalyzeTab {
	pins, boards, overview
}
