/*
 * Test screen with three separate sets of controls. Entering an id and pressing OK fetches a test
 * user through RestManager on an IO thread, hands the response to AccountManager and opens
 * HomeActivity, with a blocking dialog shown meanwhile. The split buttons set a row-by-column grid
 * on the cropping layout, and the split action fills a row of previews with the bitmaps it
 * returns. Red tags go into the tagging layout at fixed spots on start and wherever its listener
 * reports a point.
 */
package am.planogr.planogram.utils;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.HomeActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.cropping.ImageCroppingLayout;
import am.planogr.planogram.databinding.ActivityTestBinding;
import am.planogr.planogram.tagging.view.TagView;
import am.planogr.planogram.tagging.view.TaggingLayout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.jvm.functions.Function1;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestActivity extends BaseToolbarActivity<ActivityTestBinding> {
    @BindView(R.id.tagging_layout)
    TaggingLayout tagContainer;

    @BindView(com.talsalio.android.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_user_id)
    EditText userIdInput;
    @BindView(R.id.button_ok)
    Button okButton;
    @BindView(R.id.image_cropper)
    ImageCroppingLayout squareImageCroppingLayout;
    @BindView(R.id.split1x2)
    ImageView split1x2;
    @BindView(R.id.split1x3)
    ImageView split1x3;
    @BindView(R.id.split2x1)
    ImageView split2x1;
    @BindView(R.id.split2x2)
    ImageView split2x2;
    @BindView(R.id.split2x3)
    ImageView split2x3;
    @BindView(R.id.split3x3)
    ImageView split3x3;
    @BindView(R.id.split_clear)
    ImageView splitClear;
    @BindView(R.id.split)
    ImageView splitOkay;
    @BindView(R.id.split_bitmaps)
    LinearLayout splitBitmapsLayout;

    /**
     * Held so onDestroy can cancel a request still in flight; stays null until OK is first
     * pressed.
     */
    private Subscription testUserSubscription;

    @Override
    public Function1<LayoutInflater, ActivityTestBinding> getBindingInflater() {
        return ActivityTestBinding::inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through TestActivity_ViewBinding from the window's decor
        // view; a missing id throws, and all listeners below rely on this call coming first.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.app_name_all_caps);


        userIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts spaces too, so "  " enables the button even though the trimmed id
                // sent on click is empty.
                okButton.setEnabled(s.length() != 0);
            }
        });
        okButton.setOnClickListener(v -> {
            String id = userIdInput.getText().toString().trim();
            showBlockingProgressDialog(R.string.loading);
            // The request runs on the IO scheduler and both callbacks run on the main thread
            // because they touch dialogs and start an activity; either way the progress dialog is
            // hidden first.
            testUserSubscription = RestManager.api().testUser(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        hideProgress();
                        // Account state is refreshed before HomeActivity starts, so the new screen
                        // opens after the response has been applied.
                        AccountManager.getInstance().refreshFromTest(response);
                        startActivity(new Intent(this, HomeActivity.class));
                    }, e -> {
                        hideProgress();
                        showErrorDialog(R.string.test_error_user, null);
                    });
        });

        // Arguments are rows then columns, so split2x3 asks for 2 rows of 3 columns.
        split1x2.setOnClickListener(v -> setGridSplit(1, 2));
        split1x3.setOnClickListener(v -> setGridSplit(1, 3));
        split2x1.setOnClickListener(v -> setGridSplit(2, 1));
        split2x2.setOnClickListener(v -> setGridSplit(2, 2));
        split2x3.setOnClickListener(v -> setGridSplit(2, 3));
        split3x3.setOnClickListener(v -> setGridSplit(3, 3));
        splitClear.setOnClickListener(v -> {
            // Clearing resets to a single 1x1 cell, hides the grid that setGridSplit turned on,
            // and drops any previews.
            setGridSplit(1, 1);
            squareImageCroppingLayout.showGrid(false);
            splitBitmapsLayout.removeAllViews();
        });
        splitOkay.setOnClickListener(v -> splitBitmaps());

        // The listener's x and y go straight into percentX and percentY, so each reported point
        // gets its own tag at text size 16.
        tagContainer.setListener((x, y) -> tagContainer.addView(new TagView.Builder(this, 100)
                .tagColor(Color.RED)
                .textSize(16)
                .percentX(x)
                .percentY(y)
                .build()));
        // Four fixed tags at text size 18: one with no position set, one with x at 1, one with y
        // at 1, one with both at 1.
        tagContainer.addView(new TagView.Builder(this, 100)
                .tagColor(Color.RED)
                .textSize(18)
                .build());
        tagContainer.addView(new TagView.Builder(this, 100)
                .tagColor(Color.RED)
                .textSize(18)
                .percentX(1f)
                .build());
        tagContainer.addView(new TagView.Builder(this, 100)
                .tagColor(Color.RED)
                .textSize(18)
                .percentY(1f)
                .build());
        tagContainer.addView(new TagView.Builder(this, 100)
                .tagColor(Color.RED)
                .textSize(18)
                .percentX(1f)
                .percentY(1f)
                .build());
    }

    @Override
    protected void onDestroy() {
        if (testUserSubscription != null) {
            testUserSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void setGridSplit(int rowCount, int columnCount) {
        // Every split button goes through here, so choosing a split always also makes the grid
        // visible.
        squareImageCroppingLayout.setGridSplit(rowCount, columnCount);
        squareImageCroppingLayout.showGrid(true);
    }

    private void splitBitmaps() {
        // Old previews are removed before the request so repeated presses do not stack results.
        splitBitmapsLayout.removeAllViews();
        squareImageCroppingLayout.getBitmaps((id, bitmapList) -> {
            // One ImageView per bitmap is appended in list order; the second callback does
            // nothing.
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap bitmap = bitmapList.get(i);
                ImageView imageView = new ImageView(this);
                imageView.setImageBitmap(bitmap);
                splitBitmapsLayout.addView(imageView);
            }
        }, () -> {

        });
    }
}
