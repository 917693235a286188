/*
 * Acts as both the MVP view and the list adapter's listener for a ScheduleDetailPresenter built in
 * onCreate from three intent extras. Input flows one way: click listeners, menu items, the back
 * key, dialog buttons and adapter callbacks all call presenter methods, while the presenter pushes
 * visibility, text and navigation back through the View methods. Child screens are started for
 * result under their own request codes, and onActivityResult turns each OK result into the
 * matching presenter call. Caption editing runs through an overlay EditText whose watcher mirrors
 * text into the display field and, once a ScheduleStateManager is set, into the presenter.
 * Schedule updates and deletions go out both as the activity result and as an in-package
 * broadcast.
 */
package am.planogr.planogram.schedule.mvp.view;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.AutoPostError;
import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.FacebookBusinessPage;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.ScheduleTag;
import am.planogr.corelib.model.Shoppable;
import am.planogr.corelib.model.TwitterAccount;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.activityresult.auth.NoOpSignInWithSocialAccountDispatcher;
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate;
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram;
import am.planogr.planogram.activityresult.auth.twitter.AuthenticateWithTwitter;
import am.planogr.planogram.activityresult.auth.twitter.NoOpTwitterAuthenticationDispatcher;
import am.planogr.planogram.activityresult.hubspot.HubspotLandingPageActivity;
import am.planogr.planogram.authentication.conversion.sheet.AuthConversionSheet;
import am.planogr.planogram.authentication.conversion.sheet.AuthConversionType;
import am.planogr.planogram.caption.list.view.CaptionTemplateListActivity;
import am.planogr.planogram.cropping.imgly.photo.ImglyPhotoEditorActivity;
import am.planogr.planogram.cropping.imgly.video.ImglyVideoEditorActivity;
import am.planogr.planogram.cropping.view.CroppingActivity;
import am.planogr.planogram.databinding.ActivityScheduleDetailBinding;
import am.planogr.planogram.location.view.LocationSearchActivity;
import am.planogr.planogram.manager.SocialAccountManager;
import am.planogr.planogram.manager.UserCallbacks;
import am.planogr.planogram.notification.settings.NotificationSettingPreferences;
import am.planogr.planogram.post.view.MultiPostActivity;
import am.planogr.planogram.preview.PreviewActivity;
import am.planogr.planogram.schedule.clean.view.details.AgnosticScheduleDetailActivity;
import am.planogr.planogram.schedule.clean.view.details.AgnosticScheduleDetailActivityKt;
import am.planogr.planogram.schedule.experiment.AutoPostExperimentActivity;
import am.planogr.planogram.schedule.mvp.ScheduleDetailMvp;
import am.planogr.planogram.schedule.mvp.ScheduleStateManager;
import am.planogr.planogram.schedule.mvp.adapter.ScheduleDetailComponentRecyclerAdapter;
import am.planogr.planogram.schedule.mvp.interactor.ScheduleDetailInteractor;
import am.planogr.planogram.schedule.mvp.presenter.ScheduleDetailPresenter;
import am.planogr.planogram.schedule.twitter.TwitterUnlinkOptionsSheet;
import am.planogr.planogram.schedulecommment.view.ScheduleCommentActivity;
import am.planogr.planogram.store.StoreStripeActivity;
import am.planogr.planogram.tagging.view.TaggingActivity;
import am.planogr.planogram.upgrade.UpgradePlanActivity;
import am.planogr.planogram.utils.UrlUtils;
import am.planogr.planogram.utils.extensions.ViewExtensions;
import am.planogr.planogram.view.bottomsheets.DateSelectionResult;
import am.planogr.planogram.view.bottomsheets.DateTimeBottomSheetSelector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.android.view.disabling.PGImageButton;
import com.talsalio.android.view.disabling.PGMaterialTextView;
import com.talsalio.android.view.disabling.PGSwitchMaterial;
import com.talsalio.android.view.tips.TooltipCtaClickListener;
import com.talsalio.android.view.tips.Tooltips;
import com.talsalio.flags.Flags;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Detail screen of one Instagram schedule: caption, date, tags, first comment, auto-post and the
 * media editors. The presenter holds the logic; this class renders what it asks for, opens the
 * screens it names and hands their results back.
 */
