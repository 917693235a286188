/*
 * Hosts the drafts screen: callers build its launch Intent through newIntent, and onCreate reads
 * those extras back and hands them to a DraftsFragment placed in R.id.container. The mode says
 * which draft kinds to show, the optional schedule list is carried into the fragment, and an
 * optional draft is passed along to be excluded. When the caller asks for it, leaving the activity
 * clears the shared DraftsRepository caches so the next visit loads fresh data.
 */
package am.planogr.planogram.drafts;

import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityDraftsBinding;
import am.planogr.planogram.drafts.view.DraftsFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.IntDef;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Hilt takes BaseToolbarActivity as the class Hilt_DraftsActivity extends, so toolbar behaviour
 * and injection both reach this class through that superclass.
 */
@AndroidEntryPoint(BaseToolbarActivity.class)
public class DraftsActivity extends Hilt_DraftsActivity<ActivityDraftsBinding> {

    public final static String ACTION_ITEM_MOVED = "draft_item_moved";
    private static final String EXTRA_SELECTED_SCHEDULES = "selected_schedules";
    private static final String EXTRA_DRAFTS_MODE = "drafts_mode";
    private static final String EXTRA_DRAFT_TO_EXCLUDE = "draft_to_exclude";
    private static final String EXTRA_DESTROY_ON_EXIT = "destroy_on_exit";

    /**
     * Read from the launch Intent in onCreate and checked again in onDestroy, so it must be kept
     * in a field rather than a local.
     */
    private boolean destroyOnExit = false;

    public static final int MODE_GRID = 0;
    public static final int MODE_STORIES = 1;
    public static final int MODE_BOTH = 2;

    /**
     * Hands the base class a function from LayoutInflater to the screen's view binding.
     */
    @Override
    public Function1<LayoutInflater, ActivityDraftsBinding> getBindingInflater() {
        return ActivityDraftsBinding::inflate;
    }

    @IntDef({MODE_GRID, MODE_STORIES, MODE_BOTH})
    public @interface DraftsMode {
    }

    public static Intent newIntent(Context context,
                                   @DraftsMode int draftsMode,
                                   ArrayList<Schedule> selectedSchedules,
                                   boolean destroyOnExit) {
        Intent intent = new Intent(context, DraftsActivity.class);
        // An empty or null list is left out of the Intent, so the receiving side reads null for it
        // in both cases.
        if (selectedSchedules != null && !selectedSchedules.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_SELECTED_SCHEDULES, selectedSchedules);
        }
        intent.putExtra(EXTRA_DRAFTS_MODE, draftsMode);
        intent.putExtra(EXTRA_DESTROY_ON_EXIT, destroyOnExit);
        return intent;
    }

    /**
     * Same as the four-argument form, plus a draft that the fragment is told to exclude.
     */
    public static Intent newIntent(Context context,
                                   @DraftsMode int draftsMode,
                                   ArrayList<Schedule> selectedSchedules,
                                   boolean destroyOnExit,
                                   Draft draftToExclude) {
        Intent intent = newIntent(context, draftsMode, selectedSchedules, destroyOnExit);
        intent.putExtra(EXTRA_DRAFT_TO_EXCLUDE, draftToExclude);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        ArrayList<Schedule> selectedSchedules = intent.getParcelableArrayListExtra(EXTRA_SELECTED_SCHEDULES);
        // A missing mode extra falls back to MODE_BOTH, so an Intent built without newIntent still
        // shows both draft kinds.
        @DraftsMode int draftsMode = intent.getIntExtra(EXTRA_DRAFTS_MODE, MODE_BOTH);
        Draft excludedDraft = intent.getParcelableExtra(EXTRA_DRAFT_TO_EXCLUDE);
        destroyOnExit = intent.getBooleanExtra(EXTRA_DESTROY_ON_EXIT, false);

        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids stacking a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, DraftsFragment.newInstance(draftsMode, selectedSchedules, excludedDraft))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only launches that passed destroyOnExit as true drop the repository's cached grid and
        // story lists.
        if (destroyOnExit) {
            DraftsRepository.getInstance().destroy();
        }
    }
}
