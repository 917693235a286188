package am.planogr.planogram.utils;

import am.planogr.planogram.utils.extensions.ViewsKt;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The binding adapters the generated data-binding classes call.
 */
public class CustomBindings {

    public static void enableTouchInterceptingWHenViewVisible(View view, boolean enabled) {
        ViewsKt.interceptTouchesWhenVisible(view, enabled);
    }

    public static void applyTypographyChangesToTextViewHint(TextView view, Typeface typeface, Integer color) {
        ViewsKt.applyTypographyChangesToHint(view, typeface, color);
    }

    public static void enableDynamicMaxLinesForTextView(TextView view, boolean enabled) {
        if (enabled) {
            ViewsKt.enableDynamicMaxLines(view);
        }
    }

    /**
     * Underlines the text; false removes the underline. The underline is drawn in the text's own
     * colour, so color is not applied.
     */
    public static void underlineTextView(TextView view, boolean underline, int color) {
        if (underline) {
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            view.setPaintFlags(view.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Lifts the header while the content below it is scrolled away from the top.
     */
    public static void handleScrollChangingElevation(ScrollView scrollView, AppBarLayout header) {
        float elevation = header.getResources().getDisplayMetrics().density * 4;
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                header.setElevation(scrollY > 0 ? elevation : 0f));
    }
}
