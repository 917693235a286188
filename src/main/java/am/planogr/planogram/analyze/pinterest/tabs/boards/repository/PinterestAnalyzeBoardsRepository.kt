/*
 * Defines the board-analytics data source. Callers load the board list and one board's analytics
 * through callbacks that receive a LoadResult, then read single counts through the synchronous
 * getters.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.repository

import am.planogr.corelib.model.PinterestBoard
import am.planogr.planogram.architecture.LoadResult

interface PinterestAnalyzeBoardsRepository {
	
	/**
	 * Load list of boards
	 */
	fun loadBoards(cb: (LoadResult) -> Unit)
	
	/**
	 * Load board analytics
	 */
	fun loadBoard(board: PinterestBoard?, cb: (LoadResult) -> Unit)
	
	/**
	 * Counts boards from the list load. The remaining getters read the most recently loaded board
	 * analytics.
	 */
	fun getBoardCount(): Int
	
	fun getPins(): Int
	
	fun getFollowers(): Int
	
	fun getImpressionsLastSeven(): Int
	
	fun getImpressionsLastThirty(): Int
	
	fun getSavesLastSeven(): Int
	
	fun getSavesLastThirty(): Int
	
	fun getClicksLastSeven(): Int
	
	fun getClicksLastThirty(): Int
	
	fun getCloseupsLastSeven(): Int
	
	fun getCloseupsLastThirty(): Int
	
	fun getVideoViewsLastSeven(): Int
	
	fun getVideoViewsLastThirty(): Int
	
	fun getVideoAvgTimeLastSeven(): Int
	
	fun getVideoAvgTimeLastThirty(): Int
	
}
