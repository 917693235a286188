/*
 * Holds the board returned under updateBoard, which may be null.
 */
package am.planogr.corelib.model

data class PinterestUpdateBoardCollection(val updateBoard: PinterestBoard?)
