/*
 * Hosts the stories grid screen. An intent from newIntent carries the starting tab and whether the
 * add bubble was tapped, and onCreate passes both to a StoriesGridFragment added under a fixed
 * tag. A broadcast receiver finds that fragment by its tag and forwards schedule-deleted and
 * schedule-posted events to it. The receiver is registered in onCreate and unregistered in
 * onDestroy, so events arrive only while the activity exists.
 */
package am.planogr.planogram.stories;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityStoriesBinding;
import am.planogr.planogram.stories.list.view.StoriesGridFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

public class StoriesActivity extends BaseToolbarActivity<ActivityStoriesBinding> {

    private static final String STORIES_LIST_TAG = "stories_list_tag";
    private static final String EXTRA_TAB = "extra_tab";
    private static final String EXTRA_FROM_ADD_BUBBLE = "extra_from_add";

    @Override
    public Function1<LayoutInflater, ActivityStoriesBinding> getBindingInflater() {
        return ActivityStoriesBinding::inflate;
    }

    /**
     * Opens the screen with the add-bubble flag set to false.
     */
    public static Intent newIntent(Context context, Integer tab) {
        return newIntent(context, tab, false);
    }

    public static Intent newIntent(Context context, Integer tab, boolean addClicked) {
        final Intent intent = new Intent(context, StoriesActivity.class);
        // A null tab is stored as 2, the same default that onCreate uses when the extra is
        // missing.
        intent.putExtra(EXTRA_TAB, tab == null ? 2 : tab);
        intent.putExtra(EXTRA_FROM_ADD_BUBBLE, addClicked);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation after a configuration change.
        GoogleAnalyticsManager.sendScreenName("Stories");
        boolean addClicked = false;
        int tab = 2;

        final Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to tab 2 and addClicked false.
            tab = getIntent().getIntExtra(EXTRA_TAB, 2);
            addClicked = getIntent().getBooleanExtra(EXTRA_FROM_ADD_BUBBLE, false);
        }

        // After recreation the fragment manager restores the fragment under the same tag, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container,
                       StoriesGridFragment.newInstance(tab, addClicked),
                       STORIES_LIST_TAG)
                .commit();
        }

        // Both filters feed one receiver instance; the second registration adds its filter, and
        // the single unregisterReceiver call in onDestroy removes all filters for that receiver.
        IntentFilter scheduleDeleted = new IntentFilter("schedule_deleted");
        IntentFilter postClickedFilter = new IntentFilter("schedule_post_clicked");
        // RECEIVER_NOT_EXPORTED stops other apps from delivering these actions to the receiver.
        registerReceiver(receiver, scheduleDeleted, RECEIVER_NOT_EXPORTED);
        registerReceiver(receiver, postClickedFilter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Assigned when the activity object is constructed, so it already exists when onCreate
     * registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared ignoring case, and any other action is ignored.
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equalsIgnoreCase("schedule_deleted")) {
                final Bundle extras = intent.getExtras();
                // Stays null when the extra is absent, in which case the fragment receives null.
                Schedule schedule = null;
                if (extras != null && extras.containsKey("deleted_schedule")) {
                    schedule = extras.getParcelable("deleted_schedule");
                }
                final StoriesGridFragment storiesGridFragment = (StoriesGridFragment) getSupportFragmentManager().findFragmentByTag(STORIES_LIST_TAG);
                // The commit runs asynchronously, so the fragment may not be found yet; in that
                // case the event is dropped.
                if (storiesGridFragment != null) {
                    storiesGridFragment.onStoryDeleted(schedule);
                }
            } else if (intent.getAction().equalsIgnoreCase("schedule_post_clicked")) {
                final Bundle extras = intent.getExtras();
                Schedule schedule = null;
                if (extras != null && extras.containsKey("posted_schedule")) {
                    schedule = extras.getParcelable("posted_schedule");
                }
                final StoriesGridFragment storiesGridFragment = (StoriesGridFragment) getSupportFragmentManager().findFragmentByTag(STORIES_LIST_TAG);
                // Same lookup as for deletion; if the fragment is missing, the posted event is
                // dropped.
                if (storiesGridFragment != null) {
                    storiesGridFragment.onStoryPosted(schedule);
                }
            }
        }
    };
}