@AndroidEntryPoint(BaseToolbarActivity.class)
public class ScheduleDetailActivity extends Hilt_ScheduleDetailActivity<ActivityScheduleDetailBinding>
        implements ScheduleDetailMvp.View, ScheduleDetailComponentRecyclerAdapter.ScheduleDetailListener {

    /**
     * Intent extra keys written by newIntent and read back in onCreate; both sides must use these
     * same constants.
     */
    private static final String EXTRA_SCHEDULE_ID = "extra_schedule_id";
    private static final String EXTRA_DRAFT = "extra_draft";
    private static final String EXTRA_STORIES = "extra_stories";

    /**
     * Opened through openUrl by goToCommerceScreen.
     */
    private static final String COMMERCE_MANAGER_URL = "https://business.facebook.com/commerce";

    /**
     * Request codes for startActivityForResult. Each child screen has its own code so
     * onActivityResult can route its result, except REQUEST_BILLING, which is shared by the
     * upgrade modal, the shop and store screens and the upsell page, so all of them end in
     * onPlanUpgradedFlow.
     */
    private static final int REQUEST_LOCATION = 2101;
    private static final int REQUEST_CAPTION_TEMPLATE = 2102;
    private static final int REQUEST_USER_TAGGING = 2103;
    private static final int REQUEST_TAGGING = 2104;
    private static final int REQUEST_PRODUCT_TAGGING = 2105;
    private static final int REQUEST_SCHEDULE_COMMENT = 2106;
    private static final int REQUEST_PREVIEW = 2107;
    private static final int REQUEST_EDITOR = 2108;
    private static final int REQUEST_POST = 2109;
    private static final int REQUEST_BILLING = 2110;

    /**
     * Handed to the presenter when it is built in onCreate, after super.onCreate has run.
     */
    @Inject
    Flags flags;

    /**
     * Views used by the View methods below; each setter only changes visibility, text or enabled
     * state and leaves the decision to the presenter.
     */
    View root;
    ConstraintLayout imageCaptionParent;
    ConstraintLayout imageFrame;
    ImageView thumbnailImage;
    ImageView videoIcon;
    ImageView multiIcon;
    TextView titleText;
    MaterialTextView captionInput;
    RelativeLayout captionEditParent;
    MaterialCardView captionEditOverlay;
    EditText captionOverlayInput;
    Button updateButton;
    Button postButton;
    RecyclerView contentRecyclerView;
    ListView tagListView;
    View remainingCountsLayout;
    TextView characterCountText;
    TextView mentionCountText;
    TextView hashtagCountText;
    View buttonsLayout;
    View contentCoverLayout;
    PGImageButton cropButton;
    PGImageButton previewButton;
    PGMaterialTextView tagButton;
    PGImageButton captionTemplateButton;
    PGMaterialTextView tagUserButton;
    HorizontalScrollView scroller;
    PGMaterialTextView locationButton;
    PGMaterialTextView scheduleCommentButton;
    View actionsLayout;

    /**
     * Built once in onCreate; the listeners and callbacks in this class read it when they fire, so
     * it must exist before the first click or callback arrives.
     */
    private ScheduleDetailMvp.Presenter presenter;
    private Unbinder unbinder;
    /**
     * Null until the presenter calls setScheduleStateManager; while it is null, caption edits are
     * mirrored on screen but not sent to the presenter.
     */
    @Nullable private ScheduleStateManager scheduleStateManager;
    /**
     * Visibility of the delete and OK menu items, set by showDeleteButton and showOkButton and
     * applied in onPrepareOptionsMenu after invalidateOptionsMenu.
     */
    private boolean showDelete;
    private boolean showOk;
    /**
     * True while the date picker sheet is open; cleared when a date is chosen, when the sheet is
     * cancelled or when stopScheduling is called, and read by the adapter through isScheduling.
     */
    private boolean scheduling;

    /**
     * Builds the launch intent. The draft may be null, and an absent stories flag is read back as
     * false.
     */
    public static Intent newIntent(Context context, String scheduleId, @Nullable Draft draft, boolean stories) {
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        intent.putExtra(EXTRA_SCHEDULE_ID, scheduleId);
        intent.putExtra(EXTRA_DRAFT, draft);
        intent.putExtra(EXTRA_STORIES, stories);
        return intent;
    }

    /**
     * Gives the base activity the binding's inflate method as a function from LayoutInflater to
     * ActivityScheduleDetailBinding.
     */
    @Override
    public Function1<LayoutInflater, ActivityScheduleDetailBinding> getBindingInflater() {
        return ActivityScheduleDetailBinding::inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        // The three extras from newIntent become the presenter's constructor arguments, together
        // with a new interactor, the notification settings singleton and the injected flags.
        String scheduleId = getIntent().getStringExtra(EXTRA_SCHEDULE_ID);
        Draft draft = getIntent().getParcelableExtra(EXTRA_DRAFT);
        boolean stories = getIntent().getBooleanExtra(EXTRA_STORIES, false);
        presenter = new ScheduleDetailPresenter(scheduleId, draft, stories, this,
                new ScheduleDetailInteractor(), NotificationSettingPreferences.getInstance(), flags);

        setToolbarTitle(R.string.schedule_title);
        // The toolbar navigation button, the home menu item and the back key all go to
        // onLeftToolbarButtonClicked, so leaving the screen is decided in one place.
        setNavigationOnClickListener(v -> presenter.onLeftToolbarButtonClicked());
        setupActions();
        // Runs last, after the title and all listeners are set, so whatever the presenter shows on
        // its first pass can already be clicked.
        presenter.onViewAdded();
    }

    /**
     * Wires each on-screen control to its presenter handler. Controls that can be blocked also get
     * a whenBlocked handler that goes to a separate WhenBlocked presenter method.
     */
    private void setupActions() {
        thumbnailImage.setOnClickListener(v -> presenter.onImageClicked());
        updateButton.setOnClickListener(v -> presenter.onUpdateButtonClicked());
        postButton.setOnClickListener(v -> presenter.onPostNowButtonClicked());
        cropButton.setOnClickListener(v -> presenter.onCropButtonClicked());
        previewButton.setOnClickListener(v -> presenter.onPreviewButtonClicked());
        tagButton.setOnClickListener(v -> presenter.onTagButtonClicked());
        captionTemplateButton.setOnClickListener(v -> presenter.onCaptionTemplateButtonClicked());
        tagUserButton.setOnClickListener(v -> presenter.onTagUserButtonClicked());
        tagUserButton.whenBlocked(() -> presenter.onTagUserButtonClickedWhenBlocked());
        locationButton.setOnClickListener(v -> presenter.onLocationButtonClicked());
        locationButton.whenBlocked(() -> presenter.onLocationButtonClickedWhenBlocked());
        scheduleCommentButton.setOnClickListener(v -> presenter.onScheduleCommentButtonClicked());
        scheduleCommentButton.whenBlocked(() -> presenter.onScheduleCommentButtonClickedWhenBlocked());
        // The product tagging view comes from the binding as a plain View; its listeners are
        // attached only when it is a PGMaterialTextView, because whenBlocked is available only on
        // that type.
        View productTagging = getProductTaggingButton();
        if (productTagging instanceof PGMaterialTextView) {
            productTagging.setOnClickListener(v -> presenter.onProductTaggingButtonClicked());
            ((PGMaterialTextView) productTagging).whenBlocked(() -> presenter.onProductTaggingButtonClickedWhenBlocked());
        }
        // Tapping the read-only caption starts editing in the overlay input instead.
        captionInput.setOnClickListener(v -> startCaptionEdit());
        captionOverlayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after each change to the overlay, including the programmatic setText calls in
            // setCaption and appendCaptionTemplate. The display field always mirrors the overlay,
            // so typing 'Hi' shows 'Hi' in both.
            @Override
            public void afterTextChanged(Editable s) {
                captionInput.setText(s.toString());
                // Edits made before a state manager is set are shown but not reported to the
                // presenter.
                if (scheduleStateManager != null) {
                    presenter.onScheduleCaptionChanged(s.toString());
                }
            }
        });
    }

    /**
     * Ignored while the caption is disabled. Otherwise it tells the presenter the user is typing,
     * focuses the overlay input and puts the cursor at its end, so a 12-character caption gets
     * selection 12.
     */
    private void startCaptionEdit() {
        if (!captionInput.isEnabled()) {
            return;
        }
        presenter.notifyUserTyping(true, -1, -1);
        captionOverlayInput.requestFocus();
        captionOverlayInput.setSelection(captionOverlayInput.getText().length());
    }

    /**
     * Tells the presenter the view is gone before unbinding and before the base class tears down.
     * The null checks allow for fields that onCreate did not assign.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onViewRemoved();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Does not call super, so the back key does not finish the activity by itself; the presenter
     * decides, and the screen ends through close().
     */
    @Override
    public void onBackPressed() {
        presenter.onLeftToolbarButtonClicked();
    }

    /**
     * Both items are always added, and onPrepareOptionsMenu then shows or hides them from showOk
     * and showDelete. OK always sits in the toolbar, while delete appears there only when there is
     * room.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.item_done, Menu.NONE, R.string.ok)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, R.id.item_delete, Menu.NONE, R.string.delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.item_done).setVisible(showOk);
        menu.findItem(R.id.item_delete).setVisible(showDelete);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each handled item returns true so it is not passed on; any other item falls through to
        // the base class.
        if (item.getItemId() == R.id.item_done) {
            hideKeyboard();
            presenter.onOkButtonClicked();
            return true;
        } else if (item.getItemId() == R.id.item_delete) {
            presenter.onDeleteButtonClicked();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            presenter.onLeftToolbarButtonClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancelled results and results without a data intent are dropped before the switch. A
     * cancelled billing flow therefore never reaches onPlanUpgradedFlow, and a post screen that
     * returns no data leaves this screen open. Absent extras fall back to defaults, so an editor
     * result without flags reports didCrop false and aspect ratio 0f.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_LOCATION:
                presenter.onScheduleChangedFromLocationTagging(
                        data.getParcelableExtra(LocationSearchActivity.RESULT_UPDATED_SCHEDULE));
                break;
            case REQUEST_CAPTION_TEMPLATE:
                presenter.onCaptionTemplateResult(
                        data.getParcelableExtra(CaptionTemplateListActivity.RESULT_CAPTION_TEMPLATE_TO_ADD));
                break;
            case REQUEST_USER_TAGGING:
                // The user tagging result is read under literal keys; the boolean extra defaults
                // to false when absent.
                presenter.onScheduleChangedFromUserTagging(data.getParcelableExtra("result_schedule"),
                        data.getBooleanExtra("result_used_groups", false));
                break;
            case REQUEST_TAGGING:
                presenter.onShoppableChangedFromTagging(data.getParcelableExtra(TaggingActivity.RESULT_SHOPPABLE));
                break;
            case REQUEST_PRODUCT_TAGGING:
                presenter.onProductShoppableChangedFromTagging(data.getParcelableExtra(TaggingActivity.RESULT_SHOPPABLE));
                break;
            case REQUEST_SCHEDULE_COMMENT:
                presenter.onScheduleChangedFromScheduleComment(
                        data.getParcelableExtra(ScheduleCommentActivity.RESULT_UPDATED_SCHEDULE));
                break;
            case REQUEST_PREVIEW:
                presenter.onScheduleChangedFromPreview(data.getParcelableExtra("result_schedule"),
                        data.getFloatExtra("result_aspect_ratio", 0f));
                break;
            case REQUEST_EDITOR:
                presenter.onScheduleChangedFromCropping(data.getParcelableExtra("result_schedule"),
                        data.getBooleanExtra("result_did_crop", false),
                        data.getFloatExtra("result_aspect_ratio", 0f));
                break;
            // A successful post also ends this screen.
            case REQUEST_POST:
                close();
                break;
            case REQUEST_BILLING:
                presenter.onPlanUpgradedFlow();
                break;
        }
    }

    /* ******************************* BaseMvp.BaseView ******************************* */

    @Override
    public void showProgress(int descriptionResId) {
        // The dialog stays until hideProgress, which close() calls before finishing.
        showBlockingProgressDialog(descriptionResId);
    }

    @Override
    public void showMessage(int messageId, int descriptionId, int positiveId, int negativeId) {
        // The dialog has no title. messageId is not shown, but it is passed back with the choice
        // so the presenter knows which question was answered.
        new MaterialAlertDialogBuilder(this)
                .setMessage(descriptionId)
                .setPositiveButton(positiveId, (d, w) -> presenter.onMessagePositiveSelected(messageId))
                .setNegativeButton(negativeId, (d, w) -> presenter.onMessageNegativeSelected(messageId))
                .show();
    }

    @Override
    public void showMessage(int messageId, int descriptionId, int positiveId, int negativeId, int neutralId) {
        // Here the second value becomes the title, the third the message and the last two the
        // positive and negative labels; the choice is reported under messageId.
        new MaterialAlertDialogBuilder(this)
                .setTitle(descriptionId)
                .setMessage(positiveId)
                .setPositiveButton(negativeId, (d, w) -> presenter.onMessagePositiveSelected(messageId))
                .setNegativeButton(neutralId, (d, w) -> presenter.onMessageNegativeSelected(messageId))
                .show();
    }

    @Override
    public void showMessageCustom(int id, String title, String description, int positiveId, int negativeId) {
        // Same flow as the resource variant, but with runtime strings for the title and
        // description; the choice is reported under id.
        new MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(positiveId, (d, w) -> presenter.onMessagePositiveSelected(id))
                .setNegativeButton(negativeId, (d, w) -> presenter.onMessageNegativeSelected(id))
                .show();
    }

    /**
     * Called with a dialog id, the title and message texts, and the button label resource.
     */
    @Override
    public void showMessage(int id, String title, String message, int buttonResId) {
        // A single-button dialog; dismissing it without tapping the button reports nothing to the
        // presenter.
        new MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonResId, (d, w) -> presenter.onMessagePositiveSelected(id))
                .show();
    }

    @Override
    public void showError(int messageId, int descriptionId) {
        // Not cancelable, so the user can only leave it with OK, and the presenter receives
        // onErrorOkSelected for that messageId.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.error)
                .setMessage(descriptionId)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (d, w) -> presenter.onErrorOkSelected(messageId))
                .show();
    }

    /* ******************************* ScheduleDetailMvp.View ******************************* */

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void showTitle(boolean show) {
        titleText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setScheduleStateManager(ScheduleStateManager scheduleStateManager) {
        // Storing the manager also turns on caption forwarding in the text watcher. A new adapter
        // and layout manager replace any earlier ones, with this activity as the adapter's
        // listener, so the adapter's callbacks land in the listener methods at the end of this
        // class.
        this.scheduleStateManager = scheduleStateManager;
        ScheduleDetailComponentRecyclerAdapter adapter =
                new ScheduleDetailComponentRecyclerAdapter(this, scheduleStateManager);
        adapter.setScheduleDetailListener(this);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadImage(ScheduleAsset asset, boolean setYOffset, boolean loadThumbnail) {
        // A null asset leaves the current thumbnail in place.
        if (asset != null) {
            AgnosticScheduleDetailActivityKt.loadInto(asset, thumbnailImage, null);
        }
    }

    @Override
    public void goToPostScreen(Schedule schedule, boolean facebookAuthorizationFlow) {
        // Started for result so that a successful post closes this screen too, through
        // REQUEST_POST.
        startActivityForResult(MultiPostActivity.newIntent(this, schedule, null, -1, true, false), REQUEST_POST);
    }

    @Override
    public void goToImagePreview(Schedule schedule) {
        startActivityForResult(PreviewActivity.newIntent(this, schedule), REQUEST_PREVIEW);
    }

    @Override
    public void goToLocationSearchScreen(Schedule schedule) {
        startActivityForResult(LocationSearchActivity.newIntent(this, schedule), REQUEST_LOCATION);
    }

    @Override
    public void goToCaptionTemplateListScreen() {
        startActivityForResult(CaptionTemplateListActivity.newIntent(this, false), REQUEST_CAPTION_TEMPLATE);
    }

    @Override
    public void goToUserTaggingScreen(Schedule schedule) {
        // The navigation itself lives in ScheduleDetailExtensions; the result comes back under
        // REQUEST_USER_TAGGING.
        ScheduleDetailExtensions.navigateToUserTagging(this, schedule, REQUEST_USER_TAGGING);
    }

    @Override
    public void goToTaggingScreen(Schedule schedule) {
        // Tagging from the SELLIT source returns a shoppable under REQUEST_TAGGING, while the IG
        // source in goToProductTaggingScreen uses REQUEST_PRODUCT_TAGGING, so the two results
        // reach different presenter methods.
        startActivityForResult(TaggingActivity.newIntent(this, schedule, TaggingActivity.ProductSource.SELLIT), REQUEST_TAGGING);
    }

    @Override
    public void goToCommerceScreen() {
        openUrl(COMMERCE_MANAGER_URL);
    }

    @Override
    public void goToProductTaggingScreen(Schedule schedule) {
        startActivityForResult(TaggingActivity.newIntent(this, schedule, TaggingActivity.ProductSource.IG), REQUEST_PRODUCT_TAGGING);
    }

    @Override
    public void goToScheduleCommentScreen(Schedule schedule) {
        startActivityForResult(ScheduleCommentActivity.Companion.newIntent(this, schedule), REQUEST_SCHEDULE_COMMENT);
    }

    @Override
    public void onboardUserForPostNowChanges() {
        // Onboarding here only reports success back to the presenter; no screen is shown.
        presenter.markPostNowOnboardingSuccessful();
    }

    @Override
    public void showTwitterReauthenticationNeeded() {
        // Starts the Twitter sign-in without the opt-in option.
        presentTwitterAuthenticationModal(false);
    }

    @Override
    public void goToPhotoEditor(Schedule schedule, boolean addReelCover, boolean isPreviewEnabled) {
        // The presenter passes whether the photo editor may be used, then whether the crop is forced.
        Intent intent = addReelCover
                ? ImglyPhotoEditorActivity.newIntent(this, schedule, isPreviewEnabled)
                : CroppingActivity.newIntent(this, schedule);
        // Both editors report back under REQUEST_EDITOR, so the crop result path is the same
        // whichever editor ran.
        startActivityForResult(intent, REQUEST_EDITOR);
    }

    @Override
    public void goToVideoEditor(Schedule schedule, boolean showReelControls, boolean videoCanBeTrimmed, boolean isPreviewEnabled) {
        // The video editor also reports under REQUEST_EDITOR and receives the schedule and the
        // preview flag.
        startActivityForResult(ImglyVideoEditorActivity.Companion.newIntent(this, schedule, isPreviewEnabled), REQUEST_EDITOR);
    }

    @Override
    public void goToLearnMoreScreen() {
        // The help URL comes from the stored server settings; openUrl skips it when it is null.
        openUrl(SharedPreferencesManager.getInstance().getServerSettings().getHelpMobileUrl());
    }

    @Override
    public void showImageFrame(boolean show) {
        imageFrame.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOkButton(boolean show) {
        // Stores the flag and invalidates the menu so onPrepareOptionsMenu applies it.
        showOk = show;
        invalidateOptionsMenu();
    }

    @Override
    public void setPostButtonText(int resId) {
        postButton.setText(resId);
    }

    @Override
    public void showPostButton(boolean show) {
        postButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContentCover(boolean show) {
        contentCoverLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTagButton(boolean show) {
        tagButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProductTaggingButton(boolean shop, boolean enabled) {
        View button = getProductTaggingButton();
        // Visibility follows the first flag and enabled state follows the second, so the button
        // can be shown but disabled.
        button.setVisibility(shop ? View.VISIBLE : View.GONE);
        button.setEnabled(enabled);
    }

    @Override
    public void setProductTaggingButtonEnabled(boolean enabled) {
        getProductTaggingButton().setEnabled(enabled);
    }

    @Override
    public void setProductTagCount(String count) {
        View button = getProductTaggingButton();
        // The count is written only when the button is a TextView. An empty count gives the plain
        // label, while '3' gives the label followed by ' (3)'.
        if (button instanceof TextView) {
            ((TextView) button).setText(count.isEmpty()
                    ? getString(R.string.tag_products) : getString(R.string.tag_products) + " (" + count + ")");
        }
    }

    @Override
    public View getProductTaggingButton() {
        // Read from the view binding rather than a field; setupActions and the product tagging
        // setters all go through this method.
        return getBinding().buttonProductTagging;
    }

    @Override
    public void showFacebookPermissionsPage() {
        // Re-authorizes the current Instagram user. Success is passed to the presenter as
        // onUserReauthorized, and other outcomes fall to the no-op callbacks.
        InstagramUser user = AccountManager.getInstance().getInstagramUser();
        SocialAccountManager.signInReauthorize(this, user, new am.planogr.planogram.manager.NoOpUserCallbacks() {
            @Override
            public void onSuccess(am.planogr.corelib.model.SocialAccount account) {
                presenter.onUserReauthorized();
            }
        });
    }

    @Override
    public void showMultiIcon(boolean show) {
        multiIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getFirstCommentButton() {
        // Hands the presenter the view itself; the location and user tag getters below do the same
        // for their buttons.
        return scheduleCommentButton;
    }

    @Override
    public void showReelIcon(boolean show) {
        getBinding().imageReelIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVideoIcon(boolean show) {
        videoIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTagLocationEnabled(boolean enabled) {
        locationButton.setEnabled(enabled);
    }

    @Override
    public View getLocationTagButton() {
        return locationButton;
    }

    @Override
    public void setTagUserEnabled(boolean enabled) {
        tagUserButton.setEnabled(enabled);
    }

    @Override
    public View getUserTagButton() {
        return tagUserButton;
    }

    @Override
    public void showCaptionTemplateButton(boolean show) {
        captionTemplateButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCaption(String caption) {
        // A null caption is shown as empty.
        String text = caption != null ? caption : "";
        captionInput.setText(text);
        // Writing the overlay fires its text watcher, which would report the caption to the
        // presenter again; skipping the write when the text already matches stops that loop and
        // keeps the cursor where it is.
        if (!text.equals(captionOverlayInput.getText().toString())) {
            captionOverlayInput.setText(text);
        }
    }

    @Override
    public void setCaptionEnabled(boolean enabled) {
        // Both fields are toggled together, and startCaptionEdit reads the display field's state
        // to decide whether editing may start.
        captionInput.setEnabled(enabled);
        captionOverlayInput.setEnabled(enabled);
    }

    @Override
    public String getAspectRatioError(Boolean autopostFB) {
        String ratio = SharedPreferencesManager.getInstance().getServerSettings().getAutoPostEligibleAspectRatio();
        // Dashes in the server ratio text become ' to ', so '4-5' reads '4 to 5'; an absent ratio
        // is formatted as an empty string.
        return getString(R.string.error_dialog_aspect_ratio, ratio != null ? ratio.replace("-", " to ") : "");
    }

    @Override
    public String getFacebookAuthorizationError() {
        return getString(R.string.product_tagging_facebook_page_permission_required);
    }

    @Override
    public Context getContextInternal() {
        return this;
    }

    @Override
    public void setCharacterCountOver(int charactersOver) {
        // Overflow is shown negated, so 5 characters over reads -5, while remaining counts are
        // shown as they are; the hashtag and mention counters below follow the same rule.
        characterCountText.setText(String.valueOf(-charactersOver));
    }

    @Override
    public void setCharacterCountRemaining(int charactersRemaining) {
        characterCountText.setText(String.valueOf(charactersRemaining));
    }

    @Override
    public void setCharacterCountTextColor(int color) {
        characterCountText.setTextColor(color);
    }

    @Override
    public void setHashtagCountOver(int hashtagsOver) {
        hashtagCountText.setText(String.valueOf(-hashtagsOver));
    }

    @Override
    public void setHashtagCountRemaining(int hashtagsRemaining) {
        hashtagCountText.setText(String.valueOf(hashtagsRemaining));
    }

    @Override
    public void setHashtagCountTextColor(int color) {
        hashtagCountText.setTextColor(color);
    }

    @Override
    public void setMentionCountOver(int mentionsOver) {
        mentionCountText.setText(String.valueOf(-mentionsOver));
    }

    @Override
    public void setMentionCountRemaining(int mentionsRemaining) {
        mentionCountText.setText(String.valueOf(mentionsRemaining));
    }

    @Override
    public void setMentionCountTextColor(int color) {
        mentionCountText.setTextColor(color);
    }

    @Override
    public void setCropButtonImgResource(int resId) {
        cropButton.setImageResource(resId);
    }

    @Override
    public void setCropEnabled(boolean enabled) {
        cropButton.setEnabled(enabled);
    }

    @Override
    public void showCloseButton(boolean show) {
        // Only showing is handled here; false leaves the close button as it is.
        if (show) {
            showCloseButton();
        }
    }

    @Override
    public void showUpdateButton(boolean show) {
        updateButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeleteButton(boolean show) {
        showDelete = show;
        invalidateOptionsMenu();
    }

    @Override
    public void showRemainingCountsLayout(boolean show) {
        remainingCountsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setScheduleComment(boolean empty) {
        // Selected marks that a first comment exists; an empty comment clears it.
        scheduleCommentButton.setSelected(!empty);
    }

    @Override
    public void setScheduleCommentEnabled(boolean enabled) {
        scheduleCommentButton.setEnabled(enabled);
    }

    @Override
    public void setScheduleCommentVisible(boolean visible) {
        scheduleCommentButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReelActionViews(boolean instagramReel) {
        // The preview button is hidden for reels and shown otherwise.
        previewButton.setVisibility(instagramReel ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCaptionValidationErrorHashtag(int numberOfTooltipsShown) {
        // Each caption limit tip is anchored above the counter that went over.
        showTip(hashtagCountText, getString(R.string.exceed_hashtags_limit));
    }

    @Override
    public void showCaptionValidationErrorMention(int numberOfTooltipsShown) {
        // The mention message embeds the counter's current text, for example '-2' when two
        // mentions are over.
        showTip(mentionCountText, getString(R.string.caption_template_error_mention, mentionCountText.getText()));
    }

    @Override
    public void showCaptionValidationErrorCharacters(int numberOfTooltipsShown) {
        showTip(characterCountText, getString(R.string.exceed_limit_characters));
    }

    @Override
    public void showCaptionValidationErrorBoth(int mentionsOver, int hashtagsOver) {
        // Shows both limits in one two-line tip anchored on the whole counts row; only the mention
        // overflow count is formatted into the text.
        showTip(remainingCountsLayout, getString(R.string.exceed_hashtags_limit) + "\n"
                + getString(R.string.caption_template_error_mention, String.valueOf(mentionsOver)));
    }

    @Override
    public void showIgAutopostErrors(List<Integer> errors) {
        // Nothing is shown for a null or empty list.
        if (errors == null || errors.isEmpty()) {
            return;
        }
        // Each element is a string resource id, and the messages are joined with line breaks, so
        // two errors give a two-line message. OK just dismisses, without calling the presenter.
        StringBuilder message = new StringBuilder();
        for (Integer error : errors) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(getString(error));
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.auto_post_ineligible)
                .setMessage(message.toString())
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    public void showAccountTypeWebView() {
        goToLearnMoreScreen();
    }

    @Override
    public void showCropButton(boolean isBusiness, boolean isPreviewEnabled) {
        // Visible when either flag is true, and hidden only when both are false.
        cropButton.setVisibility(isBusiness || isPreviewEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendCaptionTemplate(String caption) {
        String current = captionOverlayInput.getText().toString();
        // Appends on a new line, so 'Hi' plus '#tag' becomes 'Hi', a line break, then '#tag',
        // while an empty caption takes the template alone. Setting the overlay fires its watcher,
        // which updates the display field and the presenter.
        String appended = current.isEmpty() ? caption : current + "\n" + caption;
        captionOverlayInput.setText(appended);
    }

    @Override
    public void showPostLimitReachedDialog() {
        // Upgrade now starts the upgrade flow tagged 'post limit'; dismiss does nothing further.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.upgrade_to_paid)
                .setMessage(R.string.home_plan_limit_upgrade_message)
                .setPositiveButton(R.string.upgrade_now, (d, w) -> launchToUpgrade("post limit"))
                .setNegativeButton(R.string.dismiss, null)
                .show();
    }

    @Override
    public void setResult(Schedule schedule) {
        // The same intent serves as the activity result and as a broadcast limited to this app's
        // package, so both the caller and in-app receivers learn of the update.
        Intent intent = new Intent(AgnosticScheduleDetailActivity.ACTION_SCHEDULE_UPDATED);
        intent.putExtra(AgnosticScheduleDetailActivity.ACTION_POST_SCHEDULE_EXTRA, (Parcelable) schedule);
        setResult(RESULT_OK, intent);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void close() {
        // Progress is hidden first so a blocking dialog does not outlive the activity.
        hideProgress();
        finish();
    }

    @Override
    public void showUpgradeModal(Class<? extends Object> modalClass) {
        // Reports under REQUEST_BILLING, so a successful upgrade reaches onPlanUpgradedFlow.
        startActivityForResult(UpgradePlanActivity.newIntent(this, modalClass), REQUEST_BILLING);
    }

    @Override
    public void adjustCaptionEditBounds(boolean bottomSheetShown, float keyboardHeight, float screenHeight) {
        // While the bottom sheet is up, the overlay editor and the counters show and the display
        // caption turns INVISIBLE rather than GONE, so it keeps its space in the layout.
        captionEditOverlay.setVisibility(bottomSheetShown ? View.VISIBLE : View.GONE);
        captionInput.setVisibility(bottomSheetShown ? View.INVISIBLE : View.VISIBLE);
        showRemainingCountsLayout(bottomSheetShown);
    }

    @Override
    public void showAutoPostWebView(boolean canPostNow, boolean shouldPostNowAndClose) {
        // Always opens the auto-post help page, and also closes the screen when
        // shouldPostNowAndClose is true.
        openUrl(SharedPreferencesManager.getInstance().getServerSettings().getHelpAutoPostMobileUrl());
        if (shouldPostNowAndClose) {
            close();
        }
    }

    @Override
    public void notifyDeletionSuccessful(Schedule schedule) {
        // Mirrors setResult(Schedule): the deleted schedule goes out as both the result and an
        // in-package broadcast, with a count extra of 1 for the single deletion.
        Intent intent = new Intent(AgnosticScheduleDetailActivity.ACTION_SCHEDULE_DELETED);
        intent.putExtra(AgnosticScheduleDetailActivity.EXTRA_DELETED_SCHEDULE, (Parcelable) schedule);
        intent.putExtra("count", 1);
        setResult(RESULT_OK, intent);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void presentTwitterAuthenticationModal(boolean allowDonePreviewOptIn) {
        // A successful Twitter sign-in is passed to the presenter as onUserReauthorized.
        new AuthenticateWithTwitter(this, new am.planogr.planogram.activityresult.auth.twitter.ReAuthenticate())
                .start(new NoOpTwitterAuthenticationDispatcher() {
                    @Override
                    public void onSuccess(TwitterAccount result) {
                        presenter.onUserReauthorized();
                    }
                });
    }

    @Override
    public void presentTwitterLinkOptionsSheet(TwitterAccount twitterAccount) {
        TwitterUnlinkOptionsSheet sheet = new TwitterUnlinkOptionsSheet();
        sheet.setTwitterAccount(twitterAccount);
        // Unlink passes the possibly null account to the presenter; cancel does nothing.
        sheet.setSelectionCallback(new TwitterUnlinkOptionsSheet.OnUnlinkListener() {
            @Override
            public void onUnlink(@Nullable TwitterAccount account) {
                presenter.onTwitterUnlink(account);
            }

            @Override
            public void onCancel() {
            }
        });
        sheet.show(getSupportFragmentManager(), "twitter_options");
    }

    @Override
    public void presentExperimentAutoPostScreen(String postType) {
        // Started without a result, so nothing comes back to the presenter when that screen
        // closes.
        startActivity(AutoPostExperimentActivity.Companion.newIntent(this, postType));
    }

    /**
     * Delegates to the three-value showTooltip, which shows nothing when its second value is zero
     * or less.
     */
    @Override
    public void showImglyEditorTooltip(boolean enoughTimePassed, boolean cropTool, int toolbarHeight) {
        // The third value is the tooltip text chosen by the presenter.
        showTooltip(cropButton, toolbarHeight, Gravity.TOP);
    }

    @Override
    public void showTooltipWithEducationForIgProf(View anchorView, int xOffset, int yOffset,
                                                 AuthConversionType authConversionType, int doNotShowAgainCode) {
        // Same path as showTooltip with an AuthConversionType.
        showTooltip(anchorView, xOffset, yOffset, authConversionType, doNotShowAgainCode);
    }

    @Override
    public void showTooltip(View anchorView, int xOffset, int yOffset,
                            TooltipCtaClickListener tooltipCtaClickListener, int rqCode) {
        // The presenter passes the message and the call-to-action label as string resources.
        Tooltips.show(this, getString(xOffset), getString(yOffset), tooltipCtaClickListener,
                anchorView, Gravity.TOP);
    }

    @Override
    public void showTooltip(View anchorView, int xOffset, int yOffset,
                            AuthConversionType authConversionType, int doNotShowAgainCode) {
        // The tooltip's call to action opens an AuthConversionSheet for the given conversion type.
        showTooltip(anchorView, xOffset, yOffset, () -> {
            AuthConversionSheet sheet = new AuthConversionSheet(authConversionType, true);
            sheet.show(getSupportFragmentManager(), sheet.getTag());
        }, doNotShowAgainCode);
    }

    @Override
    public void showTooltip(View anchorView, int xOffset, int yOffset) {
        // Called with the message resource and the gravity.
        if (xOffset <= 0) {
            return;
        }
        // Shown with message text only, with no call-to-action label or listener.
        Tooltips.show(this, getString(xOffset), null, null, anchorView, yOffset);
    }

    @Override
    public void showCropToolUpgradeDialog() {
        // The upgrade dialogs share the same title and message and differ only in the tracking
        // source.
        showUpgradeDialog("photo editor");
    }

    @Override
    public void showShopUpgradeDialog() {
        showUpgradeDialog("shop");
    }

    @Override
    public void showMultipleAutoPostErrorsMessage(int errorsSize, List<AutoPostError> autoPostErrors) {
        // The message is each error's text joined by line breaks, and a null list gives an empty
        // message. errorsSize is passed back as the dialog id for both buttons.
        StringBuilder message = new StringBuilder();
        if (autoPostErrors != null) {
            for (AutoPostError error : autoPostErrors) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(error.getError());
            }
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.auto_post_ineligible)
                .setMessage(message.toString())
                .setPositiveButton(R.string.ok, (d, w) -> presenter.onMessagePositiveSelected(errorsSize))
                .setNegativeButton(com.talsalio.ui.resources.R.string.learn_more,
                        (d, w) -> presenter.onMessageNegativeSelected(errorsSize))
                .show();
    }

    @Override
    public void goToShopLinkLandingPage() {
        // The shop landing page reports under REQUEST_BILLING like the other purchase screens.
        startActivityForResult(StoreStripeActivity.Companion.newIntent(this, "shop"), REQUEST_BILLING);
    }

    @Override
    public void showScheduleDateTooSoonAlert() {
        // Informational only; OK closes it without calling the presenter.
        new MaterialAlertDialogBuilder(this)
                .setMessage(R.string.pin_date_invalid)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    public void showErrorAlert(boolean show) {
        getBinding().imageErrorAlertIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void presentAutoPostPublishNowSheet(Schedule schedule) {
        am.planogr.planogram.schedule.mvp.view.AutoPostPublishNowBottomSheet sheet =
                am.planogr.planogram.schedule.mvp.view.AutoPostPublishNowBottomSheet.Companion.newInstance(schedule);
        // Publishing from the sheet calls back onAutoPostPublishNow.
        sheet.setPublishCallback(() -> presenter.onAutoPostPublishNow());
        sheet.show(getSupportFragmentManager(), "publish_now");
    }

    @Override
    public void showVerifyInstagramAccountView(UserCallbacks callback) {
        InstagramUser user = AccountManager.getInstance().getInstagramUser();
        // A null callback is replaced with no-op callbacks, so the sign-in outcome is then
        // ignored.
        SocialAccountManager.signInReauthorize(this, user,
                callback != null ? callback : new am.planogr.planogram.manager.NoOpUserCallbacks());
    }

    @Override
    public void goToBillingScreen(Schedule scheduleToAutoPost, int paymentMethodResultCode) {
        // Opens the store screen with the 'schedule detail' source, reporting under
        // REQUEST_BILLING.
        startActivityForResult(StoreStripeActivity.Companion.newIntent(this, "schedule detail"), REQUEST_BILLING);
    }

    @Override
    public void showAutoPostNoTagsMessage(Schedule schedule) {
        // OK continues to the post screen with facebookAuthorizationFlow false; cancel leaves the
        // schedule as it is.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_auto_post_title)
                .setMessage(R.string.dialog_auto_post_message)
                .setPositiveButton(R.string.ok, (d, w) -> goToPostScreen(schedule, false))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showHubspotUpsell(String reason, String postType) {
        // The reason is cleaned with UrlUtils before it is handed to the landing page, and the
        // page reports under REQUEST_BILLING.
        startActivityForResult(HubspotLandingPageActivity.Companion.newIntent(this, UrlUtils.cleanUrl(reason), postType), REQUEST_BILLING);
    }

    @Override
    public void showActionsLayout(boolean show) {
        actionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showButtonsLayout(boolean show) {
        buttonsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void presentOptedInForExperimentDialog() {
        new MaterialAlertDialogBuilder(this)
                .setMessage(R.string.str_opted_in_info)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    public void showHashtagUpgradeDialog() {
        showUpgradeDialog("hashtag manager");
    }

    @Override
    public void showAutoPostGuideWebView(String postType) {
        // A postType that starts with 'http' is opened as the URL itself; null or any other value,
        // such as 'reel', opens the auto-post help URL from server settings.
        openUrl(postType != null && postType.startsWith("http")
                ? postType
                : SharedPreferencesManager.getInstance().getServerSettings().getHelpAutoPostMobileUrl());
    }

    @Override
    public void setUserTagCount(Integer count) {
        // Null or zero gives the plain label, and 2 gives the label followed by ' (2)'.
        // setTagCount does the same for a string, treating null or empty as no count.
        tagUserButton.setText(count == null || count == 0
                ? getString(R.string.title_tag_user) : getString(R.string.title_tag_user) + " (" + count + ")");
    }

    @Override
    public void setTagCount(String count) {
        tagButton.setText(count == null || count.isEmpty()
                ? getString(R.string.tag_product) : getString(R.string.tag_product) + " (" + count + ")");
    }

    @Override
    public void showFacebookAutoPostWebView() {
        // The Facebook, Twitter and video variants all open the same auto-post help page without
        // closing the screen.
        showAutoPostWebView(false, false);
    }

    @Override
    public void showTwitterAutoPostWebView() {
        showAutoPostWebView(false, false);
    }

    @Override
    public void showVideoAutoPostWebView() {
        showAutoPostWebView(false, false);
    }

    @Override
    public void validateFacebookToken(InstagramUser instagramUser) {
        // Only a business account's Facebook token is checked; re-authentication starts only when it is no longer valid.
        if (!instagramUser.isBusiness()) return;
        // The status request runs on the io scheduler and its result is handled on the main
        // thread, because re-authentication starts UI. A failed request leads to no action.
        ApiRouter.getFacebookTokenStatus(instagramUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if (!status.isValid()) reauthenticateToken(instagramUser);
                }, throwable -> {
                });
    }

    @Override
    public void reauthenticateToken(InstagramUser user) {
        // A successful Instagram sign-in is passed to the presenter, as in the Twitter and
        // Facebook flows.
        new SignInWithInstagram(this, new ReAuthenticate())
                .start(new NoOpSignInWithSocialAccountDispatcher() {
                    @Override
                    public void onSuccess(String result) {
                        presenter.onUserReauthorized();
                    }
                });
    }

    private void showUpgradeDialog(String trackingSource) {
        // All upgrade prompts share this title, message and button; trackingSource tells them
        // apart.
        presentUpgradeRequired(getString(R.string.upgrade_to_paid), getString(R.string.editor_upgrade_dialog_message),
                R.string.upgrade_now, trackingSource);
    }

    private void showTip(View anchor, CharSequence message) {
        // Tips without a call to action, placed above the anchor.
        Tooltips.show(this, message, null, null, anchor, Gravity.TOP);
    }

    private void openUrl(String url) {
        // A null URL, such as an absent server setting, opens nothing.
        if (url != null) {
            startActivity(UrlUtils.getUrlLaunchIntent(this, url, "", true));
        }
    }

    /* ********************** ScheduleDetailComponentRecyclerAdapter.ScheduleDetailListener ********************** */

    @Override
    public boolean isBusinessUserOnPaidPlan() {
        // The adapter's questions in this section are answered from the presenter, the current
        // account or the stored server settings; the activity only passes the answers through.
        return presenter.isBusinessUserOnPaidPlan();
    }

    @Override
    public void showAutoPostErrorsDisabled() {
        // All three disabled-setting alerts route their cancel action to the same presenter
        // method.
        ViewExtensions.showAutoPostErrorsDisabled(this, () -> presenter.onCancelNotificationDisabledReminders());
    }

    @Override
    public void showNotificationsDisabled() {
        ViewExtensions.showNotificationsDisabledAlert(this, () -> presenter.onCancelNotificationDisabledReminders());
    }

    @Override
    public void showManualPostRemindersDisabled() {
        ViewExtensions.showManualPostRemindersDisabled(this, () -> presenter.onCancelNotificationDisabledReminders());
    }

    @Override
    public boolean areAutoPostErrorsEnabled() {
        return presenter.areAutoPostErrorsEnabled();
    }

    @Override
    public boolean areNotificationsEnabled() {
        return presenter.areNotificationsEnabled();
    }

    @Override
    public boolean areManualPostRemindersEnabled() {
        return presenter.areManualPostRemindersEnabled();
    }

    @Override
    public void retryUploads() {
        presenter.retryUploads();
    }

    @Override
    public void onAutoPostClickedWhenBlocked(View view) {
        presenter.onAutoPostClickedWhenBlocked(view);
    }

    @Override
    public void onPostNowClicked() {
        presenter.onPostNowButtonClicked();
    }

    @Override
    public void onAutoPostTextClicked() {
        presenter.onAutoPostTextClicked();
    }

    @Override
    public void onAutoPostLearnMoreClicked() {
        // Opens the auto-post help page and keeps the screen open.
        showAutoPostWebView(false, false);
    }

    @Override
    public boolean isAssetsStillUploading() {
        return presenter.isAssetsStillUploading();
    }

    @Override
    public void onAutoPostSwitchToggled(View view, boolean isChecked) {
        presenter.onAutoPostSwitchToggled(view, isChecked);
    }

    @Override
    public void reauthenticateUserAsBusiness(InstagramUser user) {
        showVerifyInstagramAccountView(new am.planogr.planogram.manager.NoOpUserCallbacks() {
            @Override
            public void onSuccess(am.planogr.corelib.model.SocialAccount account) {
                // The account is made active before the presenter hears of it, so the presenter
                // works with the re-authorized account.
                SocialAccountManager.setAccountActive(account);
                presenter.onUserReauthorized();
            }
        });
    }

    @Override
    public void onFacebookAutoPostSwitchToggled(PGSwitchMaterial view, boolean isChecked) {
        presenter.onFacebookAutoPostSwitchToggled(view, isChecked);
    }

    @Override
    public void onFacebookAutoPostTextClicked() {
        presenter.onFacebookAutoPostTextClicked();
    }

    @Override
    public void onEditFacebookPostClicked(Schedule schedule) {
        // Edits from the Facebook row and from the Twitter row both come back through
        // onScheduleChangedFromPlatformEdit.
        presenter.onScheduleChangedFromPlatformEdit(schedule);
    }

    @Override
    public FacebookBusinessPage getFacebookBusinessPage() {
        // Read from the current Instagram user on each call; getTwitterAccount below does the
        // same.
        return AccountManager.getInstance().getInstagramUser().getFacebookBusinessPage();
    }

    @Override
    public boolean shouldEnableFacebookRow() {
        return presenter.isFacebookAutoPostEnabled();
    }

    @Override
    public boolean isFacebookEditsEnabled() {
        return presenter.isFacebookPostEditsEnabled();
    }

    @Override
    public void onLocationClicked() {
        presenter.onLocationButtonClicked();
    }

    @Override
    public void showDatePicker(Date scheduleDate) {
        // A null schedule date opens the picker at the current time.
        DateTimeBottomSheetSelector sheet = DateTimeBottomSheetSelector.Companion.newInstance(
                scheduleDate != null ? scheduleDate : new Date(), null, null, false, false,
                0, true, false, false);
        sheet.setSelectionCallback(new DateTimeBottomSheetSelector.OnDateSelectionListener() {
            @Override
            public void onDateSelection(@NonNull DateSelectionResult result) {
                scheduling = false;
                presenter.onDateSelected(result);
            }

            @Override
            public void onCancel() {
                scheduling = false;
                presenter.onDateSelectionCanceled();
            }
        });
        // Set before the sheet shows and cleared by either callback, so isScheduling stays true
        // while the picker is open unless stopScheduling clears it first.
        scheduling = true;
        sheet.show(getSupportFragmentManager(), "date_picker");
    }

    @Override
    public void onLocationTagRemoved(ScheduleTag scheduleTag) {
        presenter.onLocationTagRemoved(scheduleTag);
    }

    @Override
    public String getAutoPostEligibleRatio() {
        // Server settings are read on each call, so the adapter sees the latest stored values; the
        // cropping and video settings below work the same way.
        return SharedPreferencesManager.getInstance().getServerSettings().getAutoPostEligibleAspectRatio();
    }

    @Override
    public boolean shouldWarnAboutNotificationConfiguration() {
        return presenter.shouldWarnAboutNotificationConfiguration();
    }

    @Override
    public void onTwitterAutoPostSwitchToggled(boolean isChecked) {
        presenter.onTwitterAutoPostSwitchToggled(isChecked);
    }

    @Override
    public void onTwitterAutoPostTextClicked() {
        presenter.onTwitterAutoPostTextClicked();
    }

    @Override
    public void onEditTwitterPostClicked(Schedule schedule) {
        presenter.onScheduleChangedFromPlatformEdit(schedule);
    }

    @Override
    public TwitterAccount getTwitterAccount() {
        return AccountManager.getInstance().getInstagramUser().getTwitterAccount();
    }

    @Override
    public boolean shouldEnableTwitterRow() {
        return presenter.isTwitterAutoPostEnabled();
    }

    @Override
    public boolean isTwitterEditsEnabled() {
        return presenter.isTwitterPostEditsEnabled();
    }

    @Override
    public void onTwitterUserHandleClicked() {
        presenter.onTwitterUserHandleClicked();
    }

    @Override
    public void onShareToFeedSwitchToggled(boolean isChecked) {
        presenter.onShareToFeedSwitchToggled(isChecked);
    }

    @Override
    public void onPinterestAutoPostSwitchClicked() {
        presenter.onPinterestAutoPostSwitchClicked();
    }

    @Override
    public void onLinkedInAutoPostSwitchClicked() {
        presenter.onLinkedinAutoPostSwitchClicked();
    }

    @Override
    public boolean checkPinterestExperimentEnabled() {
        return presenter.isPinterestExperimentEnabled();
    }

    @Override
    public boolean checkLinkedInExperimentEnabled() {
        return presenter.isLinkedInExperimentEnabled();
    }

    @Override
    public void onScheduleReminderInfoClicked(View view) {
        presenter.onScheduleReminderInfoClicked(view);
    }

    @Override
    public boolean isCroppingEnabled() {
        return SharedPreferencesManager.getInstance().getServerSettings().isCroppingEnabled();
    }

    @Override
    public boolean isVideoAutoPostEnabled() {
        return SharedPreferencesManager.getInstance().getServerSettings().isVideoAutoPostEnabled();
    }

    @Override
    public String getAutoPostVideoEligibleRatio() {
        return SharedPreferencesManager.getInstance().getServerSettings().getAutoPostVideoEligibleAspectRatio();
    }

    @Override
    public void stopScheduling() {
        // Lets the adapter end the scheduling state without waiting for a picker callback.
        scheduling = false;
    }

    @Override
    public boolean isScheduling() {
        return scheduling;
    }

    @Override
    public boolean canAutoPost() {
        return presenter.canUserAutoPost();
    }

    @Override
    public boolean shouldShowAutoPost() {
        return presenter.isAutoPostEnabled();
    }

    @Override
    public boolean validateAspectRatio(ScheduleAsset scheduleAsset) {
        return presenter.validateAspectRatio(scheduleAsset);
    }
}
