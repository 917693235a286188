/*
 * Hosts the caption template editor and implements its view side by wiring the title and content
 * fields, the menu and the back key to a CaptionTemplatePresenter. It renders what the presenter
 * asks for as field errors, counter text, dialogs and an activity result. onCreate builds the tag
 * manager and the presenter before the presenter fills the fields. onCreateOptionsMenu looks up
 * the menu items before calling onMenuReady, and onDestroy tells the presenter to drop its
 * subscriptions.
 */
package am.planogr.planogram.caption.detail.view;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.corelib.model.InstagramSettings;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.caption.detail.CaptionTemplateMvp;
import am.planogr.planogram.caption.detail.interactor.CaptionTemplateInteractor;
import am.planogr.planogram.caption.detail.presenter.CaptionTemplatePresenter;
import am.planogr.planogram.databinding.ActivityCaptionTemplateBinding;
import am.planogr.planogram.manager.InstagramTagManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

public class CaptionTemplateActivity extends BaseToolbarActivity<ActivityCaptionTemplateBinding> implements
        CaptionTemplateMvp.View {

    /**
     * Public so that a caller can read the result intent built in setResult.
     */
    public static final String RESULT_CAPTION_TEMPLATE = "captionTemplateReturn";
    public static final String RESULT_DID_DELETE = "didDelete";
    public static final String RESULT_DID_CREATE = "didCreate";

    private static final String EXTRA_CAPTION_TEMPLATE = "captionTemplate";

    private InstagramTagManager instagramTagManager;
    private CaptionTemplateMvp.Presenter presenter;
    private MenuItem deleteButton;
    private MenuItem saveButton;

    /**
     * Assigned by initViews, which must run before anything touches them.
     */
    View root;
    TextInputLayout layoutTitleInput;
    TextInputEditText titleInput;
    TextInputLayout layoutContentInput;
    TextInputEditText contentInput;
    View dummyView;
    ListView tagListView;
    TextView hashtagCountText;
    TextView mentionCountText;

    /**
     * Leaves the extra out for a null template, so getParcelableExtra returns null and the
     * presenter starts a blank, new template.
     */
    public static Intent newIntent(Context context, CaptionTemplate captionTemplate) {
        Intent intent = new Intent(context, CaptionTemplateActivity.class);
        if (captionTemplate != null) {
            intent.putExtra(EXTRA_CAPTION_TEMPLATE, captionTemplate);
        }
        return intent;
    }

    @Override
    public Function1<LayoutInflater, ActivityCaptionTemplateBinding> getBindingInflater() {
        return ActivityCaptionTemplateBinding::inflate;
    }

    /**
     * The casts rely on the layout's ids matching these widget types; a mismatch fails here with a
     * ClassCastException.
     */
    private void initViews() {
        root = findViewById(R.id.root);
        layoutTitleInput = (TextInputLayout) findViewById(R.id.input_layout_title);
        titleInput = (TextInputEditText) findViewById(R.id.input_title);
        layoutContentInput = (TextInputLayout) findViewById(R.id.input_layout_content);
        contentInput = (TextInputEditText) findViewById(R.id.input_content);
        tagListView = (ListView) findViewById(R.id.tag_list);
        dummyView = findViewById(R.id.dummy_view);
        mentionCountText = (TextView) findViewById(R.id.text_mention_count);
        hashtagCountText = (TextView) findViewById(R.id.text_hashtag_count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        GoogleAnalyticsManager.sendScreenName("HashtagDetail");

        showCloseButton();

        // Typing into the title clears any error shown by showTitleError.
        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layoutTitleInput.setError(null);
                layoutTitleInput.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Besides clearing the content error, every content change is passed to the presenter to
        // refresh the hashtag and mention counters. This includes the text set by
        // setCaptionTemplateContent.
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layoutContentInput.setError(null);
                layoutContentInput.setErrorEnabled(false);
                presenter.onCaptionTemplateContentChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        InstagramSettings igSettings = SharedPreferencesManager.getInstance()
                .getServerSettings().instagramSettings();

        // Created before the presenter because onViewAdded reaches setCaptionTemplateContent,
        // which calls startTrackingTags on this manager.
        instagramTagManager = new InstagramTagManager(this,
                tagListView, dummyView, contentInput,
                igSettings.getHashtagLimit(),
                igSettings.getMentionLimit(),
                false);

        CaptionTemplate targetTemplate = getIntent().getParcelableExtra(EXTRA_CAPTION_TEMPLATE);
        // presenter is assigned before onViewAdded, so the content watcher that fires when the
        // text is set already has a presenter to call.
        presenter = new CaptionTemplatePresenter(this, new CaptionTemplateInteractor(), targetTemplate);
        presenter.onViewAdded();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes pending save or delete calls so their callbacks do not act on a destroyed
        // screen.
        presenter.onViewRemoved();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_caption_template, menu);
        // Both items are looked up before onMenuReady, because the presenter answers it through
        // showDeleteButton and showSaveButton, which use these fields.
        saveButton = menu.findItem(R.id.item_save);
        deleteButton = menu.findItem(R.id.item_delete);
        presenter.onMenuReady();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            presenter.onSaveClicked();
            return true;
        } else if (item.getItemId() == R.id.item_delete) {
            GoogleAnalyticsManager.sendButtonClick("HashtagDetail:DeleteButton");
            presenter.onDeleteClicked();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            presenter.onCancelClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the screen closes only when the presenter calls close.
        presenter.onCancelClicked();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public String getCaptionTemplateTitle() {
        // Trimmed so the presenter's empty and change checks ignore surrounding whitespace.
        return titleInput.getText().toString().trim();
    }

    @Override
    public String getCaptionTemplateContent() {
        return contentInput.getText().toString().trim();
    }

    @Override
    public void setCaptionTemplateTitle(String title) {
        titleInput.setText(title);
    }

    @Override
    public void setCaptionTemplateContent(String content) {
        contentInput.setText(content);
        instagramTagManager.startTrackingTags();
    }

    @Override
    public void setMentionCountTextRemaining(int remaining) {
        // A negative count is the presenter's signal to hide the counter, so the text is emptied
        // instead of showing a number.
        if (remaining < 0) {
            mentionCountText.setText("");
        } else {
            // The label is a plain string with the number appended, unlike the over text, which is
            // a format string filled with the count.
            mentionCountText.setText(getString(com.talsalio.ui.resources.R.string.caption_template_mention_remaining) + remaining);
        }
    }

    @Override
    public void setMentionCountTextOver(int over) {
        mentionCountText.setText(getString(com.talsalio.ui.resources.R.string.caption_template_mention_over, over));
    }

    @Override
    public void setMentionCountTextColor(int resId) {
        // resId is a colour resource id, not a colour value, so it is resolved through the
        // resources.
        mentionCountText.setTextColor(getResources().getColor(resId));
    }

    @Override
    public void setHashtagCountTextRemaining(int remaining) {
        if (remaining < 0) {
            hashtagCountText.setText("");
        } else {
            hashtagCountText.setText(getString(com.talsalio.ui.resources.R.string.caption_template_hashtag_remaining) + remaining);
        }

    }

    @Override
    public void setHashtagCountTextOver(int over) {
        hashtagCountText.setText(getString(com.talsalio.ui.resources.R.string.caption_template_hashtag_over, over));
    }

    @Override
    public void setHashtagCountTextColor(int resId) {
        hashtagCountText.setTextColor(getResources().getColor(resId));
    }

    @Override
    public void showTitleError(int errorResId) {
        layoutTitleInput.setErrorEnabled(true);
        layoutTitleInput.setError(getString(errorResId));
    }

    @Override
    public void showContentError(int errorResId) {
        layoutContentInput.setErrorEnabled(true);
        layoutContentInput.setError(getString(errorResId));
    }

    @Override
    public void showContentErrorHashtag(int limit) {
        layoutContentInput.setErrorEnabled(true);
        // Each content error variant fills its format string with the limits passed in, so the
        // message shows the allowed counts.
        layoutContentInput.setError(getString(R.string.caption_template_error_hashtag, limit));
    }

    @Override
    public void showContentErrorMention(int limit) {
        layoutContentInput.setErrorEnabled(true);
        layoutContentInput.setError(getString(R.string.caption_template_error_mention, limit));
    }

    @Override
    public void showContentErrorBoth(int hashtagLimit, int mentionLimit) {
        layoutContentInput.setErrorEnabled(true);
        layoutContentInput.setError(getString(R.string.caption_template_error_both, hashtagLimit, mentionLimit));
    }

    @Override
    public void showDeleteButton(boolean show) {
        // deleteButton is null until onCreateOptionsMenu has run, so this works only from
        // onMenuReady onward.
        deleteButton.setVisible(show);
    }

    @Override
    public void showSaveButton(boolean show) {
        saveButton.setVisible(show);
    }

    @Override
    public void setResult(CaptionTemplate captionTemplate, boolean didDelete, boolean didCreate) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_CAPTION_TEMPLATE, captionTemplate);
        intent.putExtra(RESULT_DID_DELETE, didDelete);
        intent.putExtra(RESULT_DID_CREATE, didCreate);
        // Only records the result; the presenter calls close afterwards to finish the activity.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void hideKeyboard() {
        super.hideKeyboard(contentInput);
        // Moving focus to root takes it off the input fields once the keyboard is hidden.
        root.requestFocus();
    }

    @Override
    public void showProgress(int messageResId) {
        showBlockingProgressDialog(messageResId);
    }

    @Override
    public void showError(int errorId, int messageResId) {
        // The dialog's OK routes back to the presenter with the same errorId, telling a failed
        // save from a failed delete.
        showErrorDialog(messageResId, (dialog, which) -> presenter.onErrorOkSelected(errorId));
    }

    @Override
    public void showMessage(int messageId, int messageResId, int positiveResId, int negativeResId) {
        // Both buttons report messageId back to the presenter, so one dialog mechanism serves both
        // the discard and the delete confirmations.
        showMessageDialog(messageResId, positiveResId,
                (dialog, id) -> presenter.onMessagePositiveSelected(messageId),
                negativeResId,
                (dialog, id) -> presenter.onMessageNegativeSelected(messageId));
    }

    @Override
    public void showMessage(int messageId, int titleResId, int messageResId, int positiveResId, int negativeResId) {
        // Same as above with a title, passed on as an Integer.
        showMessageDialog(Integer.valueOf(titleResId), messageResId, positiveResId,
                (dialog, id) -> presenter.onMessagePositiveSelected(messageId),
                negativeResId,
                (dialog, id) -> presenter.onMessageNegativeSelected(messageId));
    }

}
