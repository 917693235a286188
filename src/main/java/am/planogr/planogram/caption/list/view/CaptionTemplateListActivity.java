/*
 * Hosts the caption template list. onCreate looks up the views, creates the presenter with a new
 * interactor and starts the load. It implements the view contract by rendering into a recycler, a
 * floating add button and an empty-state label. Creating and editing happen in a detail activity
 * started for result, whose returned template and flags go back to the presenter. Choosing a
 * template either edits the caption held in the schedule store or returns the template to the
 * caller, depending on an intent flag.
 */
package am.planogr.planogram.caption.list.view;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.ui.ListDividerItemDecoration;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.caption.detail.view.CaptionTemplateActivity;
import am.planogr.planogram.caption.list.CaptionTemplateListMvp;
import am.planogr.planogram.caption.list.adapter.CaptionTemplateRecyclerAdapter;
import am.planogr.planogram.caption.list.interactor.CaptionTemplateListInteractor;
import am.planogr.planogram.caption.list.presenter.CaptionTemplateListPresenter;
import am.planogr.planogram.databinding.ActivityCaptionTemplateListBinding;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.talsalio.android.schedule.details.data.ScheduleStore;
import com.talsalio.android.schedule.details.extensions.ScheduleExtensions;
import com.talsalio.android.schedule.details.models.HashtagAdd;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class CaptionTemplateListActivity extends BaseToolbarActivity<ActivityCaptionTemplateListBinding> implements CaptionTemplateListMvp.View {
    /**
     * Request code checked in onActivityResult to pick out results from the detail screen.
     */
    private static final int REQUEST_CAPTION_TEMPLATE = 134;
    private static final String EXTRA_SHOW_ADD = "showAdd";

    /**
     * Key under which the chosen template is returned to the caller when the schedule store isn't
     * used.
     */
    public static final String RESULT_CAPTION_TEMPLATE_TO_ADD = "resultCaptionTemplateToAdd";

    @NonNull
    @Override
    public Function1<LayoutInflater, ActivityCaptionTemplateListBinding> getBindingInflater() {
        // Method reference to the generated binding's inflate, matching the Function1 type the
        // base activity asks for.
        return ActivityCaptionTemplateListBinding::inflate;
    }

    RecyclerView captionTemplatesRecycler;
    TextView emptyText;
    FloatingActionButton addButton;

    private CaptionTemplateRecyclerAdapter recyclerAdapter;

    /**
     * Delays showing the add button. The same runnable instance is kept so that showAddButton can
     * cancel a pending show.
     */
    private Handler addButtonShowHandler = new Handler();
    private Runnable addButtonShowRunnable = () -> addButton.show();

    private CaptionTemplateListMvp.Presenter presenter;
    private boolean showAdd;
    /**
     * Read from the intent in onCreate. It decides whether setResult edits the schedule store or
     * returns an Intent.
     */
    private boolean usingStore;
    private static final String EXTRA_USING_STORE = "usingStore";

    /**
     * Only the showAdd extra is put here, so intents built by this method leave usingStore at its
     * default of false.
     */
    public static Intent newIntent(Context context, boolean showAdd) {
        Intent intent = new Intent(context, CaptionTemplateListActivity.class);
        intent.putExtra(EXTRA_SHOW_ADD, showAdd);
        return intent;
    }

    private void initViews() {
        captionTemplatesRecycler = findViewById(R.id.caption_templates_recycler);
        emptyText = findViewById(R.id.text_caption_list_empty_state);
        addButton = findViewById(R.id.fab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views must be looked up before the code below touches the add button or the
        // recycler.
        initViews();

        setToolbarTitle(R.string.caption_template_list_title);
        showCloseButton();

        GoogleAnalyticsManager.sendScreenName("Hashtags");

        // Read before the presenter is created, because setCaptionTemplates passes showAdd into
        // the adapter.
        showAdd = getIntent().getBooleanExtra(EXTRA_SHOW_ADD, false);
        usingStore = getIntent().getBooleanExtra(EXTRA_USING_STORE, false);

        // Each tap sends an analytics event, then asks the presenter to open the detail screen for
        // a new template.
        addButton.setOnClickListener(view -> {
            GoogleAnalyticsManager.sendButtonClick("Hashtags:CreateButton");
            presenter.onAddClicked();
        });

        captionTemplatesRecycler.setLayoutManager(new LinearLayoutManager(this));
        captionTemplatesRecycler.addItemDecoration(new ListDividerItemDecoration(getResources().getDrawable(R.drawable.divider), true, true));

        // The presenter starts the load immediately, and the progress, list and error callbacks
        // below all depend on the views set up above.
        presenter = new CaptionTemplateListPresenter(this, new CaptionTemplateListInteractor());
        presenter.onViewAdded();
    }

    @Override
    protected void onDestroy() {
        // Stops the load subscription before the activity is torn down.
        presenter.onViewRemoved();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home or close button behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void goToCaptionTemplateScreen(CaptionTemplate captionTemplate) {
        // Started for result under REQUEST_CAPTION_TEMPLATE so onActivityResult can apply the
        // returned change.
        startActivityForResult(CaptionTemplateActivity.newIntent(this, captionTemplate), REQUEST_CAPTION_TEMPLATE);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setCaptionTemplates(List<CaptionTemplate> captionTemplates) {
        // A new adapter is built on each call. Its listener sends an analytics event and then
        // forwards edit, add and copy clicks to the presenter.
        recyclerAdapter = new CaptionTemplateRecyclerAdapter(captionTemplates, showAdd, new CaptionTemplateRecyclerAdapter.CaptionTemplateListListener() {
            @Override
            public void onItemClicked(CaptionTemplate captionTemplate) {
                // do nothing, just show that item has been swiped aside
            }

            @Override
            public void onEditClicked(CaptionTemplate captionTemplate) {
                GoogleAnalyticsManager.sendButtonClick("Hashtags:EditButton");
                presenter.onCaptionTemplateEditClicked(captionTemplate);
            }

            @Override
            public void onAddToCaptionClicked(CaptionTemplate captionTemplate) {
                GoogleAnalyticsManager.sendButtonClick("Hashtags:AddToCaptionButton");
                presenter.onCaptionTemplateAddToCaptionClicked(captionTemplate);
            }

            @Override
            public void onCopyToClipboardClicked(CaptionTemplate captionTemplate) {
                GoogleAnalyticsManager.sendButtonClick("Hashtags:CopyButton");
                presenter.onCaptionTemplateCopyToClipboardClicked(captionTemplate);
            }
        });
        captionTemplatesRecycler.setAdapter(recyclerAdapter);
    }

    @Override
    public void notifyCaptionTemplatesChanged() {
        // Works because the presenter mutates the same list it passed to setCaptionTemplates. It
        // requires that setCaptionTemplates has already run.
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setResult(CaptionTemplate captionTemplate) {
        // In store mode the template content is appended to the caption being edited, after a
        // blank line. For example, caption "Hello" and content "#tag" give "Hello\n\n#tag". If the
        // store holds no schedule, nothing happens.
        if (usingStore) {
            Schedule schedule = ScheduleStore.getSchedule();
            if (schedule != null) {
                String currentCaption = ScheduleExtensions.getCaptionBeingEdited(schedule, ScheduleStore.getEditReason());
                String captionWithHashtags = currentCaption + "\n\n" + captionTemplate.getContent();
                ScheduleExtensions.setCaptionForEdit(schedule, ScheduleStore.getEditReason(), captionWithHashtags);
                ScheduleStore.edit(schedule, HashtagAdd.INSTANCE);
            }
        } else {
            // Otherwise the template goes back to the caller as an extra with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra(RESULT_CAPTION_TEMPLATE_TO_ADD, captionTemplate);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void copyToClipboard(String captionTemplateContent) {
        AppUtils.copyCaptionToClipboard(this, captionTemplateContent);
    }

    @Override
    public void showSnackbar(int id, String message, int duration) {
        // The string resource is formatted with the message as its argument, and the snackbar is
        // anchored to the add button.
        Snackbar.make(addButton, getString(id, message), duration).show();
    }

    @Override
    public void showEmptyState(boolean show) {
        ViewUtils.setVisible(show, emptyText);
    }

    @Override
    public void showAddButton(boolean show) {
        // Showing is delayed by 300 ms. Hiding removes any pending show first, so a late runnable
        // can't bring back a button that was just hidden.
        if (show) {
            addButtonShowHandler.postDelayed(addButtonShowRunnable, 300);
        } else {
            addButtonShowHandler.removeCallbacks(addButtonShowRunnable);
            addButton.hide();
        }
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests or cancelled edits are ignored. These extra keys must match
        // the ones the detail screen writes.
        if (requestCode == REQUEST_CAPTION_TEMPLATE && resultCode == RESULT_OK) {
            CaptionTemplate captionTemplate = data.getParcelableExtra("captionTemplateReturn");
            boolean deleted = data.getBooleanExtra("didDelete", false);
            boolean created = data.getBooleanExtra("didCreate", false);
            presenter.onCaptionTemplateResult(captionTemplate, deleted, created);
        }
    }

    @Override
    public void showProgress(int id) {
        // A blocking dialog keeps the list from being used while templates load.
        showBlockingProgressDialog(id);
    }

    @Override
    public void showError(int id, int messageId) {
        // The dialog id goes back to the presenter so it can tell which prompt was answered.
        showErrorDialog(messageId, (dialog, which) -> presenter.onErrorOkSelected(id));
    }

    @Override
    public void showMessage(int id, int messageId, int positiveId, int negativeId) {
        showMessageDialog(messageId, positiveId,
                (dialog, which) -> presenter.onMessagePositiveSelected(id),
                negativeId,
                (dialog, which) -> presenter.onMessageNegativeSelected(id));
    }

    @Override
    public void showMessage(int id, int titleId, int messageId, int positiveId, int negativeId) {
        // Same as the overload above, with a title added.
        showMessageDialog(titleId, messageId, positiveId,
                (dialog, which) -> presenter.onMessagePositiveSelected(id),
                negativeId,
                (dialog, which) -> presenter.onMessageNegativeSelected(id));
    }
}
