/*
 * Holds the nullable getPinterestBoards list that PinterestBoardsForPlatformAccountResponse
 * returns.
 */
package am.planogr.corelib.model

data class PinterestBoardsForPlatformAccount(val getPinterestBoards:List<PinterestBoard>?)
