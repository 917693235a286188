/*
 * Fetches a Pinterest account's public boards and a chosen board's analytics through
 * PinterestManager. Each request runs on the io scheduler, and its callback is delivered on the
 * Android main thread. Results are kept in fields: the public-board list backs getBoardCount, and
 * the last successful analytics backs every metric getter. Getters are synchronous and return 0
 * until loadBoard has succeeded, so they are meaningful only from the loadBoard callback onward. A
 * failure passes the error to the callback as LoadResult(null, error) and leaves earlier cached
 * values untouched.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.repository

import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.PinterestBoardAnalytics
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.manager.PinterestManager
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PinterestAnalyzeBoardsRepositoryImpl(private val account: PinterestAccount?) : PinterestAnalyzeBoardsRepository {
	
	private var _boards: List<PinterestBoard> = emptyList()
	private var _board: PinterestBoard? = null
	private var boardAnalytics: PinterestBoardAnalytics? = null
	
	/**
	 * Load public boards, cached after the first successful load
	 */
	override fun loadBoards(cb: (LoadResult) -> Unit) {
		// An empty list is treated as not yet loaded, so for an account with no public boards
		// every call fetches again.
		if (_boards.isEmpty()) {
			PinterestManager.getInstance().fetchBoards(account)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					// Private boards are dropped before caching, so getBoardCount counts public
					// boards only.
					_boards = it.filter { it.isPublic }
					cb(LoadResult(_boards))
				}, {
					cb(LoadResult(null, it))
				})
		} else {
			cb(LoadResult(_boards))
		}
	}
	
	override fun loadBoard(board: PinterestBoard?, cb: (LoadResult) -> Unit) {
		// Nothing is cached here: every call refetches. A failed call keeps the previous board's
		// analytics for the getters.
		_board = board
		PinterestManager.getInstance().getBoardAnalytics(account, _board)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				boardAnalytics = it
				cb(LoadResult(it))
			}, {
				cb(LoadResult(null, it))
			})
	}
	
	override fun getBoardCount(): Int {
		return _boards.size
	}
	
	override fun getVideoViewsLastSeven(): Int {
		return boardAnalytics?.pastSevenDaysAverage?.videoViews ?: 0
	}
	
	override fun getVideoViewsLastThirty(): Int {
		return boardAnalytics?.pastThirtyDaysAverage?.videoViews ?: 0
	}
	
	override fun getVideoAvgTimeLastSeven(): Int {
		// The average video time is narrowed with toInt. A missing seven-day block or field yields
		// 0.
		return boardAnalytics?.pastSevenDaysAverage?.videoAvgTime?.toInt() ?: 0
	}
	
	override fun getVideoAvgTimeLastThirty(): Int {
		return boardAnalytics?.pastThirtyDaysAverage?.videoAvgTime?.toInt() ?: 0
	}
	
	override fun getPins(): Int {
		return boardAnalytics?.pinCount ?: 0
	}
	
	override fun getFollowers(): Int {
		return boardAnalytics?.followingCount ?: 0
	}
	
	override fun getImpressionsLastSeven(): Int {
		return boardAnalytics?.pastSevenDaysAverage?.impression ?: 0
	}
	
	override fun getImpressionsLastThirty(): Int {
		return boardAnalytics?.pastThirtyDaysAverage?.impression ?: 0
	}
	
	override fun getCloseupsLastSeven(): Int {
		return boardAnalytics?.pastSevenDaysAverage?.closeup ?: 0
	}
	
	override fun getCloseupsLastThirty(): Int {
		return boardAnalytics?.pastThirtyDaysAverage?.closeup ?: 0
	}
	
	override fun getClicksLastSeven(): Int {
		return boardAnalytics?.pastSevenDaysAverage?.clickThrough ?: 0
	}
	
	override fun getClicksLastThirty(): Int {
		return boardAnalytics?.pastThirtyDaysAverage?.clickThrough ?: 0
	}
	
	override fun getSavesLastSeven(): Int {
		return boardAnalytics?.pastSevenDaysAverage?.save ?: 0
	}
	
	override fun getSavesLastThirty(): Int {
		return boardAnalytics?.pastThirtyDaysAverage?.save ?: 0
	}
}
