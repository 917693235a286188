/*
 * Shows the posted-history list as pages loaded from ApiRouter.getHistory into an endless recycler
 * view. loadPostedSchedules reloads from page 1 and replaces the adapter contents, while
 * loadMorePostedSchedules appends the page held in loadedPage and moves it forward. Both requests
 * run on the io scheduler and deliver on the main thread. The shared isLoadingMore flag gates
 * paging and drops to false on an empty result, an error or no network. onCreate must run before
 * any load, because loadLimit stays 0 until it does, and onDestroyView cancels requests still in
 * flight.
 */
package am.planogr.planogram.calendar.old.views.instagram

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.listener.EndlessRecyclerView
import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.planogram.R
import am.planogr.planogram.calendar.old.impl.ScheduleCalendarPostedImpl
import am.planogr.planogram.calendar.old.views.CalendarPostedFragment
import am.planogr.planogram.manager.CrashlyticsManager
import am.planogr.planogram.utils.AppUtils

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import kotlin.jvm.JvmStatic

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class InstagramCalendarPostedFragment : CalendarPostedFragment(), EndlessRecyclerView.Pager, ScheduleCalendarPostedImpl {

    /**
     * Number of the next page that loadMorePostedSchedules will request; the first load sets it to
     * 2.
     */
    private var loadedPage: Int = 0
    private var loadLimit: Int = 0
    private val historySubscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadedPage = 1
        loadLimit = 15
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp();
            }
        }
        // Passing the fragment as lifecycle owner ties the callback to it, so the dispatcher
        // removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<EndlessRecyclerView>(R.id.my_recycler_view)
        recyclerView.addItemDecoration(ListDividerItemDecoration(recyclerView.resources.getDrawable(R.drawable.divider), true, true))
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun onDestroyView() {
        // Stops pending requests before the view goes, so no callback reaches the adapter
        // afterwards; clear keeps the composite usable when the view is recreated.
        historySubscriptions.clear()
        super.onDestroyView()
    }

    override fun schedulePostedEmptyMessage(): Int {
        return R.string.calendar_no_insta_history_message
    }

    override fun shouldLoadInternal(): Boolean {
        // With loadedPage 3 and loadLimit 15, paging goes on while the adapter holds at most 45
        // items, so 46 items returns false.
        return isLoadingMore && mAdapter.itemCount <= loadedPage * loadLimit
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean
        if (item.itemId == android.R.id.home) {
            // findNavController throws when the fragment has no NavController, and finishing the
            // activity is then the fallback.
            try {
                findNavController().navigateUp()
            }catch (e: Exception) {
                activity?.finish()
            }
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun loadPostedSchedules() {
        if (AppUtils.isNetworkAvailable(activity)) {
            CrashlyticsManager.getInstance().setLastAction("PostedItems:Load Schedules")
            // Always asks for page 1 whatever loadedPage holds, so this path acts as a full
            // refresh rather than a continuation.
            historySubscriptions.add(ApiRouter.getHistory(1, loadLimit)
                    .map { historyResponse -> historyResponse.items }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ scheduleItemsInner ->
                        mAdapter.clear()
                        // Re-enables paging, which an earlier empty or failed load may have
                        // switched off.
                        isLoadingMore = true
                        if (scheduleItemsInner != null && scheduleItemsInner.isNotEmpty() && mAdapter != null) {
                            updateHistoryUI(mAdapter.addFilteredList(scheduleItemsInner))
                            // Page 1 is now shown, so the next loadMore asks for page 2.
                            loadedPage = 2
                        } else {
                            isLoadingMore = false
                        }
                    }) { throwable -> isLoadingMore = false })
        } else {
            isLoadingMore = false
            showSnackbar(R.string.check_internet, Snackbar.LENGTH_SHORT)
        }
    }

    override fun loadMorePostedSchedules() {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Once a load has cleared the flag, only loadPostedSchedules can switch paging back
            // on.
            if (!isLoadingMore) return

            CrashlyticsManager.getInstance().setLastAction("PostedItems:Load More Schedules")
            historySubscriptions.add(ApiRouter.getHistory(loadedPage, loadLimit)
                    .map { historyResponse -> historyResponse.items }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ scheduleItemsInner ->
                        isLoadingMore = true
                        // Goes up even when the page comes back empty, but the flag set below then
                        // blocks further loads.
                        loadedPage++
                        if (scheduleItemsInner != null && scheduleItemsInner.isNotEmpty() && mAdapter != null) {
                            updateHistoryUI(mAdapter.addFilteredList(scheduleItemsInner))
                        } else {
                            isLoadingMore = false
                        }
                    }) { throwable -> isLoadingMore = false })
        } else {
            isLoadingMore = false
            showSnackbar(R.string.check_internet, Snackbar.LENGTH_SHORT)
        }
    }


    companion object Factory {
        @JvmStatic
        fun newInstance(): InstagramCalendarPostedFragment {
            return InstagramCalendarPostedFragment()
        }
    }
}
