/*
 * Shows a preview of one Instagram post and then passes it on to be imported. The post link comes
 * from the intent extra or, failing that, from the clipboard. The presenter is built only once
 * `postImage` has been laid out. It then fills this screen through the View callbacks: user, date,
 * counts, caption, and one of three preview containers. An import ends in one of two ways:
 * `igImport` opens the editor on a rebuilt back stack, or `setResult` returns a result bundle. For
 * video, both paths first run an upload check and show a warning before going on. Click handlers,
 * menu actions and `onDestroy` all call `presenter`, so they rely on that layout callback having
 * already run.
 */
package am.planogr.planogram.instagramimport.view;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.extensions.ViewExtensions;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.VideoUploadType;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.HomeActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityInstagramImportBinding;
import am.planogr.planogram.editor.view.AgnosticEditorActivity;
import am.planogr.planogram.editor.view.InstagramEditorActivity;
import am.planogr.planogram.instagramimport.InstagramImportMvp;
import am.planogr.planogram.instagramimport.interactor.InstagramImportInteractor;
import am.planogr.planogram.instagramimport.presenter.InstagramImportPresenter;
import am.planogr.planogram.stories.StoriesActivity;
import am.planogr.planogram.utils.CircleTransformation;
import am.planogr.planogram.utils.UrlUtils;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.VideoUploadTools;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.TaskStackBuilder;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public class InstagramImportActivity extends BaseToolbarActivity<ActivityInstagramImportBinding> implements InstagramImportMvp.View {

    /**
     * Keys for the result bundle that `setResultInternal` returns to the caller. `setResult` reads
     * `RESULT_IG_MEDIA` back as a parcelable `IgMedia`, so the presenter must put one under that
     * key.
     */
    public static final String RESULT_IMPORT_REEL = "result_import_reel";
    public static final String RESULT_INCLUDE_CAPTION = "include_caption";
    public static final String RESULT_IG_MEDIA = "result_igMedia";

    private InstagramImportMvp.Presenter presenter;

    private ClipboardManager clipboardManager;

    ImageView userImage;
    TextView usernameText;
    TextView postDate;
    ImageView postImage;
    VideoView postVideo;
    ViewGroup postMulti;
    ViewPager pagerMulti;
    CirclePageIndicator pagerMultiIndicator;
    TextView likesAmount;
    TextView commentsAmount;
    TextView postCaption;

    Button importButton;
    ConstraintLayout destinations;
    Button storyImport;
    Button gridImport;

    private MenuItem copyCaptionMenuItem;

    /**
     * Read from shared preferences when the activity instance is created. After that, only
     * `setCopyCaptionEnabled` changes it, and `onPrepareOptionsMenu` uses it to pick the caption
     * icon.
     */
    private boolean isCopyCaptionEnabled = SharedPreferencesManager.getInstance().shouldCopyCaption();

    @Override
    public Function1<LayoutInflater, ActivityInstagramImportBinding> getBindingInflater() {
        return ActivityInstagramImportBinding::inflate;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, InstagramImportActivity.class);
    }

    /**
     * Passing a link here switches `onCreate` to the split grid/story buttons in place of the
     * single import button, and that link wins over the clipboard.
     */
    public static Intent newIntent(Context context, String link) {
        Intent intent = new Intent(context, InstagramImportActivity.class);
        intent.putExtra("EXTRA_LINK", link);
        return intent;
    }

    /**
     * Binds every view field used by the View callbacks below, so it must run before any presenter
     * callback can arrive.
     */
    private void initViews() {
        usernameText = findViewById(R.id.text_username);
        userImage = findViewById(R.id.image_user_photo);
        postDate = findViewById(R.id.text_post_date);
        postImage = findViewById(R.id.image_photo);
        postMulti = findViewById(R.id.container_multi);
        pagerMulti = findViewById(R.id.pager_multi);
        pagerMultiIndicator = findViewById(R.id.pager_indicator);
        postVideo = findViewById(R.id.video_preview);
        likesAmount = findViewById(R.id.text_likes_amount);
        commentsAmount = findViewById(R.id.text_commented_amount);
        postCaption = findViewById(R.id.text_post_caption);
        importButton = findViewById(R.id.button_import);
        destinations = findViewById(R.id.split_import);
        storyImport = findViewById(R.id.story_import);
        gridImport = findViewById(R.id.grid_import);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        showCloseButton();
        setToolbarTitle(R.string.instagram_import_title);
        GoogleAnalyticsManager.sendScreenName("Editor:InstagramShareableLink");

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Starts as empty rather than null, so the emptiness check in the layout callback covers
        // both "no extra" and "empty extra".
        String link = "";
        if (getIntent().getStringExtra("EXTRA_LINK") != null) {
            link = getIntent().getStringExtra("EXTRA_LINK");
            // With an explicit link, the user chooses grid or story directly. Without one, only
            // `importButton` is wired, and the presenter decides the destination through
            // `onImportClicked`.
            ViewUtils.setVisible(true, new View[]{destinations});
            ViewUtils.setVisible(false, new View[]{importButton});
            gridImport.setOnClickListener(v -> presenter.onImportToGridClicked());
            storyImport.setOnClickListener(v -> presenter.onImportToStoriesClicked());
        }

        importButton.setOnClickListener(v -> {
            GoogleAnalyticsManager.sendButtonClick("Editor:InstagramShareableLink:ImportButton");
            presenter.onImportClicked();
        });

        // A final copy is needed because `link` is reassigned above, and the lambda can only
        // capture effectively final locals.
        final String extraLink = link;
        // Handle to get link after layout is done
        ViewExtensions.handleViewLayout(postImage, () -> {
            String linkInExtra = extraLink;
            if (TextUtils.isEmpty(linkInExtra)) {
                linkInExtra = getLinkFromClip();
            }

            presenter = new InstagramImportPresenter(this, new InstagramImportInteractor(), linkInExtra);
            presenter.onViewAdded();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onViewRemoved();
    }

    /**
     * Looks only at item 0 of a plain-text primary clip. It accepts the text if any of the three
     * Instagram link checks (post, TV, reel) matches, and returns the whole clip text, not just
     * the link part. A clip with no plain-text MIME type, or no match, gives "".
     */
    private String getLinkFromClip() {
        String fallbackLink = "";
        if (clipboardManager != null) {
            if (clipboardManager.hasPrimaryClip()
                    && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                if (UrlUtils.containsInstagramLink(item.getText())
                        || UrlUtils.containsInstagramTvLink(item.getText())
                        || UrlUtils.containsInstagramReelLink(item.getText())) {
                    fallbackLink = item.getText().toString();
                }
            }
        }
        return fallbackLink;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_instagram_import, menu);
        copyCaptionMenuItem = menu.findItem(R.id.item_caption_copy);
        return true;
    }

    /**
     * `copyCaptionMenuItem` is set in `onCreateOptionsMenu`, which Android runs before this
     * method. Each `invalidateOptionsMenu` call from `setCopyCaptionEnabled` leads back here to
     * swap the icon.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        copyCaptionMenuItem.setIcon(isCopyCaptionEnabled ? R.drawable.ic_caption_black_24dp : R.drawable.ic_caption_unselected_black_24dp);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        // The toggle does not flip `isCopyCaptionEnabled` here; the presenter decides and reports
        // back through `setCopyCaptionEnabled`.
        if (item.getItemId() == R.id.item_caption_copy) {
            presenter.onCopyCaptionClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void igImport(IgMedia media, boolean importReel, @AgnosticEditorActivity.EditorMode int mode) {
        if (!media.isVideo()) {
            navigateToEditor(media, mode);
            return;
        }

        VideoUploadType uploadType = mode == 1
                ? VideoUploadType.IgStory.INSTANCE
                : VideoUploadType.IgVideo.INSTANCE;

        String error = VideoUploadTools.getErrorDescription(
                VideoUploadTools.loadFrom(this, uploadType, media.getMediaUri()),
                this
        );

        if (error != null) {
            showWarningAlert(error, (dialog, which) -> {
                dialog.dismiss();
                navigateToEditor(media, mode);
            });
        } else {
            navigateToEditor(media, mode);
        }
    }

    /**
     * Both branches send the same editor intent carrying "mode". Mode 0 builds the back stack from
     * the editor's declared parent chain. Any other mode builds Home, then Stories (argument 0),
     * then the editor, so pressing Back from the editor lands in Stories. In both cases this
     * activity then finishes itself.
     */
    private void navigateToEditor(IgMedia media, @AgnosticEditorActivity.EditorMode int mode) {
        Intent intent;

        if (mode == 0) {
            intent = InstagramEditorActivity.newIntent(this, media);
            intent.putExtra("mode", mode);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(intent)
                    .startActivities();
        } else {
            intent = InstagramEditorActivity.newIntent(this, media);
            intent.putExtra("mode", mode);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TaskStackBuilder.create(this)
                    .addNextIntent(HomeActivity.newIntent(this))
                    .addNextIntent(StoriesActivity.newIntent(this, Integer.valueOf(0)))
                    .addNextIntent(intent)
                    .startActivities();
        }

        close();
    }

    @Override
    public void setResult(Bundle bundle) {
        IgMedia media = bundle.getParcelable(RESULT_IG_MEDIA);

        if (!media.isVideo()) {
            setResultInternal(bundle);
            return;
        }

        String error = VideoUploadTools.getErrorDescription(
                VideoUploadTools.loadFrom(this, VideoUploadType.IgVideo.INSTANCE, media.getMediaUri()),
                this
        );

        if (error == null) {
            setResultInternal(bundle);
            return;
        }

        showWarningAlert(error, (dialog, which) -> {
            dialog.dismiss();
            setResultInternal(bundle);
        });
    }

    /**
     * This calls the platform `setResult(int, Intent)` overload, not the Bundle one above, so it
     * does not recurse. The presenter's bundle is copied into the result intent unchanged.
     */
    private void setResultInternal(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        close();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void loadUserImage(String imageUrl) {
        Picasso.get().load(imageUrl).transform(new CircleTransformation()).into(userImage);
    }

    @Override
    public void setPostDate(String formattedDate) {
        postDate.setText(formattedDate);
    }

    @Override
    public void setUsername(String username) {
        usernameText.setText(username);
    }

    @Override
    public void loadImagePreview(String imageUrl) {
        Picasso.get().load(imageUrl).into(postImage);
    }

    @Override
    public void loadMultiImagePreview(List<ScheduleAsset> assets) {
        ScheduleAssetAdapter adapter = new ScheduleAssetAdapter(assets);
        pagerMulti.setAdapter(adapter);
        pagerMultiIndicator.setViewPager(pagerMulti);
        pagerMultiIndicator.setCentered(true);
    }

    @Override
    public void loadVideoPreview(ScheduleAsset asset) {
        storyImport.setVisibility(View.GONE);
        gridImport.setVisibility(View.GONE);
        AssetManager.getInstance().loadOriginalVideo(asset, new AssetManager.VideoLoaderCallbacks() {
            @Override
            public void onLoadComplete(File file) {
                try {
                    MediaController controller = new MediaController(InstagramImportActivity.this);
                    controller.setAnchorView(postVideo);
                    postVideo.setMediaController(controller);
                    Uri uri = Uri.fromFile(file);
                    presenter.setVideoUri(uri);
                    postVideo.setVideoURI(uri);
                    postVideo.requestFocus();
                    postVideo.start();
                    hideProgress();
                    storyImport.setVisibility(View.VISIBLE);
                    gridImport.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(Failure failure) {

            }
        });
    }

    @Override
    public void setLikesCount(int amount) {
        // A fixed English locale keeps the digits ASCII on every device locale; for example, 1234
        // is always shown as "1234".
        likesAmount.setText(String.format(Locale.ENGLISH, "%d", amount));
    }

    @Override
    public void setCommentsCount(int amount) {
        commentsAmount.setText(String.format(Locale.ENGLISH, "%d", amount));
    }

    @Override
    public void setCaption(String caption) {
        postCaption.setText(caption);
    }

    @Override
    public void showImagePreview(boolean show) {
        ViewUtils.setVisible(show, new View[]{postImage});
        ViewUtils.setVisible(!show, new View[]{postVideo, postMulti});
    }

    @Override
    public void showVideoPreview(boolean show) {
        ViewUtils.setVisible(show, new View[]{postVideo});
        ViewUtils.setVisible(!show, new View[]{postImage, postMulti});
    }

    @Override
    public void showMultiPreview(boolean show) {
        ViewUtils.setVisible(show, new View[]{postMulti});
        ViewUtils.setVisible(!show, new View[]{postImage, postVideo});
    }

    @Override
    public void showLikesCount(boolean show) {
        ViewUtils.setVisible(show, new View[]{likesAmount});
    }

    @Override
    public void showCommentsCount(boolean show) {
        ViewUtils.setVisible(show, new View[]{commentsAmount});
    }

    @Override
    public void setCopyCaptionEnabled(boolean enabled) {
        isCopyCaptionEnabled = enabled;
        invalidateOptionsMenu();
    }

    @Override
    public void showSnackbar(int messageResource) {
        Snackbar.make(importButton, messageResource, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void clearClipboard() {
        ClipData clip = ClipData.newPlainText("", "");
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip);
        }
    }

    @Override
    public void showError(int tag, String title, String description) {
        showErrorDialog(title, description, (dialog, which) -> presenter.onErrorOkSelected(tag));
    }

    @Override
    public void showImportDisclaimer() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.ig_import_disclaimer_title);
        builder.setMessage(R.string.ig_import_disclaimer_message);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            presenter.onDisclaimerSeen();
        });
        builder.setNeutralButton(com.talsalio.ui.resources.R.string.learn_more, (dialog, which) -> {
            dialog.dismiss();
            presenter.onLearnMoreRequested();
        });

        builder.create().show();
    }

    @Override
    public void showLearnMore() {
        startActivity(UrlUtils.getUrlLaunchIntent(
                this,
                getString(R.string.ig_import_learn_more_url),
                "",
                true
        ));
    }

    @Override
    public void showProgress(int resId) {
        showBlockingProgressDialog(resId);
    }

    @Override
    public void showError(int tag, int resId) {
        showErrorDialog(resId, (dialog, which) -> presenter.onErrorOkSelected(tag));
    }

    @Override
    public void showMessage(int tag, int title, int body, int negativeButtonTitle) {
        showMessageDialog(title, body, (dialog, which) -> presenter.onMessagePositiveSelected(tag),
                negativeButtonTitle, (dialog, which)-> presenter.onMessageNegativeSelected(tag));
    }

    @Override
    public void showMessage(int tag, int title, int body, int positiveButtonTitle, int negativeButtonTitle) {
        showMessageDialog(Integer.valueOf(title), body, positiveButtonTitle, (dialog, which) -> presenter.onMessagePositiveSelected(tag),
                negativeButtonTitle, (dialog, which) -> presenter.onMessageNegativeSelected(tag));
    }

    @Override
    public void hideKeyboard() {
        // no-op
    }

    /**
     * Pager adapter for multi-asset posts. Each page inflates a thumbnail layout, loads the
     * asset's original URL, and shows the video badge only for video assets.
     */
    static class ScheduleAssetAdapter extends PagerAdapter {

        private final List<ScheduleAsset> assets;

        ScheduleAssetAdapter(List<ScheduleAsset> assets) {
            this.assets = assets;
        }

        /**
         * The page view is both added to the container and returned as the page key. This is why
         * `isViewFromObject` can compare by identity and `destroyItem` can cast the key back to a
         * View.
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            ScheduleAsset asset = assets.get(position);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_schedule_asset, container, false);
            ImageView imageAsset = layout.findViewById(R.id.image_asset);
            ImageView iconVideo = layout.findViewById(R.id.icon_video);
            String url = asset.getOriginalUrl();
            ViewUtils.setVisible(asset.isVideo(), new View[]{iconVideo});
            Picasso.get().load(url).into(imageAsset);
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count tracks the list passed in at construction, and the list is held by
            // reference.
            return assets.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
