package am.planogr.planogram.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

public class ViewUtils {

    /**
     * Sets the visibility of multiple views to VISIBLE or GONE
     *
     * @param visible view visibility
     * @param views   views
     */
    public static void setVisible(boolean visible, View... views) {
        setVisible(visible, true, views);
    }

    /**
     * Sets the visibility of multiple views
     *
     * @param visible view visibility
     * @param useGone use GONE instead of INVISIBLE when hiding
     * @param views   views
     */
    public static void setVisible(boolean visible, boolean useGone, View... views) {
        if (views == null) return;
        for (View vw : views) {
            if (vw == null) continue;
            vw.setVisibility(visible ? View.VISIBLE : (useGone ? View.GONE : View.INVISIBLE));
        }
    }

    /**
     * Set the typeface of the text in the tab
     *
     * @param tabLayout the tab layout that holds the tab
     * @param tab       the tab
     * @param typeface  the typeface to apply to the tab text
     */
    public static void setTabTypeface(TabLayout tabLayout, TabLayout.Tab tab, Typeface typeface) {
        if (tab == null) return;
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        LinearLayout vgTab = (LinearLayout) vg.getChildAt(tab.getPosition());
        TextView tvTab = (TextView) vgTab.getChildAt(1);
        tvTab.setTypeface(typeface);
    }

    /**
     * Makes the text in the tab bold
     *
     * @param tabLayout the tab layout that holds the tab
     * @param tab       the tab to make bold
     */
    public static void boldTab(TabLayout tabLayout, TabLayout.Tab tab) {
        setTabTypeface(tabLayout, tab, Typeface.DEFAULT_BOLD);
    }

    /**
     * Unbolds the text in the tab
     *
     * @param tabLayout the tab layout that holds the tab
     * @param tab       the tab to unbold
     */
    public static void unboldTab(TabLayout tabLayout, TabLayout.Tab tab) {
        setTabTypeface(tabLayout, tab, Typeface.DEFAULT);
    }

    /**
     * Gets bitmap from vector drawable
     *
     * @param context       Activity context
     * @param drawableId    Vector Drawable Id
     * @return Bitmap
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean hitTest(View view, int x, int y) {
        final int tx = (int) (view.getTranslationX() + 0.5f);
        final int ty = (int) (view.getTranslationY() + 0.5f);
        final int left = view.getLeft() + tx;
        final int right = view.getRight() + tx;
        final int top = view.getTop() + ty;
        final int bottom = view.getBottom() + ty;

        return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
    }

}
