/*
 * Payload that wraps one nullable board under addBoard.
 */
package am.planogr.corelib.model

data class PinterestAddBoardCollection(
    val addBoard: PinterestBoard?
)
