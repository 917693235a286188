/*
 * Activity that previews media received through EXTRA_URIS, lists the user's accounts and opens
 * the editor for the chosen destination. onCreate binds the views and reads the URIs. It builds
 * the presenter only once storage permission is granted, either at once or later from
 * onRequestPermissionsResult. The presenter calls back into the View methods here to draw the
 * thumbnail, fill the adapter, switch the import buttons by account type and launch editor back
 * stacks. An account tap goes through SocialAccountManager.switchTo and then
 * presenter.onAccountSelected, with a progress dialog shown in between.
 */
package am.planogr.planogram.multiimport.view;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.VideoUploadType;
import am.planogr.corelib.utils.FileUtils;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.Constants;
import am.planogr.planogram.HomeActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityImportMultiPreviewBinding;
import am.planogr.planogram.editor.model.EditorAsset;
import am.planogr.planogram.editor.model.EditorVideoAsset;
import am.planogr.planogram.editor.view.AgnosticEditorActivity;
import am.planogr.planogram.manager.NoOpUserCallbacks;
import am.planogr.planogram.manager.SocialAccountManager;
import am.planogr.planogram.multiimport.MultiImportMvp;
import am.planogr.planogram.multiimport.adapter.AccountSelectionAdapter;
import am.planogr.planogram.multiimport.presenter.MultiImportPresenter;
import am.planogr.planogram.stories.StoriesActivity;
import am.planogr.planogram.utils.ContentImporter;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.view.ProgressDialog;
import am.planogr.planogram.view.grid.GridImageView;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.TaskStackBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.talsalio.shared.data.AccountType;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public class MultiImportActivity extends BaseToolbarActivity<ActivityImportMultiPreviewBinding>
        implements MultiImportMvp.View {
    /**
     * Each editor intent launched here sets this extra to false.
     */
    public static final String EXTRA_CAME_FROM_SHARE = "came_from_share";

    private static final String TAG = "MultiImportActivity";
    private static final String EXTRA_URIS = "uris";
    RecyclerView accountsRecycler;
    GridImageView editorGridItemImage;
    ImageView imgMultiIcon;
    ImageView imgVideoIcon;
    MaterialButton btnImportToInstaStory;
    MaterialButton btnImportToInstaGrid;
    MaterialButton btnImportToPintGrid;
    AlertDialog loader;
    private AccountSelectionAdapter accountAdapter;
    private ArrayList<Uri> mContentUris;
    private MultiImportPresenter presenter;

    /**
     * The list is read back in onCreate with getParcelableArrayListExtra under the same EXTRA_URIS
     * key.
     */
    public static Intent newIntent(Context context, ArrayList<Uri> uris) {
        Intent intent = new Intent(context, MultiImportActivity.class);
        intent.putExtra(EXTRA_URIS, uris);
        return intent;
    }

    private void initViews() {
        editorGridItemImage = findViewById(R.id.editor_grid_item_image);
        accountsRecycler = findViewById(R.id.accounts_recycler);
        imgMultiIcon = findViewById(R.id.editor_grid_item_multi_image_icon);
        imgVideoIcon = findViewById(R.id.editor_grid_item_video_icon);
        btnImportToInstaStory = findViewById(R.id.button_story);
        btnImportToInstaGrid = findViewById(R.id.button_grid);
        btnImportToPintGrid = findViewById(R.id.button_import_pin);

        // The lambdas read presenter at click time, so they use whichever presenter setupPresenter
        // last created.
        btnImportToInstaStory.setOnClickListener(view -> presenter.onInstaStoryImportClicked());
        btnImportToInstaGrid.setOnClickListener(view -> presenter.onInstaGridImportClicked());
        btnImportToPintGrid.setOnClickListener(view -> presenter.onPinGridImportClicked());
    }

    @Override
    public Function1<LayoutInflater, ActivityImportMultiPreviewBinding> getBindingInflater() {
        return ActivityImportMultiPreviewBinding::inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        GoogleAnalyticsManager.sendScreenName("ContentImport");

        showCloseButton();
        setToolbarTitle(R.string.title_import_content);

        // This can be null if the extra is missing; the presenter then shows an error instead of a
        // preview.
        mContentUris = getIntent().getParcelableArrayListExtra(EXTRA_URIS);

        // Returning here skips presenter setup; onRequestPermissionsResult calls setupPresenter
        // once the permission is granted.
        if (!hasStoragePermission()) {
            requestMediaPermissionIfNeeded();
            return;
        }

        setupPresenter();
    }

    private void setupPresenter() {
        // The activity serves as both the View and the Context that resolves file paths.
        presenter = new MultiImportPresenter(this, mContentUris, this);
        presenter.onViewAdded();
        // setUpIGAccounts must create accountAdapter before refreshAccountList calls
        // updateAdapter, and setupActions needs that adapter to attach its listener.
        setUpIGAccounts();
        setupActions();
    }

    private void setUpIGAccounts() {
        accountAdapter = new AccountSelectionAdapter(this, new ArrayList<>());
        accountsRecycler.setLayoutManager(new LinearLayoutManager(this));
        accountsRecycler.setAdapter(accountAdapter);

        presenter.refreshAccountList();
    }

    @Override
    public void handleContentShareResult(ArrayList<Uri> uris) {
        ContentResolver contentResolver = getContentResolver();
        // The multi icon shows whenever more than one URI is shared.
        ViewUtils.setVisible(uris.size() > 1, new View[]{imgMultiIcon});
        // Only the first URI's MIME type decides the video icon. The resolver is asked first, with
        // FileUtils as the fallback.
        String type = contentResolver.getType(uris.get(0));
        if (type == null) type = FileUtils.getMimeType(this, uris.get(0));
        // The video icon needs a single item with a video type. For example, three URIs show the
        // multi icon and hide the video icon whatever their types.
        ViewUtils.setVisible(uris.size() <= 1 && !TextUtils.isEmpty(type) && type.startsWith("video"), new View[]{imgVideoIcon});

        // Uses the first URI whose type is image or video as the thumbnail. URIs with no type, or
        // whose video asset can't be built, are skipped.
        for (Uri uri : uris) {
            String type1 = contentResolver.getType(uri);
            if (type1 == null) type1 = FileUtils.getMimeType(this, uri);
            if (type1 == null) continue;
            Logger.d(TAG, "Type for uri = [ " + type1 + " ]");
            if (type1.startsWith("image")) {
                // Images are cropped to a 360 by 360 centered square, with the launch logo as
                // placeholder while loading.
                Picasso.get().load(uri).placeholder(R.drawable.planogram_launchscreen_logo)
                        .resize(360, 360).centerCrop().into(editorGridItemImage);
                break;
            } else if (type1.startsWith("video")) {
                EditorAsset asset = ContentImporter.getAssetFromVideoUri(this, uri, VideoUploadType.IgVideo.INSTANCE);

                if (asset == null) continue;
                // Prefers the asset's thumbnail URL. Without one, it loads the original video file
                // and takes a mini-size frame from it.
                String url = ((EditorVideoAsset) asset).getDiscoverVideoThumbnailUrl();
                if (!TextUtils.isEmpty(url)) {
                    Picasso.get().load(url).into(editorGridItemImage);
                } else {
                    asset.loadOriginalVideo(true, new AssetManager.VideoLoaderCallbacks() {
                        @Override
                        public void onLoadComplete(File mediaContent) {
                            Bitmap thumbImage = ThumbnailUtils.createVideoThumbnail(mediaContent.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                            editorGridItemImage.setImageBitmap(thumbImage);
                        }

                        @Override
                        public void onLoadFailed(am.planogr.corelib.model.Failure failure) {
                            // If the video can't be loaded, a light gray background is shown
                            // instead of a thumbnail.
                            editorGridItemImage.setBackgroundResource(am.planogr.corelib.R.color.colorLightGray);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void updateAdapter(ArrayList<SocialAccount> socialAccounts) {
        accountAdapter.setAccounts(socialAccounts);
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorDialog(int messageId) {
        // The empty listener means the button only closes the dialog.
        showErrorDialog(messageId, (dialog, which) -> {
        });
    }

    @Override
    public void sendToInstaGrid(ArrayList<Uri> uris) {
        // The int argument is 0 here and for Pinterest, and 1 for the story import. The back stack
        // comes from the editor activity's declared parent chain.
        Intent editor = AgnosticEditorActivity.newIntent(AccountType.instagram, this, 0, uris);
        editor.putExtra(EXTRA_CAME_FROM_SHARE, false);
        editor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(editor)
                .startActivities();
    }

    @Override
    public void sendToInstaStory(ArrayList<Uri> uris) {
        Intent editor = AgnosticEditorActivity.newIntent(AccountType.instagram, this, 1, uris);
        editor.putExtra(EXTRA_CAME_FROM_SHARE, false);
        editor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Story import builds an explicit back stack of home, then stories, then the editor, so
        // Back returns through the stories screen.
        TaskStackBuilder.create(this)
                .addNextIntent(HomeActivity.newIntent(this))
                .addNextIntent(StoriesActivity.newIntent(this, 0))
                .addNextIntent(editor)
                .startActivities();
    }

    @Override
    public void sendToPinGrid(ArrayList<Uri> uris) {
        Intent editor = AgnosticEditorActivity.newIntent(AccountType.pinterest, this, 0, uris);
        editor.putExtra(EXTRA_CAME_FROM_SHARE, false);
        editor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Pinterest import puts only the home screen, built with the true flag, beneath the
        // editor.
        TaskStackBuilder.create(this)
                .addNextIntent(HomeActivity.newIntent(this, true))
                .addNextIntent(editor)
                .startActivities();
    }

    private void setupActions() {
        // On success, progress stays up until the presenter's reload path hides it. On failure it
        // is hidden here, a dialog appears only for NO_PERMISSIONS, and the list is refreshed
        // either way.
        accountAdapter.setItemClickListener(account -> {
            showSwitchingProgress();
            SocialAccountManager.switchTo(account, new NoOpUserCallbacks() {
                @Override
                public void onSuccess(SocialAccount selectedAccount) {
                    super.onSuccess(selectedAccount);
                    presenter.onAccountSelected(MultiImportActivity.this, selectedAccount);
                }

                @Override
                public void onFailure(Failure failure) {
                    super.onFailure(failure);
                    hideSwitchingProgress();
                    if (failure.getType() == Failure.FailType.NO_PERMISSIONS) {
                        new MaterialAlertDialogBuilder(MultiImportActivity.this)
                                .setMessage(R.string.error_switch_accounts)
                                .setPositiveButton(R.string.ok, null)
                                .create().show();
                    }
                    presenter.refreshAccountList();
                }
            });
        });
    }

    /**
     * Both overrides just delegate to the base activity, so its permission logic satisfies the
     * View interface.
     */
    @Override
    public boolean hasStoragePermission() {
        return super.hasStoragePermission();
    }

    @Override
    public boolean requestMediaPermissionIfNeeded() {
        return super.requestMediaPermissionIfNeeded();
    }

    @Override
    public void showSwitchingProgress() {
        // The dialog is created once and reused on each later switch.
        if (loader == null)
            loader = ProgressDialog.create(this, getString(R.string.switching_accounts), false);
        loader.show();
    }

    @Override
    public void hideSwitchingProgress() {
        // Dismisses the dialog created by showSwitchingProgress.
        loader.dismiss();
    }

    @Override
    public void onAccountSwitch(SocialAccount account) {
        updateImportButtons(account);
    }

    private void updateImportButtons(SocialAccount socialAccount) {
        // Instagram accounts get the grid and story buttons; any other account type gets only the
        // Pinterest button.
        if (socialAccount.getType() == AccountType.instagram) {
            btnImportToInstaGrid.setVisibility(View.VISIBLE);
            btnImportToInstaStory.setVisibility(View.VISIBLE);
            btnImportToPintGrid.setVisibility(View.GONE);
        } else {
            btnImportToInstaGrid.setVisibility(View.GONE);
            btnImportToInstaStory.setVisibility(View.GONE);
            btnImportToPintGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Only the storage request code is handled; other codes fall through with no action.
            case Constants.REQUEST_WRITE_STORAGE:
                // If the request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granting permission runs the presenter setup that onCreate skipped. A denial
                    // shows the rationale and leaves the presenter unbuilt.
                    setupPresenter();
                } else {
                    showStoragePermissionRationale(true);
                }
                break;
        }
    }
}
