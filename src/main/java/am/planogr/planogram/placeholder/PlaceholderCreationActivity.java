/*
 * Lets the user pick a placeholder color and type an optional label, then returns one to three
 * single-pixel PNG files of that color. The files go to a folder under external storage, and their
 * file URIs, the count and the trimmed label are sent back as the result. amountAllowed, read from
 * the launching intent, decides which add menu items are shown, and each item maps to an image
 * count. The home button and back both return RESULT_OK with no data intent.
 */
package am.planogr.planogram.placeholder;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityPlaceholderCreationBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.functions.Function1;

public class PlaceholderCreationActivity extends BaseToolbarActivity<ActivityPlaceholderCreationBinding> {
    private static final String TAG = PlaceholderCreationActivity.class.getSimpleName();

    private static final String EXTRA_AMOUNT_ALLOWED = "amount_allowed";
    public static final String EXTRA_COUNT = "count";
    /**
     * Keys are indexed by image number in addItems, so the counts the menu passes (1, 2 or 3) each
     * have a key.
     */
    public static final String[] EXTRA_IMAGES = new String[]{"image_one", "image_two", "image_three"};
    public static final String EXTRA_TITLE = "title";

    private int amountAllowed;
    private PlaceholderColorsRecyclerAdapter colorsRecyclerAdapter;
    private int[] colors;

    @Override
    public Function1<LayoutInflater, ActivityPlaceholderCreationBinding> getBindingInflater() {
        return ActivityPlaceholderCreationBinding::inflate;
    }

    public static Intent newIntent(Context context, int amountAllowed) {
        Intent intent = new Intent(context, PlaceholderCreationActivity.class);
        intent.putExtra(EXTRA_AMOUNT_ALLOWED, amountAllowed);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch without the extra allows up to three images.
        amountAllowed = getIntent().getIntExtra(EXTRA_AMOUNT_ALLOWED, 3);

        showCloseButton();
        setToolbarTitle(R.string.placeholder_title_all_caps);

        // set the colors for the placeholder
        colors = SharedPreferencesManager.getInstance().getServerSettings().getPlaceholderColorArray(this);
        colorsRecyclerAdapter = new PlaceholderColorsRecyclerAdapter(this, colors);
        // Swatches are laid out four per row.
        getBinding().placeholderColorRecycler.setLayoutManager(new GridLayoutManager(PlaceholderCreationActivity.this, 4));
        getBinding().placeholderColorRecycler.setAdapter(colorsRecyclerAdapter);

        // since the filler text is on top of the placeholder, update it when user input is provided
        getBinding().inputPlaceholderLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke updates the label shown on the selected swatch.
                colorsRecyclerAdapter.setFillerText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_placeholder_creation, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // display placeholder options based on the amount allowed
        menu.findItem(R.id.item_add).setVisible(amountAllowed == 1);
        // Example: amountAllowed 1 shows only item_add; 2 shows add_one and add_two; 3 or more
        // adds add_three; 0 or less shows none.
        menu.findItem(R.id.item_add_one).setVisible(amountAllowed >= 2);
        menu.findItem(R.id.item_add_two).setVisible(amountAllowed >= 2);
        menu.findItem(R.id.item_add_three).setVisible(amountAllowed >= 3);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Unlike addItems, this sets RESULT_OK without an intent, so no images are returned.
            setResult(RESULT_OK);
            finish();
            return true;
        } else if (item.getItemId() == R.id.item_add_one || item.getItemId() == R.id.item_add) {
            addItems(1);
            return true;
        } else if (item.getItemId() == R.id.item_add_two) {
            addItems(2);
            return true;
        } else if (item.getItemId() == R.id.item_add_three) {
            addItems(3);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private void addItems(int amount) {
        // One bitmap of the selected color is built once and written to every file.
        Bitmap bitmap = createSinglePixelImage(colors[colorsRecyclerAdapter.getSelectedPosition()]);
        Intent intent = new Intent();
        File capturedFile = null;
        for (int i = 0; i < amount; i++) {
            capturedFile = storeImage(bitmap);
            // If any write fails, the activity closes without setting a result here, and files
            // already written stay on disk.
            if (capturedFile == null) { // in case there is some problem with storage access, just exit
                finish();
                return;
            }
            // Example: amount 2 puts URIs under image_one and image_two.
            intent.putExtra(EXTRA_IMAGES[i], Uri.fromFile(capturedFile));
        }
        intent.putExtra(EXTRA_COUNT, amount);
        // The label is trimmed, so text made only of spaces comes back as an empty title.
        intent.putExtra(EXTRA_TITLE, getBinding().inputPlaceholderLabel.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    private Bitmap createSinglePixelImage(int colorValue) {
        // A 1x1 rect is the whole bitmap, so drawRect fills the single pixel with the paint color.
        Rect rect = new Rect(0, 0, 1, 1);
        Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(colorValue);
        canvas.drawRect(rect, paint);
        return bitmap;
    }

    private File storeImage(Bitmap bmp) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Logger.d(TAG, "Error creating media file, check storage permissions: ");
            return null;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, and Bitmap.compress ignores the quality value for it.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            Logger.d(TAG, "Error accessing file: " + e.getMessage());
            return null; // file not found
        }
        return pictureFile;
    }

    private File getOutputMediaFile() {
        // The folder is built from the external storage root plus this package's name.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/Files");
        if (!mediaStorageDir.exists()) {
            // If the folder is missing and cannot be created, no file name is returned and
            // storeImage reports failure.
            if (!mediaStorageDir.mkdirs()) { // couldn't create directory
                return null;
            }
        }

        // The stamp goes down to milliseconds, yet addItems can ask for several names in a fast
        // loop, hence the check below.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmssSSS").format(new Date());

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "placeholder_" + timeStamp + ".png");
        // Writes within the same millisecond get a numbered suffix so earlier files are kept.
        int suffix = 1;
        // Each name is checked against the disk. Earlier files in the same loop already exist,
        // because storeImage writes one before asking for the next, so names step to _1, then _2,
        // and so on.
        while (mediaFile.exists()) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "placeholder_" + timeStamp + "_" + suffix++ + ".png");
        }
        return mediaFile;
    }
}
