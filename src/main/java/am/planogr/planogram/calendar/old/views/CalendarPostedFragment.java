/*
 * Shows a list of posted schedules. The list fetches more entries when the user scrolls near its
 * end and reloads from the start on pull-to-refresh. onCreate clears the paging flag and sets up
 * the toolbar. onCreateView binds views from the root built by the base class. onViewCreated then
 * wires the list, its adapter and the pager before starting the first load. The loading itself,
 * the paging condition and the empty-list text come from the inherited loadPostedSchedules,
 * loadMorePostedSchedules, shouldLoadInternal and schedulePostedEmptyMessage. isLoadingMore is the
 * shared state that separates a page load from a full reload.
 */
package am.planogr.planogram.calendar.old.views;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.ui.ListDividerItemDecoration;
import am.planogr.planogram.Constants;
import am.planogr.planogram.R;
import am.planogr.planogram.calendar.old.AgnosticCalendarPostedFragment;
import am.planogr.planogram.calendar.old.impl.ScheduleCalendarPostedImpl;
import am.planogr.planogram.calendar.old.views.adapter.CalendarListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;

public abstract class CalendarPostedFragment extends AgnosticCalendarPostedFragment
		implements EndlessRecyclerView.Pager, ScheduleCalendarPostedImpl {
	
	private static final String TAG = "CalendarPostedFragment";
	
	EndlessRecyclerView mRecyclerView;
	/**
	 * Protected so that subclasses filling the list can reach the adapter and the paging flag
	 * below.
	 */
	protected CalendarListAdapter mAdapter;
	protected boolean isLoadingMore;
	
	SwipeRefreshLayout swipeRefreshLayout;
	
	TextView noHistoryTextView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		isLoadingMore = false;

		setHasOptionsMenu(true);

		showUpArrow();
		setToolbarTitle(R.string.calendar_history_title);
		setToolbarElevation(Constants.ELEVATION_UP);
	}

	@SuppressWarnings("ConstantConditions")
	private void initViews(View fragView) {
		swipeRefreshLayout = fragView.findViewById(R.id.swipeRefreshLayout);
		mRecyclerView = fragView.findViewById(R.id.my_recycler_view);
		noHistoryTextView = fragView.findViewById(R.id.text_no_history);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// root is set by the base onCreateView, so the view lookups have to come after that call.
		initViews(root);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		GoogleAnalyticsManager.sendScreenName("PostedSchedules");

		mRecyclerView.addItemDecoration(new ListDividerItemDecoration(
				getResources().getDrawable(R.drawable.divider), true, true));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The empty-list text is set once, before any data is loaded.
		noHistoryTextView.setText(schedulePostedEmptyMessage());

		// The adapter starts with an empty list. Rows arrive later through the load calls.
		mAdapter = new CalendarListAdapter(getActivity(), new ArrayList<>(),
				false, null, true, true,false);
		mAdapter.setMode(Attributes.Mode.Single);
		mRecyclerView.setAdapter(mAdapter);
		// The fragment itself answers the list's paging callbacks shouldLoad and loadNextPage.
		mRecyclerView.setPager(this);

		setupActions();

		loadPostedSchedules();

	}

	private void setupActions() {
		swipeRefreshLayout.setOnRefreshListener(() -> {
			// The spinner is hidden at once rather than after the reload finishes.
			swipeRefreshLayout.setRefreshing(false);
			// Cleared so that the reload that follows counts as a full load and not as another
			// page.
			isLoadingMore = false;
			loadPostedSchedules();
		});
	}

	@Override
	public void updateHistoryUI(boolean isHistoryEmpty) {
		noHistoryTextView.setVisibility(isHistoryEmpty ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean shouldLoad() {
		// Defers the decision on fetching another page to the inherited shouldLoadInternal.
		return shouldLoadInternal();
	}

	@Override
	public void loadNextPage() {
		// The flag is set before the next page is requested. It lets a page load be told apart
		// from a full load. It is reset in onCreate and before a pull-to-refresh reload.
		isLoadingMore = true;
		loadMorePostedSchedules();
	}
	
}
